package com.jalnevio.Gif.GoodnightsdGIF;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Two-column grid of still images through Night_Custom_Image_Adapter. A tap opens
 * Night_Image_zoom_Activity with the cell's position.
 */
public class Night_Image_List_Activity extends Activity {
    /**
     * Night_Image_zoom_Activity indexes this same array with the position it is given.
     */
    static final int[] imageArray = {R.drawable.goodnight_image1, R.drawable.goodnight_image2,
            R.drawable.goodnight_image3, R.drawable.goodnight_image4};
    RecyclerView mRecycleview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_list_night);
        mRecycleview = findViewById(R.id.mRecycleview);
        mRecycleview.setLayoutManager(new GridLayoutManager(this, 2));
        int width = getWindowManager().getDefaultDisplay().getWidth();
        mRecycleview.setAdapter(new Night_Custom_Image_Adapter(this, imageArray, width));
    }
}
