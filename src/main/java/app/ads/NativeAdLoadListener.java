/*
 * Handles a loaded AdMob native ad: stores it in the holder, clears the loading flag, and renders
 * it at once when a container was given.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAd;

import app.analytics.Analytics;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdHolder holder;
    public final String adId;
    public final ViewGroup container;
    public final Context context;
    /**
     * May be null; render passes it on and skips onShown when it is null.
     */
    public final NativeAdManager.AdCallback callback;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Analytics.logEvent("ADMOB_" + adId, "UNITI_NAT_LOADED");
        holder.nativeAd = nativeAd;
        holder.loading = false;
        // With no container the ad just stays in the holder, so a later render call on the holder
        // can show it.
        if (container != null) {
            holder.render(context, container, callback);
            Analytics.logEvent("ADMOB_" + adId, "NAT_LOADED_VIEW");
        } else {
            Analytics.logEvent("ADMOB_" + adId, "NAT_LOADED_NULL");
        }
    }

    public NativeAdLoadListener(NativeAdHolder holder, String adId,
            @Nullable ViewGroup container, Context context, @Nullable NativeAdManager.AdCallback callback) {
        this.holder = holder;
        this.adId = adId;
        this.container = container;
        this.context = context;
        this.callback = callback;
    }
}
