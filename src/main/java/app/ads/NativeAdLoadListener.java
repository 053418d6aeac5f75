package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAd;

import app.analytics.Analytics;

/**
 * Puts a loaded native ad into the holder. The holder keeps the ad even when there is no container
 * to render it into.
 */
public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdHolder holder;
    public final String adId;
    public final ViewGroup container;
    public final Context context;
    public final NativeAdManager.AdCallback callback;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdHolder h = holder;
        String id = adId;
        ViewGroup c = container;
        Context ctx = context;
        NativeAdManager.AdCallback cb = callback;

        Analytics.S("ADMOB_" + id, "UNITI_NAT_LOADED");
        h.nativeAd = nativeAd;
        // Cleared before rendering, so the holder stops reporting a load in progress even when no
        // container was given.
        h.loading = false;
        if (c != null) {
            h.render(ctx, c, cb);
            Analytics.S("ADMOB_" + id, "NAT_LOADED_VIEW");
        } else {
            Analytics.S("ADMOB_" + id, "NAT_LOADED_NULL");
        }
    }

    public NativeAdLoadListener(NativeAdHolder nativeAdHolder, String id,
            @Nullable ViewGroup container, Context context, @Nullable NativeAdManager.AdCallback adCallback) {
        this.holder = nativeAdHolder;
        this.adId = id;
        this.container = container;
        this.context = context;
        this.callback = adCallback;
    }
}
