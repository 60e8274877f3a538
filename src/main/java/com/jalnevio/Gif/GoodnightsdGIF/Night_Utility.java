/*
 * Static, publicly writable string constants shared across the app: the external storage root path
 * plus the folder and image names placed under it.
 */
package com.jalnevio.Gif.GoodnightsdGIF;

import android.os.Environment;

public class Night_Utility {
    /**
     * Evaluated once, when the class is first loaded.
     */
    public static String RootPath = Environment.getExternalStorageDirectory().getPath();
    public static String app_name="Goodnight GIF";
    /**
     * Takes app_name's value at class initialization, so later reassigning app_name leaves this
     * unchanged.
     */
    public static String App_Folder = app_name;
    public static String MyCreation_Folder = "My Creation";
    public static String App_Image = "Goodnight Image";
    public static String Share_Folder = "ShareGIF";
}
