/*
 * Custom Application whose onCreate initializes the Audience Network ads SDK once per process,
 * before any activity is created.
 */
package com.jalnevio.Gif.GoodnightsdGIF;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class Night_YourApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
    }
}
