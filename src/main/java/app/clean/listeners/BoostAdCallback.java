/*
 * Reacts to interstitial ad events on the boost screen. Most events log an analytics name, and the
 * no-cache, show-failure and close events also move the activity on through
 * BoostActivity.showScanResult.
 */
package app.clean.listeners;

import app.ads.AdManager;
import app.analytics.Analytics;

import com.lorvono.boost.junk.system.act.BoostActivity;

public class BoostAdCallback implements AdManager.InterstitialCallback {
    public final BoostActivity activity;

    public BoostAdCallback(BoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onCached() {
        Analytics.logEvent("CLEAN_LOAD_CHA");
    }

    @Override
    public void onNoCache() {
        Analytics.logEvent("CLEAN_LOAD_INTER_NO");
        BoostActivity.showScanResult(activity);

    }

    /**
     * Load failure is ignored here; among this class's callbacks, only onNoCache, onShowFailed and
     * close call showScanResult.
     */
    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onShown() {
        Analytics.logEvent("PM_INT_SHOWN");
    }

    @Override
    public void onShowFailed() {
        Analytics.logEvent("CLEAN_INTER_ERROR");
        BoostActivity.showScanResult(activity);
    }

    @Override
    public void close() {
        Analytics.logEvent("CLEAN_INTER_CLOSE");
        BoostActivity.showScanResult(activity);
    }
}
