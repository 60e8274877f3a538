// Stand-in for the Audience Network ad SDK (not served): a full-screen ad that loads only when a test has
// turned on AudienceNetworkAds.fillAds, that expires an hour after it loaded if left unshown, and whose show()
// is displayed and dismissed at once.
package com.facebook.ads;

import android.content.Context;
import android.os.SystemClock;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;
    private long loadedAt;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = listener != null && AudienceNetworkAds.load(this, listener);
        loadedAt = SystemClock.elapsedRealtime();
    }

    public boolean isAdLoaded() {
        return loaded && SystemClock.elapsedRealtime() - loadedAt < 60 * 60 * 1000;
    }

    public void show() {
        if (isAdLoaded()) {
            loaded = false;
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
