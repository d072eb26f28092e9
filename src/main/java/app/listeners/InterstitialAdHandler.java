/*
 * Saves the edited image around a full-screen ad. The image is saved after the ad is closed, or at
 * once if loading fails, and the waiting dialog is closed in both cases.
 */
package app.listeners;

import android.os.Handler;
import android.util.Log;

import com.bellanix.enterprize.bodyshapeditor.Activity.Edit_Activity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialAdHandler implements InterstitialAdListener {

    public final Edit_Activity activity;

    public InterstitialAdHandler(Edit_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("onInterstitialDismissed", "onInterstitialDismissed: ");
        // The save runs only after the user closes the ad.
        Edit_Activity.saveImage(activity);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("onError", "onError: ");

        // The dialog may be absent or already closed, so both checks are needed.
        if (activity.adDialog != null && activity.adDialog.isShowing()) {
            activity.adDialog.dismiss();
        }

        Edit_Activity.saveImage(activity);
    }

    @Override
    public void onAdLoaded(Ad ad) {

        Log.e("onAdLoaded", "onAdLoaded: ");

        // Handler() binds to the calling thread's looper. After 1500 ms the ad is shown only if it
        // is still loaded, and the waiting dialog is then dismissed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (activity.facebookInterstitialAd != null && activity.facebookInterstitialAd.isAdLoaded()) {
                    activity.facebookInterstitialAd.show();
                }

                if (activity.adDialog != null && activity.adDialog.isShowing()) {
                    activity.adDialog.dismiss();
                }

            }
        }, 1500);

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
