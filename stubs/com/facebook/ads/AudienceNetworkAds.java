// Stand-in for Facebook Audience Network (com.facebook.ads.AudienceNetworkAds); not the real library.
package com.facebook.ads;

import android.content.Context;

/**
 * SDK set-up; there is nothing to set up here.
 */
public class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
