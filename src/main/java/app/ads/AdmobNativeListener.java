/*
 * Listens to AdMob native ad events for one placement and logs each one. Load success and failure
 * clear the holder's loading flag and notify the callback, and clicks are recorded through
 * PrefUtil.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.analytics.Analytics;
import app.boost.battery.PrefUtil;

public class AdmobNativeListener extends AdListener {
    public final NativeAdHolder holder;
    public final String placement;
    /**
     * Called without a null check on load and on failure, so it must be non-null.
     */
    public final NativeAdManager.AdCallback callback;
    public final Context context;

    public AdmobNativeListener(NativeAdHolder holder, String placement, NativeAdManager.AdCallback callback,
                             Context context) {
        this.holder = holder;
        this.placement = placement;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Analytics.logEvent("ADMOB_" + placement, "NAT_CLICK");
        PrefUtil.recordClickTimes(context);
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Analytics.logEvent("ADMOB_" + placement, "NAT_CLOSED");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Cleared on both load outcomes, so loading stays true only while a request is in flight.
        holder.loading = false;
        // A null error still logs, with both parts shown as null, e.g.
        // NAT_LOAD_FAIL_msg_null_code_null.
        String msg = loadAdError != null ? loadAdError.getMessage() : "null";
        String code = loadAdError != null ? String.valueOf(loadAdError.getCode()) : "null";
        Analytics.logEvent("ADMOB_" + placement, "NAT_LOAD_FAIL_msg_" + msg + "_code_" + code);
        callback.onFailed();
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Analytics.logEvent("ADMOB_" + placement, "NAT_IMP");
    }

    @Override
    public void onAdLoaded() {
        holder.loading = false;
        Analytics.logEvent("ADMOB_" + placement, "NAT_LOADED");
        callback.onLoaded();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Analytics.logEvent("ADMOB_" + placement, "NAT_OPENED");
    }
}
