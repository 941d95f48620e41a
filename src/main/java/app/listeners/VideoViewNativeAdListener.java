package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.VideoViewActivity_play;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;


import java.util.List;

/**
 * Builds the native ad view for the video screen once an ad loads, and swaps it into the banner
 * layout.
 */
public class VideoViewNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final VideoViewActivity_play activity;

    public VideoViewNativeAdListener(VideoViewActivity_play activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Inflated with a null parent so it can be added to the banner layout below, which is
        // cleared first.
        UnifiedNativeAdView v = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native_ad, null);
        v.setHeadlineView(v.findViewById(R.id.appinstall_headline1));
        v.setImageView(v.findViewById(R.id.appinstall_image));
        v.setBodyView(v.findViewById(R.id.appinstall_body));
        v.setCallToActionView(v.findViewById(R.id.appinstall_call_to_action));
        v.setIconView(v.findViewById(R.id.appinstall_app_icon));
        ((TextView)v.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView)v.getBodyView()).setText(nativeAd.getBody());
        ((Button)v.getCallToActionView()).setText(nativeAd.getCallToAction());
        // With no icon the icon view is set to INVISIBLE rather than GONE, so the layout keeps its
        // space.
        if (nativeAd.getIcon() == null) {
            v.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView)v.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            // Restores the icon in case the view was hidden.
            v.getIconView().setVisibility(View.VISIBLE);
        }
        List<NativeAd.Image> imageList = nativeAd.getImages();
        // An empty image list leaves the main image view untouched instead of failing on get(0).
        if (imageList.size() > 0)
            ((ImageView) v.getImageView()).setImageDrawable(imageList.get(0).getDrawable());
        // Registers the ad after all asset views are bound, so the SDK can track clicks on them.
        v.setNativeAd(nativeAd);
        activity.adBannerText.setVisibility(View.GONE);
        // Clearing first keeps at most one ad view in the layout when ads load more than once.
        activity.googleBannerLayout.removeAllViews();
        activity.googleBannerLayout.addView(v);
    }
}
