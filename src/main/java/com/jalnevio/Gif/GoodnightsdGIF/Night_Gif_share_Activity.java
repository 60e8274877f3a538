package com.jalnevio.Gif.GoodnightsdGIF;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import pl.droidsonroids.gif.GifImageView;

/**
 * Shows the GIF picked on the zoom screen and shares a copy of it through the system chooser.
 */
public class Night_Gif_share_Activity extends AppCompatActivity {
    GifImageView Gif_imageview;
    ImageView ic_share;
    int ivDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_night);
        Gif_imageview = findViewById(R.id.Gif_imageview);
        ic_share = findViewById(R.id.ic_share);
        ivDrawable = getIntent().getIntExtra("Drawable", R.drawable.gif128_night);
        Gif_imageview.setImageResource(ivDrawable);
        ic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareGIF();
            }
        });
    }

    /**
     * Copies the GIF's raw resource bytes into the share folder and offers that file to other apps
     * through a content Uri, which they can read with the granted permission.
     */
    private void shareGIF() {
        File folder = new File(Night_Utility.RootPath + "/" + Night_Utility.App_Folder, Night_Utility.Share_Folder);
        folder.mkdirs();
        File file = new File(folder, getResources().getResourceEntryName(ivDrawable) + ".gif");
        try (InputStream in = getResources().openRawResource(ivDrawable);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            Log.e("share error", "" + e);
            return;
        }
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/gif");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, "Share GIF"));
    }

    /**
     * The zoom screen finishes itself when it opens this one, so it is started again here for the
     * same GIF before this screen closes.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, Night_Gif_Zoom_Activity.class);
        i.putExtra("Drawable", ivDrawable);
        startActivity(i);
        super.onBackPressed();
    }
}
