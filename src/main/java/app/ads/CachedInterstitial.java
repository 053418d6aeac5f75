/*
 * Holds one AdMob interstitial, its event callback and whether it is loaded.
 */
package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class CachedInterstitial {
    public InterstitialAd ad;
    public AdManager.InterstitialCallback callback;
    public boolean loaded;
}
