/*
 * Pairs a MAX interstitial with the callback its listener notifies.
 */
package app.ads;

import com.applovin.mediation.ads.MaxInterstitialAd;

public class InterstitialHolder {
    public MaxInterstitialAd interstitial;
    public AdManager.InterstitialCallback callback;
}
