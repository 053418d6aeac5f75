/*
 * Covers the notification database and the ad wrappers without any screen. The first test writes
 * per-app clean flags and cleaned notifications through NotiDbManager, rebuilding the singleton so
 * reads go through a new manager. The second shows that with no ad served, the interstitial and
 * native wrappers call each caller's failure paths in a fixed order.
 */
package com.lorvono.boost.junk.system;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import app.ads.AppLovinInterstitialListener;
import app.ads.InterstitialHolder;
import app.ads.NativeAdManager;
import f.d.a.a.a.db.AppNotiCleanEntity;
import f.d.a.a.a.db.NotiCleanInfoEntity;
import f.d.a.a.a.db.NotiDbManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {
    @Test
    public void notificationDatabaseStoresAppsAndCleanedNotifications() {
        // Cleared first so the manager is built against this test's application.
        NotiDbManager.instance = null;
        NotiDbManager db = NotiDbManager.getInstance();
        db.getAppNotiCleanDao().insert(new AppNotiCleanEntity(null, "com.chat", true));
        assertNull(db.queryAppNotiCleanByPkg("com.other"));
        AppNotiCleanEntity row = db.queryAppNotiCleanByPkg("com.chat");
        assertTrue(row.clean);
        row.clean = false;
        // Writing a row whose id already exists replaces it; the next read sees clean as false.
        db.insertAppNotiCleanList(List.of(row));
        // Dropping the singleton makes the next check go through a newly built manager, not the
        // one that wrote.
        NotiDbManager.instance = null;
        assertFalse(NotiDbManager.getInstance().queryAppNotiCleanByPkg("com.chat").clean);

        db = NotiDbManager.getInstance();
        db.getNotiCleanInfoDao().insert(new NotiCleanInfoEntity(null, "old", "a", "com.chat", 1000L));
        db.getNotiCleanInfoDao().insert(new NotiCleanInfoEntity(null, "new", "b", "com.chat", 2000L));
        List<NotiCleanInfoEntity> stored = db.queryNotiCleanInfos();
        // Rows come back ordered by time, newest (2000) before oldest (1000), whatever the order
        // they were inserted in.
        assertEquals("new", stored.get(0).title);
        assertEquals("old", stored.get(1).title);
        db.getNotiCleanInfoDao().deleteAll();
        assertTrue(db.queryNotiCleanInfos().isEmpty());
        // The system UI package is reported as in the list.
        assertFalse(db.isNotInList("com.android.systemui"));
    }

    @Test
    public void withNoAdServedTheCallersNoAdPathsRun() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        AdManager.InterstitialCallback listener = new AdManager.InterstitialCallback() {
            public void onLoaded() { events.add("loaded"); }
            public void onCached() { events.add("cached"); }
            public void onLoadFailed() { events.add("loadFailed"); }
            public void onNoCache() { events.add("noCache"); }
            public void onShown() { events.add("shown"); }
            public void onShowFailed() { events.add("showFailed"); }
            public void close() { events.add("close"); }
        };
        // No interstitial is cached, so the callback gets noCache and then loadFailed, and nothing
        // else.
        AdManager.getInstance().showInterstitial(activity, "BATTERY_INTER", true, listener);
        assertEquals(List.of("noCache", "loadFailed"), events);
        // a MAX ad that fails to display reports it, so the caller moves on
        InterstitialHolder holder = new InterstitialHolder();
        holder.callback = listener;
        // The display failure is passed a null ad and an error built from a lambda; the holder's
        // callback then gets showFailed.
        new AppLovinInterstitialListener(holder, "BATTERY_INTER").onAdDisplayFailed(null, () -> "display failed");
        assertEquals(List.of("noCache", "loadFailed", "showFailed"), events);

        List<String> natives = new ArrayList<>();
        NativeAdManager.getInstance().showNative(activity, "CLEAN_RESULT", null, new NativeAdManager.AdCallback() {
            public void onLoaded() { natives.add("loaded"); }
            public void onFailed() { natives.add("failed"); }
            public void onShown() { natives.add("shown"); }
        });
        // The native request calls onFailed once and never onLoaded or onShown.
        assertEquals(List.of("failed"), natives);
    }
}
