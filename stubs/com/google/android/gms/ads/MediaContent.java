// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MediaContent); not the real library.
package com.google.android.gms.ads;

/**
 * The media (image or video) of a native ad.
 */
public interface MediaContent {
}
