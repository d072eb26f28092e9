/*
 * Handles the interstitial shown on the way to the album. The ad is shown as soon as it loads, and
 * the waiting adDialog is closed at each callback that ends the wait.
 */
package app.main;

import android.util.Log;

import com.bellanix.enterprize.bodyshapeditor.appdata.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

/**
 * The album path's interstitial: the album opens when the ad closes, or at once when it fails.
 */
public class InterstitialAdListener implements com.facebook.ads.InterstitialAdListener {

    public final MainActivity activity;

    public InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    public void dismissAdDialog() {
        if (activity.adDialog != null && activity.adDialog.isShowing()) {
            activity.adDialog.dismiss();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the ad only when the activity still holds one that reports itself loaded.
        if (activity.interstitialAd != null && activity.interstitialAd.isAdLoaded()) {
            activity.interstitialAd.show();
        }
        // Runs whether or not show() was reached, so the waiting dialog is closed after every load
        // callback.
        dismissAdDialog();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        dismissAdDialog();
        MainActivity.openAlbum(activity);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("onError", "onError: " + error.getErrorMessage());
        dismissAdDialog();
        MainActivity.openAlbum(activity);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
