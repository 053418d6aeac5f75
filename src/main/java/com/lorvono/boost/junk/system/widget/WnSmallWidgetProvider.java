/*
 * Builds the small home-screen widget, which shows used memory as a percentage, opens
 * BoostActivity when tapped, and animates a progress value toward that percentage. onUpdate calls
 * updateWidget for each widget id. updateWidget pushes the RemoteViews once, then hands the same
 * views to a ProgressUpdateListener that receives the animated values. onEnabled and onDeleted
 * share the static widgetReceiver: one registers it on the app context for the small-click action,
 * the other unregisters it. A null field means nothing is registered.
 */
package com.lorvono.boost.junk.system.widget;

import android.animation.ValueAnimator;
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
import lib.device.core.system.tools.widget.ProgressUpdateListener;

public class WnSmallWidgetProvider extends AppWidgetProvider {
    public static final int DEFAULT_VALUE;
    /**
     * Shared by every instance of this provider and registered through WnApp.getInstance() rather
     * than the callback context; null means no receiver is registered.
     */
    public static WidgetBoadCast widgetReceiver;

    static {
        DEFAULT_VALUE = 0;
    }

    public WnSmallWidgetProvider() {
    }

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.smallwidget);
        // The text is the percentage with a percent sign, so 62 becomes "62%".
        rv.setTextViewText(R.id.wTtvSmallMemoryValue, MemoryUtil.getInstance().getUsedPercent() + "%");
        // FLAG_IMMUTABLE is required from Android 12 (API 31) on
        int pendingIntentFlag = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        int requestCode = 15;

        // Request code 15 with an explicit BoostActivity intent; the yellow provider builds an
        // identical PendingIntent, so the system treats the two as the same one.
        rv.setOnClickPendingIntent(R.id.wWidgetSmall, PendingIntent.getActivity(context, requestCode, new Intent(WnApp.getInstance(), BoostActivity.class), pendingIntentFlag));
        // Pushed before the animator starts, so the widget already holds the text and tap action
        // before any progress value arrives.
        appWidgetManager.updateAppWidget(appWidgetId, rv);
        // Dimensions are cast to whole pixels, then passed to ProgressUpdateListener together with
        // the background colour, the views and the widget id.
        int radius = (int) context.getResources().getDimension(R.dimen.w_m);
        int bgColor = context.getResources().getColor(R.color.theme_dark_1);
        int strokeWidth = (int) context.getResources().getDimension(R.dimen.w_s);
        // Animates the progress from 5 up to the current used-memory percentage
        ValueAnimator valueAnimator = ValueAnimator.ofInt(5, MemoryUtil.getInstance().getUsedPercent());
        // Runs over 500 ms, so with 62% used the listener gets values from 5 up to 62; below 5%
        // the values count down instead.
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ProgressUpdateListener(radius, bgColor, strokeWidth, rv, appWidgetManager, appWidgetId));
        valueAnimator.start();
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Analytics.logEvent("WIDG_SUC", "Small_onDeleted");
        // Runs on every deletion, not only the last one; clearing the field lets a later onEnabled
        // register a fresh receiver.
        if (widgetReceiver != null) {
            WnApp.getInstance().unregisterReceiver(widgetReceiver);
            widgetReceiver = null;
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Analytics.logEvent("WIDG_SUC", "Small_onDisabled");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Analytics.logEvent("WIDG_SUC", "Small_onEnabled");
        // This guard stops any instance from registering a second receiver for the same action.
        if (widgetReceiver == null) {
            widgetReceiver = new WidgetBoadCast();
            IntentFilter wiFilter = new IntentFilter("com.lorvono.boost.junk.system.WIDGET_SMALL_CLICK_INTENT");
            WnApp.getInstance().registerReceiver(widgetReceiver, wiFilter);
        }
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds){
        Analytics.logEvent("WIDG_SUC", "Small_onUpdate");
        // Each id is rebuilt separately, and each gets its own animator.
        for (int i= 0;i < appWidgetIds.length;i++) {
            updateWidget(context, appWidgetManager, appWidgetIds[i]);
        }
    }
}
