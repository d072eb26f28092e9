// Stand-in for Google Mobile Ads (com.google.android.gms.ads.InterstitialAd); not the real library.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad. There is no ad server, so every load fails with ERROR_CODE_NO_FILL, the ad is
 * never loaded and show() shows nothing.
 */
public final class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Posts onAdFailedToLoad(ERROR_CODE_NO_FILL) on the main looper to the listener set now.
     */
    public void loadAd(AdRequest request) {
        AdRequest.postNoFill(adListener);
    }

    /** Always false: no ad ever loads. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows nothing, as no ad is ever loaded. */
    public void show() {
    }
}
