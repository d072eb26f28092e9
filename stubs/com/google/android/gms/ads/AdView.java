// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdView); not the real library.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner view. There is no ad server, so every load fails with ERROR_CODE_NO_FILL and the view
 * stays empty.
 */
public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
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
}
