/*
 * Drives a widget whose whole surface opens the boost screen and whose banner image shows whether
 * a boost happened within the last two hours. onUpdate and updateAllWidgets both lead into
 * updateWidget. updateWidget registers a shared minute-tick receiver on first use, reads the last
 * boost time from preferences and picks one of two banner images. The static widgetReceiver is
 * created on the first update and released in onDisabled, when the last instance goes.
 */
package com.lorvono.boost.junk.system.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.RemoteViews;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.BoostActivity;

import app.boost.battery.PrefUtil;
import app.analytics.Analytics;

public class WnNewOneWidgetProviderFour extends AppWidgetProvider {
    public static WidgetBoadCast widgetReceiver;

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // The null check keeps a single TIME_TICK registration on the application object no matter
        // how many instances update.
        if (widgetReceiver == null) {
            widgetReceiver = new WidgetBoadCast();
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
            WnApp.getInstance().registerReceiver(widgetReceiver, intentFilter);
        }
        // API 31 and later require an explicit mutability flag, so the PendingIntent is immutable
        // there; older versions fall back to FLAG_UPDATE_CURRENT.
        int type = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_widget_new_four);
        Intent batteryIntent = new Intent(WnApp.getInstance(), BoostActivity.class);
        batteryIntent.putExtra("WIDGET_TAG", true);
        batteryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 20 differs from the codes used by the other widget providers in this
        // package.
        remoteViews.setOnClickPendingIntent(R.id.linX_root, PendingIntent.getActivity(context, 20, batteryIntent, type));
        long time = PrefUtil.getWnLong(WnApp.getInstance(), "LAST_BOOST_TIME");
        // Elapsed milliseconds since the stored boost time. A boost three hours ago gives
        // 10,800,000, which exceeds 7,200,000 and selects storage5. A stored time later than now
        // gives a negative value and selects storage1.
        long pastTime = System.currentTimeMillis() - time;
        // More than two hours since the last boost
        boolean isShowRed = (pastTime > 7200000);
        if (isShowRed) {
            remoteViews.setImageViewResource(R.id.img_banner, R.mipmap.storage5);
        } else {
            remoteViews.setImageViewResource(R.id.img_banner, R.mipmap.storage1);
        }
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * Refreshes every placed instance of this provider without waiting for a system update
     * broadcast; with none placed, the id array is empty and nothing is pushed.
     */
    public static void updateAllWidgets(Context context) {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        final int[] widgetIds =
                widgetManager.getAppWidgetIds(new ComponentName(context, WnNewOneWidgetProviderFour.class));
        for (int i : widgetIds) {
            WnNewOneWidgetProviderFour.updateWidget(context, widgetManager, i);
        }

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        // Clearing the field after unregistering lets the next updateWidget register a new
        // receiver.
        if (widgetReceiver != null) {
            WnApp.getInstance().unregisterReceiver(widgetReceiver);
            widgetReceiver = null;
        }
        super.onDisabled(context);
    }


    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Sets the shared can_show_widget preference to false as soon as the first instance is
        // placed, then logs the event.
        PrefUtil.putWnBoolean(context, "can_show_widget", false);
        Analytics.logEvent("WIDG_4_SUC");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
