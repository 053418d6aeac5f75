/*
 * Picks and shows interstitial ads per placement, preferring a loaded AdMob ad and falling back to
 * a ready AppLovin MAX ad. showInterstitial checks the two static caches. When neither holds a
 * ready ad, it reports no cache and calls loadInterstitial at step 1, whose wrapper callback moves
 * an AdMob failure on to step 2 (MAX) and may retry MAX once. Holders are cached when a load
 * starts and set to null after a show.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.BigFileCleanActivity;
import com.lorvono.boost.junk.system.act.BoostActivity;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.analytics.Analytics;
import app.boost.battery.PrefUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AdManager {
    public static AdManager instance;
    /**
     * Keyed by the AdMob unit id, which every load shares, so each new load replaces the previous
     * holder whatever its placement.
     */
    public static final Map<String, CachedInterstitial> interstitialCache = new HashMap<>();
    /**
     * Keyed by MAX unit id, not by placement; all four placements map to the same id string, so
     * one placement's load overwrites another placement's holder.
     */
    public static final Map<String, InterstitialHolder> maxAdCache = new HashMap<>();
    /**
     * Static but filled only by the constructor, so it is empty until an instance exists; an
     * unknown placement gives null.
     */
    public static final Map<String, String> adUnitIds = new HashMap<>();

    /**
     * Reset to true by showInterstitial before each fresh load chain and set false when the extra
     * MAX retry is taken, which allows at most one retry per reset.
     */
    public boolean firstAttempt = true;

    public AdManager() {
        adUnitIds.put("BOOST_INTER", "YOUR_MAX_AD_UNIT_ID");
        adUnitIds.put("BATTERY_INTER", "YOUR_MAX_AD_UNIT_ID");
        adUnitIds.put("CLEAN_INTER", "YOUR_MAX_AD_UNIT_ID");
        adUnitIds.put("BIG_FILE_INTER", "YOUR_MAX_AD_UNIT_ID");
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * True only for the three listed screen types when their class's static flag is set; any other
     * activity gives false. Callers then return without showing and without any callback, and the
     * ad stays cached.
     */
    public final boolean isAdBlockedScreen(Activity activity) {
        if (activity instanceof JunkCleanActivity && JunkCleanActivity.destroyed) {
            return true;
        }
        if (activity instanceof BigFileCleanActivity && BigFileCleanActivity.destroyedFlag) {
            return true;
        }
        return activity instanceof BoostActivity && BoostActivity.boostDestroyed;
    }

    /**
     * Step 1 loads AdMob, step 2 loads MAX, and any other value starts nothing. The wrapper logs
     * each event, forwards it to the nullable listener, and its failure handler drives the
     * fallback chain.
     */
    public final void loadInterstitial(Activity activity, String placement, @Nullable InterstitialCallback listener, int step) {

        InterstitialCallback wrapper = new InterstitialCallback() {
            @Override
            public void close() {
                Analytics.logEvent("Inter_SHOW_Close");
                if (listener != null) listener.close();
            }

            @Override
            public void onLoadFailed() {
                // Step 2 is the last network, so a failure here either takes the extra MAX retry
                // or ends the chain. For example, AdMob fails (logging InterLoadFail_1), MAX
                // fails, and then the listener gets onLoadFailed.
                if (step == 2) {
                    if (firstAttempt) Analytics.logEvent(placement, "InterFailOne");
                    else Analytics.logEvent(placement, "InterFailTwo");

                    // one extra AppLovin attempt, with a 1 in 100 chance
                    if (firstAttempt && new Random().nextInt(100) == 0) {
                        firstAttempt = false;
                        Analytics.logEvent(placement, "InterStartTwo");
                        loadInterstitial(activity, placement, listener, 2);
                    } else {
                        if (listener != null) listener.onLoadFailed();
                        Analytics.logEvent(placement, "InterLoadFailOver");
                    }
                } else {
                    Analytics.logEvent(placement, "InterLoadFail_" + step);
                    loadInterstitial(activity, placement, listener, step + 1);
                }
            }

            @Override
            public void onLoaded() {
                if (firstAttempt) Analytics.logEvent(placement, "Inter_Loaded");
                else Analytics.logEvent(placement, "InterLoadedTwo");
                if (listener != null) listener.onLoaded();
            }

            @Override
            public void onShowFailed() {
                Analytics.logEvent("Inter_SHOW_ERROR");
                if (listener != null) listener.onShowFailed();
            }

            @Override
            public void onNoCache() {
                Analytics.logEvent(placement, "Inter_NoCache");
                if (listener != null) listener.onNoCache();
            }

            @Override
            public void onShown() {
                Analytics.logEvent("Inter_SHOW");
                if (listener != null) listener.onShown();
            }

            @Override
            public void onCached() {
                Analytics.logEvent(placement, "Inter_Cache");
                if (listener != null) listener.onCached();
            }
        };
        if (step != 1) {
            if (step == 2) {
                // MAX AppLovin
                Analytics.logEvent("APPLOVIN_" + placement);
                // An unknown placement or empty id fails at once through the wrapper, so it may
                // still take the extra retry, which fails the same way before onLoadFailed reaches
                // the listener.
                String adUnitId = adUnitIds.get(placement);
                if (TextUtils.isEmpty(adUnitId)) {
                    wrapper.onLoadFailed();
                    return;
                }
                Analytics.logEvent("APPLOVIN_START_" + placement, adUnitId);
                InterstitialHolder holder = new InterstitialHolder();
                if (TextUtils.isEmpty(adUnitId)) {
                    wrapper.onLoadFailed();
                } else {
                    holder.callback = wrapper; // Store callback for this load
                    holder.interstitial = new MaxInterstitialAd(adUnitId, activity);
                    Analytics.logEvent("APPLOVIN_" + placement + "_LOAD_STA");

                    holder.interstitial.setListener(new AppLovinInterstitialListener(holder, placement));
                    holder.interstitial.loadAd();
                }
                // Cached before the load finishes; showInterstitial uses a MAX holder only once
                // isReady() is true, so an in-flight load counts as no cache.
                maxAdCache.put(adUnitId, holder);
            }
        } else {
            // ADMOB Implementation
            String adUnitId = "ca-app-pub-0000000000000000/0000000000";
            if (TextUtils.isEmpty(adUnitId)) {
                wrapper.onLoadFailed();
                return;
            }

            // With NOT_SH_ADB true, AdMob is skipped: the failure moves the chain straight to MAX,
            // and nothing is cached under the AdMob id.
            if (activity.getSharedPreferences("wn_file", Context.MODE_PRIVATE).getBoolean("NOT_SH_ADB", false)) {
                wrapper.onLoadFailed();
                return;
            }
            Analytics.logEvent("ADMOB_" + placement, adUnitId);

            CachedInterstitial holder = new CachedInterstitial();
            holder.callback = wrapper; // Store callback for this load

            if (activity.getSharedPreferences("wn_file", Context.MODE_PRIVATE).getBoolean("NOT_SH_ADB", false)) {
                Analytics.logEvent("ADMOB_" + placement, "notShowAdmob");
                if (holder.callback != null) {
                    holder.callback.onLoadFailed();
                }
            } else {
                Analytics.logEvent("ADMOB_" + placement + "_LOAD_STA");
                // Asynchronous; InterstitialLoadCallback later sets holder.ad and loaded, and a
                // failure there calls the wrapper, which starts the MAX step.
                InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(),
                        new InterstitialLoadCallback(holder, placement));
            }
            interstitialCache.put(adUnitId, holder);
        }
    }

    /**
     * With showImmediately false, a ready ad only triggers onCached and stays cached. Without a
     * ready ad, it reports onNoCache and starts a load chain; the listener later gets onLoaded or
     * onLoadFailed, but nothing is shown until the caller calls again.
     */
    public void showInterstitial(Activity activity, String placement,
                                 boolean showImmediately,
                                 @Nullable InterstitialCallback listener) {
        Analytics.logEvent(placement, "INTER_START_LOAD");
        PrefUtil.resetAdbClickStatus();
        if (showImmediately) Analytics.logEvent("AD_IN_TIMEOK");

        String adUnitIdAdmob = "ca-app-pub-0000000000000000/0000000000"; // Get AdMob ID
        CachedInterstitial admobHolder = interstitialCache.get(adUnitIdAdmob);

        // AdMob is tried first; MAX is checked only when this is false.
        boolean admobCached = !activity.getSharedPreferences("wn_file", Context.MODE_PRIVATE).getBoolean("NOT_SH_ADB", false) && admobHolder != null && admobHolder.ad != null && admobHolder.loaded;

        if (admobCached) {
            // ADMOB Cached logic
            Analytics.logEvent("ADMOB_" + placement, "INTER_LOAD_CACHE");
            if (listener != null) listener.onCached();
            if (showImmediately) {
                if (isAdBlockedScreen(activity)) return;
                // Replacing the callback sends later AdShowCallback events (close, show failure)
                // straight to the caller's listener, bypassing the wrapper's logging.
                admobHolder.callback = listener;

                Analytics.logEvent("ADMOB_" + placement, "INTER_SH_STA");
                if (admobHolder.ad != null && admobHolder.loaded) {
                    admobHolder.ad.setFullScreenContentCallback(new AdShowCallback(admobHolder, placement, activity));
                    admobHolder.ad.show(activity);
                    // onShown follows right after the show() call, not the ad's appearance;
                    // clearing loaded keeps this ad from being offered again.
                    admobHolder.loaded = false;
                    Analytics.logEvent("ADMOB_" + placement, "SHOW_OK");
                    Analytics.logEvent("AD_IN_SHOWN");
                    if (admobHolder.callback != null) {
                        admobHolder.callback.onShown();
                    }
                    Analytics.logEvent("ADMOB_" + placement + "_SH");
                    // The counter is capped at 14. A stored 11 gives i=12, which logs IPU_12 and
                    // stores 12; a stored 14 gives i=15, which is not stored, so IPU_12 logs only
                    // on the step from 11.
                    int i = PrefUtil.getWnInt(WnApp.getInstance(), "SHOW_AD_TIMES") + 1;
                    if (i == 12) Analytics.logEvent("IPU_12");
                    if (i < 15) PrefUtil.putWnInt(WnApp.getInstance(), "SHOW_AD_TIMES", i);
                } else {
                    Analytics.logEvent("ADMOB_" + placement, "SHOW_ERR");
                    if (admobHolder.callback != null) {
                        admobHolder.callback.onShowFailed();
                    }
                    Analytics.logEvent("ADMOB_" + placement + "_SH_ERR");
                }
                // Runs only after a show attempt; a blocked screen or showImmediately false leaves
                // the entry in place for a later call.
                interstitialCache.put(adUnitIdAdmob, null);
            }
        } else {
            // MAX AppLovin logic if AdMob not ready
            String adUnitId = adUnitIds.get(placement);
            InterstitialHolder applovinHolder = maxAdCache.get(adUnitId);
            boolean maxCached = (applovinHolder != null && applovinHolder.interstitial != null && applovinHolder.interstitial.isReady());

            if (maxCached) {
                Analytics.logEvent("APPLOVION_LOAD_CACHE", placement);
                if (listener != null) listener.onCached();
                if (showImmediately) {
                    if (isAdBlockedScreen(activity)) return;
                    applovinHolder.callback = listener;

                    Analytics.logEvent("APPLOVIN_" + placement, "INTER_SH_STA");
                    if (applovinHolder.interstitial != null && applovinHolder.interstitial.isReady()) {
                        Analytics.logEvent("APPLOVIN_" + placement, "INTER_SH_OK");
                        applovinHolder.interstitial.showAd();
                        if (applovinHolder.callback != null) {
                            applovinHolder.callback.onShown();
                        }
                        Analytics.logEvent("AD_IN_SHOWN");
                        Analytics.logEvent("APPLOVIN_" + placement + "_SHOW");
                        int i = PrefUtil.getWnInt(WnApp.getInstance(), "SHOW_AD_TIMES") + 1;
                        if (i == 12) Analytics.logEvent("IPU_12");
                        if (i < 15) PrefUtil.putWnInt(WnApp.getInstance(), "SHOW_AD_TIMES", i);
                    } else {
                        Analytics.logEvent("APPLOVIN_" + placement, "INTER_SH_ERR");
                        if (applovinHolder.callback != null) {
                            applovinHolder.callback.onShowFailed();
                        }
                        Analytics.logEvent("APPLOVIN_" + placement + "_SHOW_ERR");
                    }
                    // Clears the shared MAX id entry, dropping the holder whatever placement
                    // loaded it.
                    maxAdCache.put(adUnitId, null);
                }
            } else {
                // NO CACHE
                if (listener != null) listener.onNoCache();
                // Lets the new chain take its extra MAX retry.
                firstAttempt = true;
                Analytics.logEvent(placement, "INTER_LOAD_NO_ONE");
                loadInterstitial(activity, placement, listener, 1);
            }
        }
    }

    public interface InterstitialCallback {
        void onLoaded();

        void onCached();

        void onLoadFailed();

        void onNoCache();

        void onShown();

        void onShowFailed();

        void close();
    }
}
