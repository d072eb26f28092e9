// Stand-in for Facebook Audience Network (com.facebook.ads.NativeAd); not the real library.
package com.facebook.ads;

import android.content.Context;

/**
 * A native ad. There is no ad server, so every load ends in onError(this, AdError.NO_FILL) and the
 * ad is never loaded.
 */
public class NativeAd implements Ad {

    private NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Posts onError(this, AdError.NO_FILL) on the main looper to the listener set now.
     */
    public void loadAd() {
        AdError.postNoFill(this, adListener);
    }

    /** Nothing is held here, so there is nothing to release. */
    public void destroy() {
    }
}
