// Stand-in for Facebook Audience Network (com.facebook.ads.AudienceNetworkAds); not the real library.
package com.facebook.ads;

import android.content.Context;

/**
 * SDK set-up: initialize only records that it ran.
 */
public class AudienceNetworkAds {

    private static volatile boolean initialized;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
