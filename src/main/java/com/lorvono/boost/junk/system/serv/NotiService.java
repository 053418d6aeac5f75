/*
 * Runs a foreground service that posts an ongoing bar with three buttons opening BoostActivity,
 * BatteryActivity and JunkCleanActivity. Each button intent carries the extra noti_tag = true.
 * onCreate schedules NotiBarRefreshTask on the app executor every ten minutes, and onDestroy
 * cancels it. Each start first lets NotificationHelper show a notification chosen by the intent's
 * extras, then rebuilds the bar and falls back to a bare notification under the same id if that
 * fails.
 */
package com.lorvono.boost.junk.system.serv;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.ArrayMap;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.analytics.Analytics;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.BatteryActivity;
import com.lorvono.boost.junk.system.act.BoostActivity;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;
import com.flurry.android.FlurryAgent;

import f.d.a.a.a.notification.NotiBarRefreshTask;
import f.d.a.a.a.notification.NotiViewUpdateTask;
import app.boost.battery.NotificationHelper;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class NotiService extends Service {

    /**
     * Zero until the first onCreate of this instance. Setting it makes the guard schedule the
     * refresh task only once.
     */
    public long lastStartTime = 0;
    /**
     * Kept so that onDestroy can cancel the repeating refresh.
     */
    public ScheduledFuture<?> refreshTask;

    public final void showNotification() {
        Context context = Analytics.wrapContext(WnApp.getInstance());
        RemoteViews rComposer = new RemoteViews("com.lorvono.boost.junk.system", R.layout.batt_notification);

        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, "channel_noti_NORMAL");
        } else {
            builder = new NotificationCompat.Builder(context);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }
        rComposer.setTextViewText(R.id.top_tv, context.getResources().getString(R.string.noti_bar_title));
        rComposer.setTextViewText(R.id.battery_tv, context.getResources().getString(R.string.scan_battery));
        rComposer.setTextViewText(R.id.boost_tv, context.getResources().getString(R.string.rich_boost));

        int flag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        Intent pIntentBoost = new Intent(WnApp.getInstance(), BoostActivity.class);
        pIntentBoost.putExtra("noti_tag", true);
        pIntentBoost.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request codes 1, 2 and 3 give each button its own PendingIntent.
        PendingIntent pIntent1 = PendingIntent.getActivity(context, 1, pIntentBoost, flag);
        rComposer.setOnClickPendingIntent(R.id.function1, pIntent1);
        Intent pIntentBattery = new Intent(WnApp.getInstance(), BatteryActivity.class);
        pIntentBattery.putExtra("noti_tag", true);
        pIntentBattery.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent fIntent2 = PendingIntent.getActivity(context, 2, pIntentBattery, flag);
        rComposer.setOnClickPendingIntent(R.id.function2, fIntent2);
        Intent fIntent = new Intent(WnApp.getInstance(), JunkCleanActivity.class);
        fIntent.putExtra("noti_tag", true);
        fIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pIntent3 = PendingIntent.getActivity(context, 3, fIntent, flag);
        rComposer.setOnClickPendingIntent(R.id.function3, pIntent3);
        Notification fNotification = builder
                .setAutoCancel(false)
                .setContent(rComposer)
                .setOngoing(true)
                .setSmallIcon(R.mipmap.noti_icon_normal)
                .build();
        // Id 2903548 differs from the 2903550 used by NotiListenerService, so the two foreground
        // notifications do not replace each other.
        startForeground(2903548, fNotification);
        // The same RemoteViews and builder used for the posted notification are handed to
        // NotiViewUpdateTask on the app executor, after startForeground.
        WnApp.getInstance().executor.execute(new NotiViewUpdateTask(this, context, rComposer, builder));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(Analytics.wrapContext(newBase));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if(lastStartTime == 0){
            Analytics.logEvent("NOTIBAR_START");
            lastStartTime = System.currentTimeMillis();
            // The first run comes ten minutes after creation, then one every ten minutes at a
            // fixed rate, each given this service and the NotificationManager.
            refreshTask = WnApp.getInstance().executor.scheduleAtFixedRate(new NotiBarRefreshTask(this, notificationManager), 10, 10, TimeUnit.MINUTES);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The refresh scheduled in onCreate ends with this service.
        if (refreshTask != null) {
            // cancel(false) stops future runs but lets a run already in progress finish.
            refreshTask.cancel(false);
        }
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service, so both checks test for it.
        // SER_FULL_INTENT is checked first. SER_CENTER_FULL_INTENT passes center_noti, which
        // defaults to 0.
        if (intent != null && intent.getBooleanExtra("SER_FULL_INTENT", false)) {
            NotificationHelper.getInstance().showNotificationInBackground();
        } else if (intent != null && intent.getBooleanExtra("SER_CENTER_FULL_INTENT", false)) {
            NotificationHelper.getInstance().showNotification(intent.getIntExtra("center_noti", 0));
        }
        Analytics.logEvent("NOTIBAR_ON_START");
        try {
            // Every start rebuilds and re-posts the bar, whatever the extras were.
            showNotification();
        } catch (Exception e) {
            // The error message is logged and a bare ongoing notification keeps the service in the
            // foreground, without the buttons.
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("msg", e.getMessage());
            FlurryAgent.logEvent("ERROR", map);
            Context context = Analytics.wrapContext(WnApp.getInstance());
            NotificationCompat.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new NotificationCompat.Builder(context, "channel_noti_NORMAL");
            } else {
                builder = new NotificationCompat.Builder(context);
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            }
            startForeground(2903548, builder
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setSmallIcon(R.mipmap.noti_icon_normal).build());
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
