// Stand-in for Facebook Audience Network (com.facebook.ads.InterstitialAd); not the real library.
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad. There is no ad server, so every load ends in onError(this, AdError.NO_FILL),
 * the ad is never loaded and show() shows nothing.
 */
public class InterstitialAd implements Ad {

    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Posts onError(this, AdError.NO_FILL) on the main looper to the listener set now.
     */
    public void loadAd() {
        AdError.postNoFill(this, adListener);
    }

    /** Always false: no ad ever loads. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Shows nothing and returns false, as no ad is ever loaded. */
    public boolean show() {
        return false;
    }

    /** Nothing is held here, so there is nothing to release. */
    public void destroy() {
    }
}
