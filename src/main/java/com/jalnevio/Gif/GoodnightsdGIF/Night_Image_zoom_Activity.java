package com.jalnevio.Gif.GoodnightsdGIF;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows one image of the grid: "int_data" is its position in Night_Image_List_Activity.imageArray.
 */
public class Night_Image_zoom_Activity extends Activity {
    ImageView image_set;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_zoom_night);
        image_set = findViewById(R.id.image_set);
        image_set.setImageResource(Night_Image_List_Activity.imageArray[getIntent().getIntExtra("int_data", 0)]);
    }
}
