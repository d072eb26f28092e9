package app.listeners;

import com.bellanix.enterprize.bodyshapeditor.Activity.Edit_Activity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class AdMobListener extends AdListener {

    public final Edit_Activity activity;

    public AdMobListener(Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // A shown interstitial is used up, so the next one is loaded when it closes.
        activity.adMobInterstitial.loadAd(new AdRequest.Builder().build());
    }
}
