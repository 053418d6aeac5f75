/*
 * Loads native ads from AdMob and Facebook and shows them in a container, using a process-wide
 * singleton and static caches. showNative first renders a cached AdMob ad, then a ready cached
 * Facebook ad for the placement, and otherwise starts loadNative with AdMob. loadNative wraps the
 * caller's callback so that an AdMob failure moves on to Facebook. A Facebook failure ends the
 * chain unless a single retry is drawn. The firstTry flag labels which attempt the analytics
 * events belong to and gates that retry.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.boost.battery.PrefUtil;
import app.util.AppStrings;
import app.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads and shows native ads, trying AdMob first and Facebook as the fallback.
 */
public class NativeAdManager {

    /**
     * showNative resets this to true, and it turns false once the Facebook retry starts, so no
     * further retry happens until the next showNative. As an instance field on the singleton, it
     * is shared by loads for all placements.
     */
    public boolean firstTry = true;
    /**
     * Holds only the most recent AdMob holder, and each AdMob load replaces it whatever the
     * placement.
     */
    public static NativeAdHolder admobCache;
    /**
     * Maps placement keys to Facebook placement ids, and a key with no entry makes the Facebook
     * step fail at once.
     */
    public final Map<String, String> adUnitIds = new HashMap<>();
    /**
     * Keeps one Facebook holder per placement key, replaced on each Facebook load even before that
     * load completes.
     */
    public static final Map<String, FacebookNativeHolder> nativeCache = new HashMap<>();
    public static NativeAdManager instance;

