package app.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import app.util.AppStrings;
import app.analytics.Analytics;

/**
 * Reads owner.callback at each event, so a callback set after construction is still used. A null
 * callback means events are only logged.
 */
public class AppLovinInterstitialListener implements MaxAdListener {
    public final InterstitialHolder owner;
    public final String adUnitId;

    public AppLovinInterstitialListener(InterstitialHolder owner, String adUnitId) {
        this.owner = owner;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        AppStrings.logWithBuilder(AppStrings.newBuilder("APPLOVIN_"), adUnitId, "INTER_LOADED");
        if (owner.callback != null) {
            owner.callback.onLoaded();
        }
        Analytics.logEvent(AppStrings.newBuilder("APPLOVIN_").append(adUnitId).append("_LOADED").toString());
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (owner.callback != null) {
            owner.callback.onLoadFailed();
        }
        Analytics.logEvent(AppStrings.newBuilder("APPLOVIN_").append(this.adUnitId).append("_FAIL").toString());
        Analytics.logEvent("APPLOVIN_" + this.adUnitId, AppStrings.newBuilder("INTER_LOAD_FAIL_ERR_").append(error.getMessage()).toString());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        AppStrings.logWithBuilder(AppStrings.newBuilder("APPLOVIN_"), adUnitId, "INTER_DISPLAY");

    }

    /**
     * A display failure is logged and reported to the callback as a failed show.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Analytics.logEvent(AppStrings.newBuilder("APPLOVIN_").append(adUnitId).toString(), AppStrings.newBuilder("INTER_DISPLAY_ERR_").append(error.getMessage()).toString());
        if (owner.callback != null) {
            owner.callback.onShowFailed();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AppStrings.logWithBuilder(AppStrings.newBuilder("APPLOVIN_"), adUnitId, "INTER_DISPLAY_HID");
        if (owner.callback != null) {
            owner.callback.close();
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        AppStrings.logWithBuilder(AppStrings.newBuilder("APPLOVIN_"), adUnitId, "INTER_DISPLAY_CLK");

    }
}
