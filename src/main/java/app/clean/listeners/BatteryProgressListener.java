/*
 * Drives a progress bar from an integer animator. When the value reaches 100 while the scan layout
 * is still visible, it logs an analytics event and asks the ad manager to show an interstitial
 * whose result goes to a BatteryAdCallback.
 */
package app.clean.listeners;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ProgressBar;

import app.ads.AdManager;

import app.analytics.Analytics;

import com.lorvono.boost.junk.system.act.BatteryActivity;

public final class BatteryProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final BatteryActivity activity;
    public final ProgressBar progressBar;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {


        // The animated value is cast to int, so the animator must produce integers; a float value
        // would fail this cast at runtime.
        int intValue = (int) animation.getAnimatedValue();

        progressBar.setProgress(intValue);

        if (intValue == 100) {
            if (activity.scanLayout.getVisibility() == View.VISIBLE) {
                Analytics.logEvent("BAT_INT_TIMEOK");
                AdManager.getInstance().showInterstitial(activity, "BATTERY_INTER", true, new BatteryAdCallback(activity));
            }

        }


    }

    public BatteryProgressListener(BatteryActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }
}
