/*
 * Receives Facebook native load events for one FacebookNativeHolder. It clears the holder's
 * loading flag, renders the ad into the given container when one was supplied, and passes results
 * on to the AdCallback. In NativeAdManager that callback is the retry wrapper, so onFailed here
 * can start another load attempt.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import app.analytics.Analytics;

public class FacebookNativeListener implements NativeAdListener {
    public final FacebookNativeHolder holder;
    public final String adId;
    public final NativeAdManager.AdCallback callback;
    public final ViewGroup container;
    public final Context context;

    public FacebookNativeListener(FacebookNativeHolder holder, String adId,
                           NativeAdManager.AdCallback callback,
                           ViewGroup container, Context context) {
        this.holder = holder;
        this.adId = adId;
        this.callback = callback;
        this.container = container;
        this.context = context;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        holder.loading = false;
        Analytics.logEvent("FB_" + adId, "FB_NAT_MED_LOADED");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Analytics.logEvent("FB_" + adId, "FB_NAT_IMP");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        holder.loading = false;
        // Without a container the loaded ad stays in the holder, where a later showNative can
        // render it from the cache.
        if (container != null) {
            holder.renderInto(context, container, callback);
            Analytics.logEvent("FB_" + adId, "FB_NAT_LOADED_VIEW");
        } else {
            Analytics.logEvent("FB_" + adId, "FB_NAT_LOADED_NULL");
        }
        // onShown is reported after every load whether or not anything was rendered, while
        // onLoaded comes from renderInto only when a container was given.
        if (callback != null) {
            callback.onShown();
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        holder.loading = false;
        Analytics.logEvent(
                "FB_" + adId,
                "FB_NAT_LOAD_ERR_" + error.getErrorMessage() + "_" + error.getErrorCode()
        );
        if (callback != null) {
            callback.onFailed();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Analytics.logEvent("FB_" + adId, "FB_NAT_CLK");
    }
}
