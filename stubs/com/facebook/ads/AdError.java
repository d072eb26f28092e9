// Stand-in for Facebook Audience Network (com.facebook.ads.AdError); not the real library.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Why an ad failed: its message.
 */
public class AdError {

    /** No ad to serve. */
    public static final AdError NO_FILL = new AdError(1001, "No Fill");

    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /** There is no ad server: posts the listener's onError(ad, NO_FILL) on the main looper. */
    static void postNoFill(final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ad, NO_FILL);
                }
            }
        });
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
