/*
 * Places the home screen's native ad in its container when the load callback arrives; a failure is
 * only logged and the container is left as it was.
 */
package app.main;

import android.util.Log;

import com.bellanix.enterprize.bodyshapeditor.appdata.MainActivity;
import com.dexy.enterprize.bodyshapeditor.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdView;

/**
 * The home screen's native ad: shown in the native ad container once it has loaded.
 */
public class NativeAdListener implements com.facebook.ads.NativeAdListener {

    public final MainActivity activity;

    public NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A callback for any ad other than the one the activity currently holds is ignored.
        if (activity.nativeAd != ad) {
            return;
        }
        activity.nativeAdLayout = activity.findViewById(R.id.native_ad_container);
        // Clearing first means a second load replaces the earlier ad view instead of being added
        // next to it.
        activity.nativeAdLayout.removeAllViews();
        activity.nativeAdLayout.addView(NativeAdView.render(activity, activity.nativeAd));
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("NativeAdListener", "Native ad failed to load: " + error.getErrorMessage());
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
