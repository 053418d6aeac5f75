/*
 * Runnable that, unless the boost screen has been flagged destroyed, logs a timing event and asks
 * the shared AdManager to show an interstitial under the activity's interTag.
 */
package app.clean.listeners;

import com.lorvono.boost.junk.system.act.BoostActivity;

import java.util.Objects;

import app.ads.AdManager;
import app.analytics.Analytics;

public final class BoostAdRunnable implements Runnable {
    public final BoostProgressListener host;

    public BoostAdRunnable(BoostProgressListener ad) {
        this.host = ad;
    }

    @Override
    public final void run() {
        BoostActivity activity = host.activity;
        Objects.requireNonNull(activity);
        // The static boostDestroyed flag keeps the ad from being requested for a screen that is
        // already gone.
        if (!BoostActivity.boostDestroyed) {
            Analytics.logEvent("PM_INT_TIMEOK");
            AdManager.getInstance().showInterstitial(activity, activity.interTag, true, new BoostAdCallback(activity));
        }
    }
}
