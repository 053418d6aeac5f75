/*
 * Drives a static widget whose whole surface opens the junk-clean screen; onUpdate rebuilds the
 * same view for every id it is given, and onEnabled records the first placement in preferences and
 * analytics.
 */
package com.lorvono.boost.junk.system.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import app.analytics.Analytics;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

import app.boost.battery.PrefUtil;

public class WnNewOneWidgetProviderThree extends AppWidgetProvider {
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Sets the can_show_widget preference to false once the first instance of this widget is
        // placed.
        PrefUtil.putWnBoolean(context, "can_show_widget", false);
        Analytics.logEvent("WIDG_3_SUC");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // API 31 and later require an explicit mutability flag, so the PendingIntent is
            // immutable there.
            int type = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_widget_new_three);
            Intent batteryIntent = new Intent(WnApp.getInstance(), JunkCleanActivity.class);
            batteryIntent.putExtra("WIDGET_TAG", true);
            // NEW_TASK is needed to start an activity from a widget, and CLEAR_TASK clears the
            // target task first.
            batteryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 19 keeps this PendingIntent apart from the other widgets; the click
            // target here is linX_root_junk.
            remoteViews.setOnClickPendingIntent(R.id.linX_root_junk, PendingIntent.getActivity(context, 19, batteryIntent, type));
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

}
