// Stand-in for Facebook Audience Network (com.facebook.ads.NativeAdView); not the real library.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Builds the view of a native ad.
 */
public class NativeAdView {

    private NativeAdView() {
    }

    /** A plain text view standing for the ad. */
    public static View render(Context context, NativeAd nativeAd) {
        TextView view = new TextView(context);
        view.setText("Ad");
        return view;
    }
}
