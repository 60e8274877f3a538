// Stand-in for the Audience Network ad SDK (not served): a banner view of its AdSize's height that stays
// empty, as no ad server is reached; see AudienceNetworkAds.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        int height = Math.round(adSize.heightDp * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            AudienceNetworkAds.load(this, listener);
        }
    }

    public void destroy() {
        listener = null;
    }
}
