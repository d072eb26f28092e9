// Stand-in for Facebook Audience Network (com.facebook.ads.AdSettings); not the real library.
package com.facebook.ads;

/**
 * SDK settings; test devices change nothing here.
 */
public class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
