// Stand-in for the Audience Network ad SDK (not served). There is no ad server here: every load fails with
// onError, unless a test turns on fillAds, when every load succeeds.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** Off by default; only a test sets it, to act as if the ad server had an ad to give. */
    public static boolean fillAds = false;
    public static boolean initialized = false;

    public static void initialize(Context context) {
        initialized = true;
    }

    /** Reports the outcome of one load to listener and tells whether an ad was loaded. */
    static boolean load(Ad ad, AdListener listener) {
        if (fillAds) {
            listener.onAdLoaded(ad);
        } else {
            listener.onError(ad, new AdError(1000, "No ad server in this build"));
        }
        return fillAds;
    }
}
