/*
 * Receives a loaded native ad for a category grid's ad slot and draws it with the static showAd
 * routine. onUnifiedNativeAdLoaded destroys the ad the holder kept before and stores the new one
 * on the holder. It switches the slot from adContainer to placeholder when the placeholder was
 * hidden, then inflates the ad view into the placeholder with the owning fragment's inflater.
 * replaceAd does the same destroy-then-show step for a caller that keeps the ad itself and stores
 * the returned value.
 */
package app.media.list;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.SplashScreen;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final CategoryFragment.CategoryAdapter.AdViewHolder holder;

    public NativeAdLoadedListener(CategoryFragment.CategoryAdapter.AdViewHolder adViewHolder) {
        this.holder = adViewHolder;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        Log.e("kkk...", ".............onUnifiedNativeAdLoaded.............");
        // The previous ad is destroyed before its reference is overwritten, since it could not be
        // reached afterwards.
        if (holder.nativeAd != null) {
            holder.nativeAd.destroy();
        }
        holder.nativeAd = nativeAd;
        // A hidden placeholder is made visible and adContainer hidden, so a slot that
        // AdFailureListener collapsed shows the ad. When the placeholder is already visible, both
        // views keep their state.
        if(holder.placeholder.getVisibility() == View.GONE){
            holder.placeholder.setVisibility(View.VISIBLE);
            holder.adContainer.setVisibility(View.GONE);
        }
        showAd(holder.getFragment().getLayoutInflater(), nativeAd, holder.placeholder);
    }

    /**
     * Shows a screen's new ad in its placeholder after releasing the ad it showed before; returns
     * the new ad for the screen to keep.
     */
    public static UnifiedNativeAd replaceAd(UnifiedNativeAd previous, UnifiedNativeAd nativeAd, LayoutInflater inflater, FrameLayout placeholder) {
        if (previous != null) {
            previous.destroy();
        }
        showAd(inflater, nativeAd, placeholder);
        return nativeAd;
    }

    /**
     * Binds the ad into an ads_native_google_inlayout view that replaces the placeholder's
     * content; the home, main and exit screens' ad slots use it too.
     */
    public static void showAd(LayoutInflater inflater, UnifiedNativeAd nativeAd, FrameLayout placeholder) {
        // Inflated with no parent, so the root's layout_ attributes from the XML are not applied.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.ads_native_google_inlayout, null);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams params = mediaView.getLayoutParams();
        // The media height is one fifth of the screen height; for example, 384 px on a 1920 px
        // tall screen.
        params.height = SplashScreen.screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(params);
        adView.setMediaView(mediaView);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // A missing icon removes its view from the layout, while a missing body or call to action
        // is only made invisible and keeps its space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // setNativeAd is called after every asset view is registered and filled, so the ad is tied
        // to the finished view.
        adView.setNativeAd(nativeAd);
        // Clearing first leaves a single ad view in the placeholder when a slot is filled again.
        placeholder.removeAllViews();
        placeholder.addView(adView);
    }
}
