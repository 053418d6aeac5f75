/*
 * Builds and pushes the whole content of one kind of home screen widget: the date and time, RAM
 * use, battery level and a storage figure, plus tap targets for four screens. updateWidget is
 * called for each id from onUpdate. Once the receiver exists, WidgetBoadCast also calls it on
 * every minute tick, which keeps the clock moving. The first updateWidget call registers a
 * WidgetBoadCast for ACTION_TIME_TICK on the application context; onDisabled unregisters it and
 * clears the field. The other callbacks log WIDG_SUC events or only call super.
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

import app.analytics.Analytics;

import app.boost.battery.BatteryMonitor;
import app.boost.battery.JunkCleaner;
import app.boost.battery.MemoryUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WnAllLocalWidgetProvider extends AppWidgetProvider {
    /**
     * Static, so one registration serves every instance of this provider in the process; null
     * before the first updateWidget call and again after onDisabled.
     */
    public static WidgetBoadCast widgetBoadCast;


    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        if (widgetBoadCast == null) {
            widgetBoadCast = new WidgetBoadCast();
            // The filter lists only ACTION_TIME_TICK, so this registration never delivers the
            // click actions WidgetBoadCast also handles.
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
            WnApp.getInstance().registerReceiver(widgetBoadCast, intentFilter);
        }
        // updateAppWidget replaces the whole view set for the id, so every text and click target
        // is set again on each call.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.all_tran_bg_local_widget_layout);
        // Day of week plus year-month-day in the default locale, then a 24-hour clock, both read
        // at call time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE, yyyy-MM-dd");
        String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        remoteViews.setTextViewText(R.id.tv_time_data_wt_all, date);
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");
        String time = simpleDateFormat1.format(new Date(System.currentTimeMillis()));
        remoteViews.setTextViewText(R.id.tv_hh_mm_wt_all, time);

        // ram
        int usePercent1 = MemoryUtil.getInstance().getUsedPercent();
        // RAM and battery get a "%" suffix; the storage value below is shown as returned, with no
        // unit added.
        remoteViews.setTextViewText(R.id.tv_ram_wt_all, usePercent1 + "%");
        // battery
        remoteViews.setTextViewText(R.id.tv_battery_percent_wt_all, BatteryMonitor.getInstance().getBatteryCapacity() + "%");

        // junk
        remoteViews.setTextViewText(R.id.tv_junk_wt_all, String.valueOf(JunkCleaner.getInstance().getStorageUsage()));

        int flags_w = PendingIntent.FLAG_UPDATE_CURRENT;
        // From Android 12 a PendingIntent must state its mutability, so the flags become
        // FLAG_IMMUTABLE alone there; earlier versions use FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags_w = PendingIntent.FLAG_IMMUTABLE;
        }

        // Each tile has its own request code, 12 to 15; the settings tile opens MainActivity with
        // no extra and no intent flags, unlike the feature tiles.
        remoteViews.setOnClickPendingIntent(R.id.iv_settings_wt_all, PendingIntent.getActivity(context, 15,
            new Intent(WnApp.getInstance(), MainActivity.class), flags_w));

        // boost
        Intent bs_intent = new Intent(WnApp.getInstance(), BoostActivity.class);
        bs_intent.putExtra("WIDGET_TAG", true);
        // Each feature tile passes WIDGET_TAG = true and starts its activity in a new task after
        // clearing any existing one.
        bs_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        remoteViews.setOnClickPendingIntent(R.id.rl_boost_item_wt_all, PendingIntent.getActivity(context,
            12, bs_intent, flags_w));

        Intent b_intent = new Intent(WnApp.getInstance(), BatteryActivity.class);
        b_intent.putExtra("WIDGET_TAG", true);
        b_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        remoteViews.setOnClickPendingIntent(R.id.rl_battery_item_wt_all, PendingIntent.getActivity(context,
            13, b_intent, flags_w));

        Intent b_intent_j = new Intent(WnApp.getInstance(), JunkCleanActivity.class);
        b_intent_j.putExtra("WIDGET_TAG", true);
        b_intent_j.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        remoteViews.setOnClickPendingIntent(R.id.rl_junk_item_wt_all, PendingIntent.getActivity(context,
            14, b_intent_j, flags_w));

        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Logged once per deletion broadcast, which may cover several ids.
        Analytics.logEvent("WIDG_SUC", "AllLocal_Deleted");
    }

    @Override
    public void onDisabled(Context context) {
        // Called when the last instance of this provider is removed; nulling the field lets a
        // later updateWidget register a fresh receiver.
        Analytics.logEvent("WIDG_SUC", "AllLocal_Disabled");
        if (widgetBoadCast != null) {
            WnApp.getInstance().unregisterReceiver(widgetBoadCast);
            widgetBoadCast = null;
        }
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Analytics.logEvent("WIDG_SUC", "AllLocal_Enabled");
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // One event per update broadcast, then every id in the batch is redrawn.
        Analytics.logEvent("WIDG_SUC", "AllLocal_Update");
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
