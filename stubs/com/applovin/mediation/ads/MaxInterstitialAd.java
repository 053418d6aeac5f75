// Stand-in for AppLovin MAX (an ad service is not rebuilt): every load fails, nothing is ever ready.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdLoadFailed(adUnitId, () -> "No fill: ads are not served in this build");
        }
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
