// Stand-in for Facebook Audience Network (com.facebook.ads.AdError); not the real library.
package com.facebook.ads;

/**
 * Why an ad failed: a code and a message.
 */
public class AdError {

    /** No ad to serve. */
    public static final AdError NO_FILL = new AdError(1001, "No Fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
