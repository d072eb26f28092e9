// Stand-in for Facebook Audience Network (com.facebook.ads.AdSettings); not the real library.
package com.facebook.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * SDK settings: only the test device ids are kept.
 */
public class AdSettings {

    private static final Set<String> testDevices = Collections.synchronizedSet(new LinkedHashSet<String>());

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
