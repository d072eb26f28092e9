// Stand-in for Google Mobile Ads (com.google.android.gms.ads.formats.NativeAd); not the real library.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Holder of the image asset type of native ads.
 */
public abstract class NativeAd {

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
