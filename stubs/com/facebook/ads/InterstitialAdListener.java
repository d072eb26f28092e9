// Stand-in for Facebook Audience Network (com.facebook.ads.InterstitialAdListener); not the real library.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
