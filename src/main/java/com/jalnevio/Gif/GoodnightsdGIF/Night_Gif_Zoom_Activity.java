/*
 * Shows one GIF drawable, whose resource id arrives as the "Drawable" extra, in a square view as
 * wide as the screen, with save and share actions. Save copies the drawable's raw bytes into a
 * timestamped .gif file under Night_Utility's folder and then adds a media store entry for it.
 * Share opens Night_Gif_share_Activity with the same id; when an interstitial ad is loaded, it
 * first shows a waiting dialog for three seconds and then the ad. A banner ad loads only when
 * online, the interstitial is requested on every create, and onDestroy releases both. Back starts
 * a fresh list screen, because the list finished itself when it opened this one.
 */
package com.jalnevio.Gif.GoodnightsdGIF;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;

import es.dmoral.toasty.Toasty;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import lal.adhish.gifprogressbar.GifView;

import pl.droidsonroids.gif.GifImageView;

public class Night_Gif_Zoom_Activity extends AppCompatActivity {
    RelativeLayout realParent;
    LinearLayout linearLayout12;
    GifImageView Gif_imageview;
    ImageView ic_save;
    ImageView ic_share;

    private File file;
    LinearLayout bannerBottom;
    AlertDialog adAlertDialog;
    /**
     * Resource id of the shown GIF; saveGIF opens it as a raw resource and the share action passes
     * it on.
     */
    int ivDrawable;
    /**
     * Created in onCreate before the share listener is set, so the share handler can call
     * isAdLoaded on it.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;
    private com.facebook.ads.AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_share__night);
        realParent = findViewById(R.id.realperent);
        linearLayout12 = findViewById(R.id.linearLayout12);
        bannerBottom = findViewById(R.id.baannnerbottom);

        if (isOnline()) {
            loadFbBannerAd();
            bannerBottom.setVisibility(View.VISIBLE);
        } else {
            // Offline, the banner container is collapsed by setting its height to 0.
            ViewGroup.LayoutParams lp = bannerBottom.getLayoutParams();
            lp.height = 0;
            bannerBottom.setLayoutParams(lp);
        }

        // Requested as the screen opens so that an ad may already be loaded by the time share is
        // pressed.
        loadFbInterstitialAd();
        Gif_imageview = findViewById(R.id.Gif_imageview);
        ic_save = findViewById(R.id.ic_save);
        ic_share = findViewById(R.id.ic_share);
        // Falls back to gif128_night when the activity is started without the extra.
        ivDrawable = getIntent().getIntExtra("Drawable", R.drawable.gif128_night);
        Gif_imageview.setImageResource(ivDrawable);
        // The side of the square equals the display width in pixels, so a 1080 px wide display
        // gives a 1080 x 1080 view with 10 px margins.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(width, width);
        lp.setMargins(10, 10, 10, 10);
        Gif_imageview.setLayoutParams(lp);
        ic_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveGIF(true);
            }
        });
        ic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no ad ready, the share screen opens at once; finish only marks this
                // activity to end, so the following startActivity still runs.
                if (!interstitialAd.isAdLoaded()) {
                    Intent i = new Intent(getApplicationContext(), Night_Gif_share_Activity.class);
                    i.putExtra("Drawable", ivDrawable);
                    finish();
                    startActivity(i);

                } else {
                    // The dialog cannot be cancelled, so it stays up for the whole 3000 ms wait
                    // before the ad.
                    showAdDialog();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again after the wait, because the ad may no longer be
                            // loaded.
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                // This replaces the listener from loadFbInterstitialAd, so
                                // dismissing the ad opens the share screen instead of loading
                                // another ad.
                                interstitialAd.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onError(Ad ad, AdError adError) {

                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {

                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        Intent i = new Intent(getApplicationContext(), Night_Gif_share_Activity.class);
                                        i.putExtra("Drawable", ivDrawable);
                                        finish();
                                        startActivity(i);
                                    }

                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }
                                });
                                // The waiting dialog is closed before the ad appears.
                                adAlertDialog.dismiss();
                                interstitialAd.show();
                            } else {
                                // The ad was lost during the wait, so the share screen opens
                                // without it.
                                adAlertDialog.dismiss();
                                Intent i = new Intent(getApplicationContext(), Night_Gif_share_Activity.class);
                                i.putExtra("Drawable", ivDrawable);
                                finish();
                                startActivity(i);
                            }
                        }
                    }, 3000);
                }

            }
        });
    }

    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * The pattern yyMMdd_HHmmss has one-second resolution, so saves in the same second share a
     * name and the later write replaces the earlier file.
     */
    private void saveGIF(boolean toast) {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd_HHmmss");
        String Fname = "GIF_" + dateFormat.format(date) + ".gif";
        String path = Night_Utility.RootPath + "/" + Night_Utility.App_Folder;
        File folder = new File(path);
        // mkdir creates only the last folder in path, so its parent must already exist for the
        // later file write to succeed.
        if (!folder.exists()) {
            folder.mkdir();
        }
        this.file = new File(folder, Fname);
        // openRawResource returns the drawable file's bytes without decoding them, so the saved
        // file is the complete animated GIF.
        InputStream fis = getResources().openRawResource(ivDrawable);
        BufferedInputStream reader = new BufferedInputStream(fis);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // try-with-resources closes the buffered reader, and the stream it wraps, on every exit
        // from the block.
        try (reader) {
            // Copies one byte at a time into memory; when read returns -1 at the end of the
            // stream, the whole buffer is written to the file in one call.
            while (true) {
                int read = reader.read();
                if (read == -1) {
                    try (FileOutputStream fstream = new FileOutputStream(this.file)) {
                        fstream.write(output.toByteArray());
                        fstream.flush();
                    }
                    break;
                }
                output.write(read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.println(Log.ASSERT, "error save", "" + e);
            Toasty.error(Night_Gif_Zoom_Activity.this, "Save Failed!", Toast.LENGTH_SHORT, true).show();
            return;
        }
        addImageToGallery(this.file, this);
        Toasty.success(Night_Gif_Zoom_Activity.this, "Saved Success!", Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Inserts a row in the external images table that points at the file through the _data column,
     * with MIME type image/gif and DATE_TAKEN set to the current time in milliseconds.
     */
    public static void addImageToGallery(File filepath, Context ctx) {
        // get the current time
        long currentTime = System.currentTimeMillis();
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DATE_TAKEN, currentTime);
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/gif");
        image.put("_data", String.valueOf(filepath));
        ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
    }

    /**
     * Starts the list before finishing, since the list activity finished itself when it opened
     * this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Night_Gif_List_Activity.class));
        super.onBackPressed();
    }

    private void loadFbBannerAd() {
        // Instantiate an AdView view
        adView = new com.facebook.ads.AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        adView.setAdListener(adListener);
        // Request an ad
        adView.loadAd();

    }

    /**
     * Builds the waiting dialog with a transparent background and the animated ad mipmap, and
     * keeps it in adAlertDialog so the share handler's delayed runnable can dismiss it.
     */
    public void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Night_Gif_Zoom_Activity.this);
        View v = getLayoutInflater().inflate(R.layout.dialog_ad_sorrygif_night, null);
        builder.setView(v);
        builder.setCancelable(false);

        GifView gifView = v.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.ad);

        adAlertDialog = builder.create();
        adAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        adAlertDialog.setCancelable(false);
        adAlertDialog.show();
    }

    /**
     * The listener set here loads a new ad after each dismissal, until the share handler replaces
     * it with its own listener.
     */
    private void loadFbInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("Interstitial Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Ad displayed callback
            }
        };

        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();

    }

    @Override
    protected void onDestroy() {
        // adView stays null when the activity was created offline.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
