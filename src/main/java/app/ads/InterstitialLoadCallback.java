/*
 * Receives the result of one AdMob interstitial load, writes it into the holder that AdManager
 * cached, then notifies the holder's callback.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.analytics.Analytics;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final CachedInterstitial holder;
    public final String placement;

    public InterstitialLoadCallback(CachedInterstitial holder, String placement) {
        this.holder = holder;
        this.placement = placement;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        holder.ad = null;
        String msg = loadAdError.getMessage();
        String code = String.valueOf(loadAdError.getCode());
        Analytics.logEvent("ADMOB_" + placement, "INTER_LOAD_FAIL_MSG_" + msg + "_code_" + code);
        // In AdManager this is the load wrapper, whose failure handler moves on to the MAX load.
        if (holder.callback != null) {
            holder.callback.onLoadFailed();
        }
        holder.loaded = false;
        Analytics.logEvent("ADMOB_" + placement + "_FAIL");
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        holder.ad = interstitialAd;
        Analytics.logEvent("ADMOB_" + placement, "INTER_LOAD_LOADED");
        // The callback runs before loaded is set, so code inside onLoaded that checks this holder
        // still sees it as not loaded.
        if (holder.callback != null) {
            holder.callback.onLoaded();
        }
        holder.loaded = true;
        Analytics.logEvent("ADMOB_" + placement + "_LOADED");
    }
}
