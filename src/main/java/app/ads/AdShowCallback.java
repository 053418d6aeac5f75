/*
 * Receives AdMob full-screen events for a shown interstitial, logs them per placement, and passes
 * dismissal and show failure to the holder's callback. The callback is read at event time, so it
 * reaches whatever listener showInterstitial stored in the holder before showing.
 */
package app.ads;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.analytics.Analytics;
import app.boost.battery.PrefUtil;

public class AdShowCallback extends FullScreenContentCallback {
    public final CachedInterstitial interstitial;
    public final String placement;
    public final Activity activity;

    public AdShowCallback(CachedInterstitial interstitial, String placement, Activity activity) {
        this.interstitial = interstitial;
        this.placement = placement;
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Analytics.logEvent("ADMOB_" + placement, "INTER_CLICK");
        // Each click is also recorded through PrefUtil, using the activity given at show time.
        PrefUtil.recordClickTimes(activity);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        Analytics.logEvent("ADMOB_" + placement, "INTER_SH_DIS");
        // A null callback, when the caller passed no listener, means dismissal is only logged.
        if (interstitial.callback != null) {
            interstitial.callback.close();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        if (interstitial.callback != null) {
            interstitial.callback.onShowFailed();
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Analytics.logEvent("ADMOB_" + placement, "INTER_IMP");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        Analytics.logEvent("ADMOB_" + placement, "INTER_OPEN");
    }
}
