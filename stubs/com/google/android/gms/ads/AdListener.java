// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener); not the real library.
package com.google.android.gms.ads;

/**
 * Ad event callbacks. Every method does nothing; subclasses override the ones they need.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
