/*
 * Drives each screen of the app under Robolectric and checks what it shows and which screen it
 * starts next: the GIF list, the GIF zoom screen, the share screen and the ad banners and wait
 * dialog. Small static helpers start an activity and let its queued work run, read back which
 * drawable an ImageView shows, and check the next started intent. Two pieces of static state are
 * shared across tests and are reset around each one: Night_Utility.RootPath before, and
 * AudienceNetworkAds.fillAds after.
 */
package com.jalnevio.Gif.GoodnightsdGIF;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GifScreensTest {

    /** As in a new process: Robolectric gives each test its own external storage folder. */
    @Before
    public void storageOfThisTest() {
        // saveWritesGifBytesAndGalleryRow points RootPath at a folder that does not exist, so
        // without this reset later tests would inherit that path.
        Night_Utility.RootPath = Environment.getExternalStorageDirectory().getPath();
    }

    @After
    public void noAds() {
        // fillAds is static, so a test that turns it on would otherwise leave every later banner
        // and interstitial load succeeding.
        AudienceNetworkAds.fillAds = false;
    }

    /**
     * Gives the resource id that the view's drawable was made from. This works because the GIF
     * views show their image through setImageResource.
     */
    static int shownId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Closes the stream once it has been read to the end, including streams opened from a content
     * Uri.
     */
    static byte[] bytes(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    /**
     * setup() takes the activity through create, start and resume. Idling the main looper then
     * runs posted work, such as RecyclerView layout, so view holders exist before the test looks
     * them up.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Night_Gif_Zoom_Activity zoom(int drawable) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Night_Gif_Zoom_Activity.class);
        return start(Night_Gif_Zoom_Activity.class, intent.putExtra("Drawable", drawable));
    }

    /**
     * Clearing the active network makes the screens act as if the device has no connection.
     */
    static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks a different start.
     * A missing extra reads as -1 and fails unless -1 is expected.
     */
    static void assertStarted(Activity from, Class<?> to, String extra, int value) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getIntExtra(extra, -1));
    }

    @Test
    public void appStartsAtTheGifListWithAdsInitialized() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Night_Gif_List_Activity.class.getName(), launch.getComponent().getClassName());
        // Starting from the launch intent also checks that the manifest's application class is
        // Night_YourApplication.
        assertTrue(start(Night_Gif_List_Activity.class, launch).getApplication() instanceof Night_YourApplication);
        assertTrue(AudienceNetworkAds.initialized);
    }

    @Test
    public void listShowsFortyGifsInTwoColumns() {
        Night_Gif_List_Activity list = start(Night_Gif_List_Activity.class, null);
        RecyclerView grid = list.findViewById(R.id.mRecycleview);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The holders are created and bound by hand, so all 40 positions are checked, not only the
        // ones laid out on screen.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.mAdapter;
        assertEquals(40, adapter.getItemCount());
        for (int i = 0; i < 40; i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(grid, 0);
            adapter.onBindViewHolder(holder, i);
            // Position i shows goodnight_gif(i+1). For example, position 0 shows goodnight_gif1
            // and position 39 shows goodnight_gif40.
            int expected = list.getResources().getIdentifier("goodnight_gif" + (i + 1), "drawable", list.getPackageName());
            assertEquals(expected, shownId(holder.itemView.findViewById(R.id.ivImage)));
        }
    }

    @Test
    public void bannerLoadsOnlineAndOnlyLogsItsError() {
        Activity[] screens = {start(Night_Gif_List_Activity.class, null), zoom(R.drawable.goodnight_gif1)};
        for (Activity screen : screens) {
            LinearLayout container = screen.findViewById(R.id.banner_container);
            assertTrue(container.getChildAt(0) instanceof AdView);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.baannnerbottom).getVisibility());
        }
        // With fillAds off, every banner load fails through onError. One load per screen gives
        // exactly two log entries under this tag, and neither screen closes.
        assertEquals(2, ShadowLog.getLogsForTag("Banner Error:: ").size());
    }

    @Test
    public void bannerHiddenOffline() {
        offline();
        View listBanner = start(Night_Gif_List_Activity.class, null).findViewById(R.id.baannnerbottom);
        assertEquals(View.GONE, listBanner.getVisibility());
        Night_Gif_Zoom_Activity zoom = zoom(R.drawable.goodnight_gif1);
        // Offline, the zoom screen collapses its banner to zero height, while the list hides it
        // with GONE. No AdView is added on either screen.
        assertEquals(0, zoom.bannerBottom.getLayoutParams().height);
        assertEquals(0, ((LinearLayout) zoom.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void tapOnCellOpensZoomAndFinishesList() {
        Night_Gif_List_Activity list = start(Night_Gif_List_Activity.class, null);
        RecyclerView grid = list.findViewById(R.id.mRecycleview);
        // Unlike the image grid, the GIF list passes the drawable id. Position 2 sends
        // goodnight_gif3.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertStarted(list, Night_Gif_Zoom_Activity.class, "Drawable", R.drawable.goodnight_gif3);
        assertTrue(list.isFinishing());
    }

    @Test
    public void listBackCloses() {
        Night_Gif_List_Activity list = start(Night_Gif_List_Activity.class, null);
        list.findViewById(R.id.ivBack).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void zoomShowsPassedGifSquareOrDefault() {
        Night_Gif_Zoom_Activity zoom = zoom(R.drawable.goodnight_gif7);
        assertEquals(R.drawable.goodnight_gif7, shownId(zoom.Gif_imageview));
        int width = zoom.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(width, zoom.Gif_imageview.getLayoutParams().width);
        assertEquals(width, zoom.Gif_imageview.getLayoutParams().height);

        // With no intent extra, the zoom screen falls back to gif128_night.
        Night_Gif_Zoom_Activity plain = start(Night_Gif_Zoom_Activity.class, null);
        assertEquals(R.drawable.gif128_night, shownId(plain.Gif_imageview));
    }

    @Test
    public void saveWritesGifBytesAndGalleryRow() throws Exception {
        Night_Gif_Zoom_Activity zoom = zoom(R.drawable.goodnight_gif5);
        zoom.ic_save.performClick();

        File[] saved = new File(Night_Utility.RootPath, "Goodnight GIF").listFiles(File::isFile);
        assertEquals(1, saved.length);
        // The name is GIF_ followed by two groups of six digits, for example
        // GIF_123456_654321.gif.
        assertTrue(saved[0].getName(), saved[0].getName().matches("GIF_\\d{6}_\\d{6}\\.gif"));
        byte[] gif = bytes(zoom.getResources().openRawResource(R.drawable.goodnight_gif5));
        assertArrayEquals(gif, bytes(new java.io.FileInputStream(saved[0])));
        ContentValues row = shadowOf(zoom.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved[0].getPath(), row.getAsString(MediaStore.Images.Media.DATA));
        assertEquals("Saved Success!", ShadowToast.getTextOfLatestToast());

        // Saving into a folder that does not exist must fail. No second gallery row is inserted
        // and the failure toast replaces the success one.
        Night_Utility.RootPath = new File(Night_Utility.RootPath, "missing").getPath();
        zoom.ic_save.performClick();
        assertEquals(1, shadowOf(zoom.getContentResolver()).getInsertStatements().size());
        assertEquals("Save Failed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWithoutAdOpensShareScreen() {
        Night_Gif_Zoom_Activity zoom = zoom(R.drawable.goodnight_gif9);
        zoom.ic_share.performClick();
        assertStarted(zoom, Night_Gif_share_Activity.class, "Drawable", R.drawable.goodnight_gif9);
        assertTrue(zoom.isFinishing());
    }

    @Test
    public void shareWithAdWaitsThenShowsAdThenShareScreen() {
        // With fillAds on, the interstitial loads, so sharing shows the non-cancelable wait dialog
        // before anything is started.
        AudienceNetworkAds.fillAds = true;
        Night_Gif_Zoom_Activity zoom = zoom(R.drawable.goodnight_gif9);
        zoom.ic_share.performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertFalse(shadowOf(wait).isCancelable());
        assertEquals(R.mipmap.ad, shownId(wait.findViewById(R.id.gifView)));
        assertEquals(null, shadowOf(zoom).getNextStartedActivity());

        // After 3000 ms the dialog is gone, the ad has shown and been dismissed, and only then
        // does the share screen start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(wait.isShowing());
        assertStarted(zoom, Night_Gif_share_Activity.class, "Drawable", R.drawable.goodnight_gif9);
        assertTrue(zoom.isFinishing());

        // The ad expires during the wait: the dialog still goes and the share screen still opens.
        Night_Gif_Zoom_Activity late = zoom(R.drawable.goodnight_gif9);
        // The interstitial loaded when this screen started and counts as loaded for under 3600 s.
        // The click comes at 3599 s, and the 3000 ms wait runs to 3602 s, so show() finds no
        // loaded ad and does nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60).minusSeconds(1));
        late.ic_share.performClick();
        Dialog lateWait = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(lateWait.isShowing());
        assertStarted(late, Night_Gif_share_Activity.class, "Drawable", R.drawable.goodnight_gif9);
        assertTrue(late.isFinishing());
    }

    @Test
    public void zoomBackStartsList() {
        Night_Gif_Zoom_Activity zoom = zoom(R.drawable.goodnight_gif2);
        // Back from zoom starts the list again and finishes the zoom screen.
        zoom.onBackPressed();
        assertEquals(Night_Gif_List_Activity.class.getName(),
                shadowOf(zoom).getNextStartedActivity().getComponent().getClassName());
        assertTrue(zoom.isFinishing());
    }

    @Test
    public void shareScreenSendsGifThroughContentUriAndBackReturnsToZoom() throws Exception {
        Night_Gif_Zoom_Activity zoom = zoom(R.drawable.goodnight_gif11);
        zoom.ic_share.performClick();
        // The share screen is started with the exact intent the zoom screen sent, so the
        // "Drawable" extra is carried through.
        Night_Gif_share_Activity share = start(Night_Gif_share_Activity.class, shadowOf(zoom).getNextStartedActivity());
        assertEquals(R.drawable.goodnight_gif11, shownId(share.Gif_imageview));

        share.ic_share.performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/gif", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme shows the file is offered through FileProvider, not as a file path.
        // Reading it through the content resolver must give the same bytes as the raw resource.
        assertEquals("content", uri.getScheme());
        assertArrayEquals(bytes(share.getResources().openRawResource(R.drawable.goodnight_gif11)),
                bytes(share.getContentResolver().openInputStream(uri)));
        // The shared copy is named after the resource entry name, here goodnight_gif11.gif.
        assertTrue(new File(Night_Utility.RootPath, "Goodnight GIF/ShareGIF/goodnight_gif11.gif").isFile());

        share.onBackPressed();
        assertStarted(share, Night_Gif_Zoom_Activity.class, "Drawable", R.drawable.goodnight_gif11);
        assertTrue(share.isFinishing());
    }
}
