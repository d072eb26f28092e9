// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdView); not the real library.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner view. There is no ad server, so every load finds no ad and the view stays empty.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** Finds no ad; the app sets no listener on the banner, so there is no one to tell. */
    public void loadAd(AdRequest request) {
    }
}
