/*
 * Drives a RAM widget with the ram_tran layout that shows used memory as text and as a 0 to 100
 * progress bar and opens the boost screen on tap. onUpdate calls updateWidget for each id;
 * updateWidget reads both figures from MemoryUtil and pushes a fresh view. A static receiver for a
 * custom click action is registered on the application object in onEnabled and unregistered and
 * cleared in onDeleted.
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

import app.analytics.Analytics;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.BoostActivity;

import app.boost.battery.MemoryUtil;

public class WnRamTranWidgetProvider extends AppWidgetProvider {
    public static WidgetBoadCast widgetReceiver;
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_widget_ram_tran);
        remoteViews.setTextViewText(R.id.tv_memory, MemoryUtil.getInstance().getUsedMemoryText());
        // API 31 and later require an explicit mutability flag, so the PendingIntent is immutable
        // there.
        int type = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        // Request code 15 with a plain BoostActivity intent matches the other RAM widgets and the
        // small-picture widget, so the system resolves them to one PendingIntent without extras.
        remoteViews.setOnClickPendingIntent(R.id.lin_main, PendingIntent.getActivity(context, 15, new Intent(WnApp.getInstance(), BoostActivity.class), type));
        // Max is 100 and the value is the used percent, so 40 percent fills 40 of 100 steps; false
        // keeps the bar determinate.
        remoteViews.setProgressBar(R.id.progress, 100, MemoryUtil.getInstance().getUsedPercent(), false);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    /**
     * The receiver is held in a static field, so a new provider instance still finds it here.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Analytics.logEvent("WIDG_SUC", "RamTran_onDeleted");
        // Clearing the field after unregistering lets the next onEnabled register a fresh
        // receiver.
        if (widgetReceiver != null) {
            WnApp.getInstance().unregisterReceiver(widgetReceiver);
            widgetReceiver = null;
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Analytics.logEvent("WIDG_SUC", "RamTran_onDisabled");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Analytics.logEvent("WIDG_SUC", "RamTran_onEnabled");
        // Registers for the RAM_CLICK action when the first instance is placed; the null check
        // prevents a second registration from any instance.
        if (widgetReceiver == null) {
            widgetReceiver = new WidgetBoadCast();
            IntentFilter intentFilter = new IntentFilter("com.lorvono.boost.junk.system.WIDGET_RAM_CLICK_INTENT");
            WnApp.getInstance().registerReceiver(widgetReceiver, intentFilter);
        }
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // One analytics event is logged per broadcast, then each id is rebuilt in full with
        // current memory figures.
        Analytics.logEvent("WIDG_SUC", "RamTran_onUpdate");
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
