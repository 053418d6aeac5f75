/*
 * Drives the all-white home-screen widget, which shows the current date and time with RAM, battery
 * and storage figures and gives each figure its own shortcut. onUpdate calls updateWidget once for
 * each placed instance. updateWidget first makes sure a shared minute-tick receiver is registered
 * on the application object, then builds a fresh RemoteViews and pushes it. The static
 * widgetReceiver is the only state shared across calls and provider instances: updateWidget
 * creates it when it is null, and onDisabled unregisters and clears it, so the next update
 * registers it again.
 */
package com.lorvono.boost.junk.system.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.BatteryActivity;
import com.lorvono.boost.junk.system.act.BoostActivity;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;
import com.lorvono.boost.junk.system.act.MainActivity;

import app.boost.battery.BatteryMonitor;
import app.boost.battery.MemoryUtil;
import app.boost.battery.JunkCleaner;
import app.analytics.Analytics;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WnAllWhiteWidgetProvider extends AppWidgetProvider {
    /**
     * Kept static because the system creates a new provider object for each widget broadcast;
     * registering through the application object lets the receiver outlive that short-lived
     * instance.
     */
    public static WidgetBoadCast widgetReceiver;
    public static void updateWidget( Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // ACTION_TIME_TICK is delivered once a minute and only to receivers registered in code, so
        // it is registered here rather than declared; the null check stops repeated updates from
        // adding a second registration.
        if (widgetReceiver == null) {
            widgetReceiver = new WidgetBoadCast();
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
            WnApp.getInstance().registerReceiver(widgetReceiver, intentFilter);
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_widget_small_day_time);
        // Both formats use the device's default locale: the date line is an abbreviated weekday
        // followed by year-month-day, and the time line is a 24-hour clock such as 14:05.
        remoteViews.setTextViewText(R.id.tv_date, new SimpleDateFormat("EE, yyyy-MM-dd").format(new Date(System.currentTimeMillis())));
        remoteViews.setTextViewText(R.id.tv_time, new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis())));
        remoteViews.setTextViewText(R.id.tv_progress_ram, MemoryUtil.getInstance().getUsedPercent() + "%");

        remoteViews.setTextViewText(R.id.tv_progress_battery, BatteryMonitor.getInstance().getBatteryCapacity() + "%");
        // Appending an empty string turns the storage value into text; unlike the RAM and battery
        // figures, it gets no percent sign.
        remoteViews.setTextViewText(R.id.tv_progress_file, JunkCleaner.getInstance().getStorageUsage() + "");
        // From API 31 a PendingIntent must state its mutability, so immutable is chosen there;
        // older versions use FLAG_UPDATE_CURRENT, which replaces the extras of a matching existing
        // PendingIntent.
        int type = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        // Request codes 15, 12, 13 and 14 keep the four PendingIntents of this widget apart.
        remoteViews.setOnClickPendingIntent(R.id.lin_root, PendingIntent.getActivity(context, 15, new Intent(WnApp.getInstance(), MainActivity.class), type));

        Intent ramIntent = new Intent(WnApp.getInstance(), BoostActivity.class);
        ramIntent.putExtra("WIDGET_TAG", true);
        // A launch from a widget has no calling activity, so NEW_TASK is required; CLEAR_TASK
        // empties the target task first, and the WIDGET_TAG extra marks the launch as coming from
        // the widget.
        ramIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        remoteViews.setOnClickPendingIntent(R.id.img_ram, PendingIntent.getActivity(context, 12, ramIntent, type));

        Intent batteryIntent = new Intent(WnApp.getInstance(), BatteryActivity.class);
        batteryIntent.putExtra("WIDGET_TAG", true);
        batteryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        remoteViews.setOnClickPendingIntent(R.id.img_battery, PendingIntent.getActivity(context, 13, batteryIntent, type));
        Intent junkIntent = new Intent(WnApp.getInstance(), JunkCleanActivity.class);
        junkIntent.putExtra("WIDGET_TAG", true);
        junkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        remoteViews.setOnClickPendingIntent(R.id.img_file, PendingIntent.getActivity(context, 14, junkIntent, type));
        // Replaces the whole view set of this instance with the one built above.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Analytics.logEvent("WIDG_SUC", "AllWhite_onDeleted");
    }
    @Override
    public void onDisabled(Context context) {
        Analytics.logEvent("WIDG_SUC", "AllWhite_onDisabled");
        // onDisabled runs when the last instance of this widget is removed; unregistering the
        // receiver and nulling the field lets a later updateWidget register a new one.
        if (widgetReceiver != null) {
            WnApp.getInstance().unregisterReceiver(widgetReceiver);
            widgetReceiver = null;
        }
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Analytics.logEvent("WIDG_SUC", "AllWhite_onEnabled");
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // One analytics event is logged per broadcast, not per instance; each id is then rebuilt
        // in full.
        Analytics.logEvent("WIDG_SUC", "AllWhite_onUpdate");
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
