// Stand-in for Facebook Audience Network (com.facebook.ads.Ad); not the real library.
package com.facebook.ads;

/**
 * An ad: what the listener callbacks receive.
 */
public interface Ad {
}
