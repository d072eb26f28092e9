// Stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization); not the real library.
package com.google.android.gms.ads.initialization;

/**
 * The outcome of MobileAds.initialize; this stand-in reports no details.
 */
public interface InitializationStatus {
}
