package app.listeners;

import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import b.e.b.b.a.u.j;
import b.e.b.b.c.q.e_2;
import b.e.b.b.f.a.go2;
import b.e.b.b.f.a.w4;

import com.dexy.enterprize.bodyshapeditor.R;
import com.bellanix.enterprize.bodyshapeditor.Activity.ShareImage_Activity;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdLoadedListener implements j.a_2 {

    public final ShareImage_Activity activity;

    public NativeAdLoadedListener(ShareImage_Activity activity){
        this.activity = activity;
    }

    @Override
    public void a(j admobNativeAd) {

        // The new ad is stored on the activity first; the previous one is destroyed afterwards,
        // and a remote failure there is only logged.
        j currentNativeAd = activity.nativeAd;
        activity.nativeAd = admobNativeAd;
        if (currentNativeAd != null) {
            try {
                ((w4) currentNativeAd).a.destroy();
            } catch (RemoteException e) {
                e_2.c3("", e);
            }
        }

        FrameLayout frameLayout =
                (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);

        LayoutInflater inflater = activity.getLayoutInflater();
        // The layout is inflated with no parent; it is attached only after every asset is filled.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_unified_m, null);

        // Each asset view is registered on the ad view before its getter is read below.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        TextView headlineView = (TextView) adView.getHeadlineView();
        w4 nativeAdImpl = (w4) admobNativeAd;
        String headline;
        // A remote failure leaves the headline empty rather than aborting the whole render.
        try {
            headline = nativeAdImpl.a.g();
        } catch (RemoteException e) {
            e_2.c3("", e);
            headline = null;
        }
        headlineView.setText(headline);

        MediaView mediaView = adView.getMediaView();
        // Media content stays null when there is none or when the remote call fails.
        go2 mediaContent = null;
        try {
            if (nativeAdImpl.a.D0() != null) {
                mediaContent = new go2(nativeAdImpl.a.D0());
            }
        } catch (RemoteException e) {
            e_2.c3("", e);
        }
        mediaView.setMediaContent(mediaContent);

        // Missing body, call-to-action and advertiser text are hidden but keep their space; a
        // missing icon or rating collapses.
        if (admobNativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(admobNativeAd.b());
        }

        if (admobNativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(admobNativeAd.c());
        }

        if (nativeAdImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c.b_4);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (admobNativeAd.d() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(admobNativeAd.d().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (admobNativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(admobNativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is bound only after all asset views are set, and the placeholder is cleared so
        // that it holds exactly one ad view.
        adView.setNativeAd(admobNativeAd);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
