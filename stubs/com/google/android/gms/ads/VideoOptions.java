// Stand-in for Google Mobile Ads (com.google.android.gms.ads.VideoOptions); not the real library.
package com.google.android.gms.ads;

/**
 * Video options of native ads; this stand-in has none to set.
 */
public final class VideoOptions {

    private VideoOptions() {
    }

    public static final class Builder {

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
