/*
 * Sets up the process-wide parts in a fixed order when the app is created. It publishes itself as
 * the static instance and creates two silent notification channels. It registers BoadCast and
 * CenterBoadCast for clock ticks, package changes, power events and the popup actions. It installs
 * a counter of started screens that drives inForeground and the last-exit time. Finally it starts
 * NotiService in the foreground and queues a RefreshTask on the four-thread executor.
 */
package com.lorvono.boost.junk.system;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.lorvono.boost.junk.system.serv.BoadCast;
import com.lorvono.boost.junk.system.serv.CenterBoadCast;
import com.lorvono.boost.junk.system.serv.NotiListenerService;
import com.lorvono.boost.junk.system.serv.NotiService;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.analytics.Analytics;
import app.boost.battery.NotificationHelper;
import app.boost.battery.PrefUtil;
import app.boost.battery.MemoryUtil;
import app.junk.RefreshTask;

/**
 * The application: the shared executor, the notification channels, the run-time receivers, the
 * foreground flag and the ongoing-bar service.
 */
public class WnApp extends Application {
    /**
     * Null until onCreate sets it, so getInstance() returns null to anything that runs before the
     * application is created.
     */
    public static WnApp instance;

    /** Runs the scans and other background work; long scans hold a thread each. */
    public final ScheduledExecutorService executor = Executors.newScheduledThreadPool(4);
    /** True while one of the app's screens is started. */
    public boolean inForeground;
    /** The installed apps as last loaded by refreshCache. */
    public List<ApplicationInfo> installedApps;
    /**
     * Count of screens between start and stop; only ForegroundTracker changes it, from lifecycle
     * callbacks on the main thread.
     */
    private int startedActivities;

    public static WnApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that code reached from the later steps, such as the receivers or
        // RefreshTask, can already use getInstance().
        instance = this;
        createNotificationChannel();
        registerReceivers();
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        startNotiService();
        executor.execute(new RefreshTask(this));
    }

    private void registerReceivers() {
        NotificationHelper config = NotificationHelper.getInstance();
        config.junkReceiver = new BoadCast();
        // Time ticks arrive once a minute and reach only receivers registered at run time, as this
        // one is.
        IntentFilter junkFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        junkFilter.addAction("com.lorvono.boost.junk.system.CANCEL_NOTI");
        junkFilter.addAction("com.lorvono.boost.junk.system.CONFIRM_NOTI");
        junkFilter.addAction("com.lorvono.boost.junk.system.RES_NOTI");
        registerReceiver(config.junkReceiver, junkFilter);

        config.centerReceiver = new CenterBoadCast();
        // Package add and remove intents carry a package: data URI, so this filter needs the data
        // scheme below or it would match none of them.
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        registerReceiver(config.centerReceiver, packageFilter);
        // Power, battery and popup intents carry no data URI, so they need a filter of their own:
        // a filter with a data scheme would reject them.
        IntentFilter centerFilter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        centerFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        centerFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        centerFilter.addAction("com.lorvono.boost.junk.system.CONFIRM_CENTER_NOTI");
        centerFilter.addAction("com.lorvono.boost.junk.system.CANCEL_CENTER_NOTI");
        centerFilter.addAction("com.lorvono.boost.junk.system.SETTINGS_NOTI");
        registerReceiver(config.centerReceiver, centerFilter);
    }

    private void startNotiService() {
        // ContextCompat uses startForegroundService from API 26 and plain startService before it.
        ContextCompat.startForegroundService(this, new Intent(this, NotiService.class));
    }

    public List<ApplicationInfo> getInstalledApps() {
        refreshCache();
        return installedApps;
    }

    /** channel_noti_HIGN carries the heads-ups, channel_noti_NORMAL the ongoing bar. */
    public void createNotificationChannel() {
        // Channels exist only from API 26; on older versions nothing is created here.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            NotificationChannel high = new NotificationChannel("channel_noti_HIGN", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            high.setSound(null, null);
            manager.createNotificationChannel(high);
            NotificationChannel normal = new NotificationChannel("channel_noti_NORMAL", getString(R.string.noti_bar_title), NotificationManager.IMPORTANCE_LOW);
            normal.setSound(null, null);
            manager.createNotificationChannel(normal);
        }
    }

    public void onNotiPermissionGranted() {
        // Creating a channel whose id already exists keeps a single channel of that id, so calling
        // it again here does not duplicate them.
        createNotificationChannel();
        startNotiService();
    }

    /** Asks the system to bind the notification listener again. */
    public void refreshNotiState() {
        NotiListenerService.resetComponent(this);
    }

    /** After a boost, battery or junk result: ends the background apps the boost counted. */
    public void refreshBoostState() {
        MemoryUtil.getInstance().scheduleMemoryRefresh();
    }

    /** Puts the app's resources in the selected language. */
    public void updateLocale() {
        // Works on a copy, so the configuration held by the resources changes only through
        // updateConfiguration.
        Configuration config = new Configuration(getResources().getConfiguration());
        config.setLocale(Analytics.getLocale(this));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /** Redraws the ongoing bar, the app's text outside its screens, in the new language. */
    public void reloadStrings() {
        // Starting a service that is already running makes no second instance; it delivers another
        // start command to the one that exists.
        startNotiService();
    }

    public void refreshCache() {
        installedApps = getPackageManager().getInstalledApplications(0);
    }

    /** Remote configuration is not fetched: there is no config server here. */
    public void refreshConfig() {
    }

    private final class ForegroundTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // When one screen opens another, the new one starts before the old one stops, so the
            // count stays above zero and inForeground does not drop during the switch.
            startedActivities++;
            inForeground = true;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
            // A negative count is reset to zero so an unmatched stop cannot leave later starts
            // short. Example: A and B start (count 2); A stops (1), still in the foreground; B
            // stops (0), so the app is in the background and the exit time is stored.
            if (startedActivities <= 0) {
                startedActivities = 0;
                inForeground = false;
                PrefUtil.putWnLong(WnApp.this, "PREF_LAST_EXIT_APP", System.currentTimeMillis());
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
