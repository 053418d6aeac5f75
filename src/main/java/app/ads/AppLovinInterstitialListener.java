/*
 * Forwards AppLovin MAX interstitial events to the callback stored on a shared InterstitialHolder,
 * and logs each event to Analytics under a key built from this listener's ad unit id. Load, load
 * failure, display failure and hide reach the callback, while display and click are only logged.
 * The holder's callback is read at each event, so a callback set or replaced after construction
 * still receives later events.
 */
package app.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import app.analytics.Analytics;

public class AppLovinInterstitialListener implements MaxAdListener {
    public final InterstitialHolder owner;
    public final String adUnitId;

    public AppLovinInterstitialListener(InterstitialHolder owner, String adUnitId) {
        this.owner = owner;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Analytics.logEvent("APPLOVIN_" + adUnitId, "INTER_LOADED");
        // Every callback call is null-guarded, and with no callback set the event is still logged.
        if (owner.callback != null) {
            owner.callback.onLoaded();
        }
        Analytics.logEvent("APPLOVIN_" + adUnitId + "_LOADED");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (owner.callback != null) {
            owner.callback.onLoadFailed();
        }
        // Logs use this listener's own unit id, not the adUnitId parameter the SDK passes in,
        // because that parameter shadows the field.
        Analytics.logEvent("APPLOVIN_" + this.adUnitId + "_FAIL");
        Analytics.logEvent("APPLOVIN_" + this.adUnitId, "INTER_LOAD_FAIL_ERR_" + error.getMessage());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Analytics.logEvent("APPLOVIN_" + adUnitId, "INTER_DISPLAY");

    }

    /**
     * A display failure is logged and reported to the callback as a failed show.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Analytics.logEvent("APPLOVIN_" + adUnitId, "INTER_DISPLAY_ERR_" + error.getMessage());
        if (owner.callback != null) {
            owner.callback.onShowFailed();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Analytics.logEvent("APPLOVIN_" + adUnitId, "INTER_DISPLAY_HID");
        if (owner.callback != null) {
            owner.callback.close();
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Analytics.logEvent("APPLOVIN_" + adUnitId, "INTER_DISPLAY_CLK");

    }
}
