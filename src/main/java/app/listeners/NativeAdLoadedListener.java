/*
 * Renders a newly loaded native ad into the share screen's placeholder frame. The activity keeps
 * one current ad. Each load swaps the new ad in and destroys the old one. It then inflates a fresh
 * ad view and binds each asset view. Each asset is filled or hidden depending on whether the ad
 * supplies it. Finally, the frame's contents are replaced with the new view.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dexy.enterprize.bodyshapeditor.R;
import com.bellanix.enterprize.bodyshapeditor.Activity.ShareImage_Activity;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final ShareImage_Activity activity;

    public NativeAdLoadedListener(ShareImage_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd admobNativeAd) {

        // The new ad is stored on the activity first; the previous one is destroyed afterwards.
        UnifiedNativeAd currentNativeAd = activity.nativeAd;
        activity.nativeAd = admobNativeAd;
        if (currentNativeAd != null) {
            currentNativeAd.destroy();
        }

        FrameLayout frameLayout =
                (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);

        LayoutInflater inflater = activity.getLayoutInflater();
        // The view is inflated without a parent and is attached to the placeholder at the end.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_unified_m, null);

        // Each asset view is registered with the ad view before it is filled, so the SDK can map
        // the ad's assets to these children.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        TextView headlineView = (TextView) adView.getHeadlineView();
        // The headline is set without a null check, unlike the optional assets below.
        headlineView.setText(admobNativeAd.getHeadline());

        MediaView mediaView = adView.getMediaView();
        // Media content stays null when there is none.
        MediaContent mediaContent = admobNativeAd.getMediaContent();
        mediaView.setMediaContent(mediaContent);

        // Missing text assets use INVISIBLE, so their layout space is kept and the surrounding
        // rows do not shift.
        if (admobNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(admobNativeAd.getBody());
        }

        if (admobNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(admobNativeAd.getCallToAction());
        }

        // A missing icon or rating uses GONE instead, so it takes no space.
        if (admobNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(admobNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (admobNativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(admobNativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (admobNativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(admobNativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is bound only after every asset view has been set and filled.
        adView.setNativeAd(admobNativeAd);
        // Clearing first leaves the frame holding only this ad view, even after repeated loads.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
