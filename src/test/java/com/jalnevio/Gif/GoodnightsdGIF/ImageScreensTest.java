/*
 * Checks the still-image grid and its zoom screen. Each of the four cells is a square half the
 * display width, with pixel margins, and shows imageArray at its position. A tap passes only that
 * position, and the zoom screen turns it back into the same drawable.
 */
package com.jalnevio.Gif.GoodnightsdGIF;

import static com.jalnevio.Gif.GoodnightsdGIF.GifScreensTest.shownId;
import static com.jalnevio.Gif.GoodnightsdGIF.GifScreensTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageScreensTest {

    @Test
    public void gridShowsHalfWidthSquaresAndTapOpensThatImage() {
        Night_Image_List_Activity list = start(Night_Image_List_Activity.class, null);
        RecyclerView grid = list.findViewById(R.id.mRecycleview);
        int half = list.getWindowManager().getDefaultDisplay().getWidth() / 2;
        // All four cells are laid out at once, one per entry of imageArray.
        assertEquals(4, grid.getChildCount());
        for (int i = 0; i < 4; i++) {
            ImageView cell = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.image_set);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cell.getLayoutParams();
            assertEquals(half, lp.width);
            assertEquals(half, lp.height);
            assertEquals(10, lp.leftMargin);
            assertEquals(Night_Image_List_Activity.imageArray[i], shownId(cell));
        }

        // Tapping position 1 sends int_data 1, which the zoom screen reads as imageArray[1],
        // goodnight_image2.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_set).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("int_data", -1));
        Night_Image_zoom_Activity zoom = start(Night_Image_zoom_Activity.class, next);
        assertEquals(R.drawable.goodnight_image2, shownId(zoom.image_set));
    }
}
