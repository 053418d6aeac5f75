/*
 * Keeps one loaded AdMob native ad and a loading flag. It renders the ad into a container by
 * inflating the native layout, binding each asset view, filling or hiding each asset, and
 * registering the ad. Rendering replaces the container's content, reports onShown and bumps the
 * shared show counter.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.analytics.Analytics;
import app.boost.battery.PrefUtil;

public class NativeAdHolder {
    public NativeAd nativeAd;
    /**
     * Set false by the load listeners when a request ends; render does not read it.
     */
    public boolean loading = false;

    /**
     * nativeAd must be set before calling, because its headline and media are read without a null
     * check; adCallback may be null.
     */
    public void render(Context context, ViewGroup viewGroup, NativeAdManager.AdCallback adCallback) {
        // Inflated with no parent, so the layout_ attributes on the layout's root view are not
        // applied.
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(context)
                .inflate(R.layout.native_ad_layout_wn, null);

        NativeAd ad = nativeAd;

        // Asset views must be registered with the NativeAdView so the SDK can tie clicks and
        // impressions to them.
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.anzen));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.phyi));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.bilu));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.dita));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.asik));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.bof));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.yond));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ves));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.oiban));

        ((TextView) nativeAdView.getHeadlineView()).setText(ad.getHeadline());
        nativeAdView.getMediaView().setMediaContent(ad.getMediaContent());

        // A missing body, call to action, star rating or advertiser is made INVISIBLE, keeping its
        // space; a missing icon, price or store is GONE, collapsing the layout.
        if (ad.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(ad.getBody());
        }

        if (ad.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
        }

        if (ad.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (ad.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.GONE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(ad.getPrice());
        }

        if (ad.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(ad.getStore());
        }

        if (ad.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView())
                    .setRating(ad.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (ad.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(ad.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        ((LinearLayout) nativeAdView.findViewById(R.id.fente)).setEnabled(false);
        // Called after every asset is filled, so the SDK registers the completed view.
        nativeAdView.setNativeAd(ad);

        // The container ends up holding only this ad view, replacing any earlier one.
        viewGroup.removeAllViews();
        viewGroup.addView(nativeAdView);

        Analytics.logEvent("AD_NAT_SHOWN");
        if (adCallback != null)
            adCallback.onShown();
        // Same show counter as the interstitials: stored values stop at 14, and IPU_12 logs once,
        // on the step from 11 to 12.
        int i = PrefUtil.getWnInt(WnApp.getInstance(), "SHOW_AD_TIMES") + 1;
        if (i == 12)
            Analytics.logEvent("IPU_12");
        if (i < 15)
            PrefUtil.putWnInt(WnApp.getInstance(), "SHOW_AD_TIMES", i);
    }
}
