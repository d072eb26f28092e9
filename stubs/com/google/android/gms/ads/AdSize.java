// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdSize); not the real library.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * The size of a banner; this stand-in keeps none.
 */
public final class AdSize {

    private AdSize() {
    }

    /**
     * A banner as wide as widthDp for the current orientation.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize();
    }
}