    public NativeAdManager() {
        adUnitIds.put("BOOST_RESULT",   "YOUR_FB_PLACEMENT_ID_BOOST_RESULT");
        adUnitIds.put("BATTERY_RESULT", "YOUR_FB_PLACEMENT_ID_BATTERY_RESULT");
        adUnitIds.put("CLEAN_RESULT",   "YOUR_FB_PLACEMENT_ID_CLEAN_RESULT");
        adUnitIds.put("BIG_FILE_RESULT","YOUR_FB_PLACEMENT_ID_BIG_FILE_RESULT");
    }

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }


    // p selects the network: 1 = AdMob, 2 = Facebook.
    public final void loadNative(Context context, String adId, ViewGroup parentContainer,
                            final AdCallback callback, final int p) {
        // The wrapper passes results on to callback and logs them, and it uses the p captured from
        // this call to decide what a failure leads to.
        final AdCallback wrapper = new AdCallback() {
            @Override
            public void onLoaded() {
                if (callback != null) callback.onLoaded();
                Analytics.logEvent(adId, firstTry ? "showOk" : "showOkTwo");
            }

            @Override
            public void onFailed() {
                if (p == 2) {
                    Analytics.logEvent(adId, firstTry ? "NativeFailOne" : "NativeFailTwo");
                    int r = AppStrings.randomInt(100);
                    // A retry happens only while firstTry is still true and r is 0, and any other
                    // r ends the chain.
                    if (firstTry && r == 0) {
                        firstTry = false;
                        Analytics.logEvent(adId, "NatLoadStaTwo");
                        // The retry passes the original callback, not this wrapper. The new call
                        // therefore builds a fresh wrapper with firstTry already false, and a
                        // second Facebook failure reaches callback.onFailed.
                        loadNative(context, adId, parentContainer, callback, 2);
                        return;
                    }
                    if (callback != null) callback.onFailed();
                    Analytics.logEvent(adId, "NatLoadFailOver");
                } else {
                    Analytics.logEvent(adId, "NatLoadFail_" + p);
                    // For example, a failure at p = 1 logs NatLoadFail_1 and loads Facebook with p
                    // = 2. If that fails and no retry is drawn, callback.onFailed is called.
                    loadNative(context, adId, parentContainer, callback, p + 1);
                }
            }

            @Override
            public void onShown() {
                if (callback != null) callback.onShown();
                Analytics.logEvent(adId, firstTry ? "NativeLoadOk" : "NativeLoadOkTwo");
            }
        };
        // A p other than 1 or 2 loads nothing and never calls the callback.
        if (p != 1) {
            if (p == 2) {
                String fbUnitId = adUnitIds.get(adId);
                // A missing Facebook id counts as a failure and goes through the same
                // retry-or-fail logic.
                if (TextUtils.isEmpty(fbUnitId)) {
                    wrapper.onFailed();
                    return;
                }
                Analytics.logEvent("FB_" + adId, fbUnitId);
                FacebookNativeHolder facebook = new FacebookNativeHolder();
                if (!facebook.loading) {
                    facebook.loading = true;
                    com.facebook.ads.NativeAd facebookNative =
                            new com.facebook.ads.NativeAd(context, fbUnitId);
                    com.facebook.ads.NativeAdListener listener =
                            new FacebookNativeListener(facebook, adId, wrapper, parentContainer, context);
                    facebookNative.loadAd(facebookNative.buildLoadAdConfig().withAdListener(listener).build());
                    // The ad is stored on the holder after loadAd is called, and isReady checks it
                    // later.
                    facebook.nativeAd = facebookNative;
                }
                // The holder is cached right away so that showNative can find it once its load
                // finishes.
                nativeCache.put(adId, facebook);
            }
        } else {
            String admobUnitId = "YOUR_ADMOB_NATIVE_UNIT_ID";
            if (TextUtils.isEmpty(admobUnitId)) {
                wrapper.onFailed();
                return;
            }
            // A true NOT_SH_ADB flag in the wn_file preferences turns off AdMob, and failing here
            // sends the request on to Facebook through the wrapper.
            if (context.getSharedPreferences("wn_file", 0).getBoolean("NOT_SH_ADB", false)) {
                wrapper.onFailed();
                return;
            }
            Analytics.logEvent("ADMOB_" + adId, admobUnitId);
            NativeAdHolder admob = new NativeAdHolder();
            if (context.getSharedPreferences("wn_file", 0).getBoolean("NOT_SH_ADB", false)) {
                Analytics.logEvent("ADMOB_" + adId, "notShowAdmob");
                wrapper.onFailed();
            } else if (!admob.loading) {
                admob.loading = true;
                new AdLoader.Builder(context, admobUnitId)
                        .forNativeAd(new NativeAdLoadListener(admob, adId, parentContainer, context, wrapper))
                        .withAdListener(new AdmobNativeListener(admob, adId, wrapper, context))
                        .withNativeAdOptions(new NativeAdOptions.Builder().build())
                        .build()
                        .loadAd(new AdRequest.Builder().build());
            }
            // The cache is replaced even before this load finishes, and showNative checks nativeAd
            // before using it.
            admobCache = admob;
        }
    }

    public void showNative(Context context, String adId, ViewGroup container, AdCallback callback) {
        Analytics.logEvent(adId, "LOAD_NAT_STA");
        PrefUtil.resetAdbClickStatus();
        Analytics.logEvent("AD_NAT_TIMEOK");
        // The same preference also skips a cached AdMob ad, falling through to the Facebook cache.
        boolean noAds = context.getSharedPreferences("wn_file", 0).getBoolean("NOT_SH_ADB", false);
        if (!noAds && admobCache != null && admobCache.nativeAd != null) {
            Analytics.logEvent("ADMOB_" + adId, "LOAD_NAT_CAH");
            if (container != null) {
                Analytics.logEvent("ADMOB_" + adId, "LOAD_NAT_CAH_SH");
                admobCache.render(context, container, callback);
            }
            // When a cached ad is found but container is null, the method returns without
            // rendering and without calling the callback.
            return;
        }
        FacebookNativeHolder holder = nativeCache.get(adId);
        if (holder != null && holder.isReady()) {
            Analytics.logEvent("FB_" + adId, "LOAD_FB_NATIVE_CACHE");
            if (container != null) {
                Analytics.logEvent("FB_" + adId, "LOAD_FB_NATIVE_CACHE_SHOW");
                holder.renderInto(context, container, callback);
            }
            return;
        }
        Analytics.logEvent(adId, "LOAD_NAT_STA_ONE");
        // Resets firstTry so that a new show request can use the Facebook retry again.
        firstTry = true;
        loadNative(context, adId, container, callback, 1);
    }

    /**
     * In the Facebook path, FacebookNativeHolder.renderInto raises onLoaded after binding views,
     * FacebookNativeListener raises onShown after each load, and onFailed reports a load error.
     */
    public interface AdCallback {
        void onLoaded();
        void onFailed();
        void onShown();
    }
}
