/*
 * Reacts to the battery screen's interstitial ad. Showing it logs an analytics event, while a load
 * failure, a show failure or closing the ad each call BatteryActivity.populateResult, so the
 * result appears whether or not the ad ran. Cache and load notices do nothing.
 */
package app.clean.listeners;

import app.ads.AdManager;
import com.lorvono.boost.junk.system.act.BatteryActivity;

import app.analytics.Analytics;

public class BatteryAdCallback implements AdManager.InterstitialCallback {
    public final BatteryActivity activity;

    public BatteryAdCallback(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShown() {
        Analytics.logEvent("BAT_INT_SHOWN");
    }

    @Override
    public void onCached() {
    }

    @Override
    public void onNoCache() {
    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void onLoadFailed() {
        BatteryActivity.populateResult(activity);
    }

    @Override
    public void close() {
        BatteryActivity.populateResult(activity);
    }

    @Override
    public void onShowFailed() {
        BatteryActivity.populateResult(activity);
    }
}
