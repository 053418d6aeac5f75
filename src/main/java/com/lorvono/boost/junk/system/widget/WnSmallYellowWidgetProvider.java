/*
 * Sets up the yellow variant of the small widget, which only binds a tap that opens BoostActivity;
 * it sets no text and runs no animation. onUpdate calls updateWidget for each widget id. Its own
 * static widgetReceiver, separate from the plain small provider's, is registered on the app
 * context in onEnabled for the yellow click action and unregistered in onDeleted. Each of these
 * steps is logged to Analytics.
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

public class WnSmallYellowWidgetProvider extends AppWidgetProvider {

    /**
     * Null means no receiver is registered; the null check in onEnabled keeps it to a single
     * registration.
     */
    public static WidgetBoadCast widgetReceiver;

    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Starts as FLAG_UPDATE_CURRENT and is replaced, not combined, on API 31 and up.
        int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE is required from Android 12 (API 31) on
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntentFlag = PendingIntent.FLAG_IMMUTABLE;
        }
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.smallwidget_yellow);
        // Same request code and target activity as the plain small widget, so both widgets resolve
        // to one shared PendingIntent.
        int requestCode = 15;
        rv.setOnClickPendingIntent(R.id.wWidgetSmall, PendingIntent.getActivity(context, requestCode, new Intent(WnApp.getInstance(), BoostActivity.class), pendingIntentFlag));
        // Replaces the whole view for this id with only the layout and its tap action.
        appWidgetManager.updateAppWidget(appWidgetId, rv);
    }

    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Analytics.logEvent("WIDG_SUC", "SmallYel_Deleted");
        // Runs on every deletion, so the receiver is removed even while other yellow widgets
        // remain; clearing the field lets onEnabled register again.
        if (widgetReceiver != null) {
            WnApp.getInstance().unregisterReceiver(widgetReceiver);
            widgetReceiver = null;
        }
    }

    public void onDisabled(Context context) {
        super.onDisabled(context);
        Analytics.logEvent("WIDG_SUC", "SmallYel_Disabled");
    }

    public void onEnabled(Context context) {
        super.onEnabled(context);
        Analytics.logEvent("WIDG_SUC", "SmallYel_Enabled");
        if (widgetReceiver == null) {
            widgetReceiver = new WidgetBoadCast();
            IntentFilter wiFilter = new IntentFilter("com.lorvono.boost.junk.system.WIDGET_SMALL_YELLOW_CLICK_INTENT");
            WnApp.getInstance().registerReceiver(widgetReceiver, wiFilter);
        }
    }

    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Analytics.logEvent("WIDG_SUC", "SmallYel_Update");
        // Every id receives identical views, because updateWidget keeps no per-id state.
        for (int i= 0;i < appWidgetIds.length;i++) {
            updateWidget(context, appWidgetManager, appWidgetIds[i]);
        }
    }
}
