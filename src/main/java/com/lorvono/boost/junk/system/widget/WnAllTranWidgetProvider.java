/*
 * Builds and pushes the full content of the transparent-background variant of the "All" widget. It
 * shows the date and time, RAM use, battery level and a storage figure, and sets tap targets for
 * the main screen and three feature screens. onUpdate calls updateWidget for every id, and
 * WidgetBoadCast calls it on each minute tick. The first updateWidget call registers that receiver
 * for ACTION_TIME_TICK on the application context; onDisabled removes it and resets the field. The
 * remaining callbacks log AllTran events or defer to super.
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

public class WnAllTranWidgetProvider extends AppWidgetProvider {
    /**
     * Static and separate from WnAllLocalWidgetProvider's field; it is null until updateWidget
     * first runs and again once onDisabled has unregistered it.
     */
    public static WidgetBoadCast widgetBoadCast;


    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        if (widgetBoadCast == null) {
            widgetBoadCast = new WidgetBoadCast();
            // Only the minute tick is in this filter, so the custom click actions never arrive
            // through this registration.
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
            WnApp.getInstance().registerReceiver(widgetBoadCast, intentFilter);
        }

        // A fresh RemoteViews is built each time because updateAppWidget replaces everything shown
        // for the id.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.all_tran_bg_layout);
        // The date reads day of week then year-month-day in the default locale; the time uses a
        // 24-hour clock, both taken when this runs.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE, yyyy-MM-dd");
        String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        remoteViews.setTextViewText(R.id.tv_time_data_wt_all, date);
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");
        String time = simpleDateFormat1.format(new Date(System.currentTimeMillis()));
        remoteViews.setTextViewText(R.id.tv_hh_mm_wt_all, time);

        // ram
        int usePercent1 = MemoryUtil.getInstance().getUsedPercent();
        // RAM and battery values are shown with a "%" suffix; the storage number below is shown
        // raw, with no unit.
        remoteViews.setTextViewText(R.id.tv_ram_wt_all, usePercent1 + "%");
        // battery
        remoteViews.setTextViewText(R.id.tv_battery_percent_wt_all, BatteryMonitor.getInstance().getBatteryCapacity() + "%");

        // junk
        remoteViews.setTextViewText(R.id.tv_junk_wt_all, String.valueOf(JunkCleaner.getInstance().getStorageUsage()));

        int flags_w = PendingIntent.FLAG_UPDATE_CURRENT;
        // Android 12 and later require an explicit mutability flag, so there the value is
        // FLAG_IMMUTABLE alone instead of FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags_w = PendingIntent.FLAG_IMMUTABLE;
        }

        // These request codes and targets match WnAllLocalWidgetProvider's, so both widget kinds
        // get equal PendingIntents for each tile.
        remoteViews.setOnClickPendingIntent(R.id.iv_settings_wt_all, PendingIntent.getActivity(context, 15,
            new Intent(WnApp.getInstance(), MainActivity.class), flags_w));

        // boost
        Intent bs_intent = new Intent(WnApp.getInstance(), BoostActivity.class);
        bs_intent.putExtra("WIDGET_TAG", true);
        // Feature screens get WIDGET_TAG = true and open in a new task that clears any existing
        // one; MainActivity above gets neither.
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
        // Logged once per deletion broadcast, even when it covers several ids.
        Analytics.logEvent("WIDG_SUC", "AllTran_onDeleted");
    }

    @Override
    public void onDisabled(Context context) {
        // Runs when the last transparent widget is removed; after this, the next updateWidget call
        // registers a new receiver.
        Analytics.logEvent("WIDG_SUC", "AllTran_onDisabled");
        if (widgetBoadCast != null) {
            WnApp.getInstance().unregisterReceiver(widgetBoadCast);
            widgetBoadCast = null;
        }
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Analytics.logEvent("WIDG_SUC", "AllTran_onEnabled");
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Logged once per update broadcast before the batch of ids is redrawn.
        Analytics.logEvent("WIDG_SUC", "AllTran_onUpdate");
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
