/*
 * Receives broadcasts that refresh the app's home screen widgets. On the minute tick it redraws
 * every placed instance of the three "All" widget providers and asks WnNewOneWidgetProviderFour to
 * update all of its own. Each custom action string first schedules a memory refresh and logs a
 * WIDG_SUC event that names the click. It then redraws every instance of exactly one matching
 * provider. The "All" providers register it at runtime for ACTION_TIME_TICK; any other action only
 * writes a debug log.
 */
package com.lorvono.boost.junk.system.widget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.analytics.Analytics;

import app.boost.battery.MemoryUtil;

public class WidgetBoadCast extends BroadcastReceiver {



    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // ACTION_TIME_TICK arrives once a minute and only reaches receivers registered in code; it
        // keeps the widgets' HH:mm text current.
        if (Intent.ACTION_TIME_TICK.equals(action)) {
            {

                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                // getAppWidgetIds lists the placed instances of one provider; when none are placed
                // the loop draws nothing.
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, WnAllTranWidgetProvider.class));
                for(int appWidgetId : appWidgetIds) {
                    WnAllTranWidgetProvider.updateWidget(context,appWidgetManager, appWidgetId);
                }

                int[] appWidgetIds1 = appWidgetManager.getAppWidgetIds(new ComponentName(context, WnAllWhiteWidgetProvider.class));
                for(int appWidgetId : appWidgetIds1) {
                    WnAllWhiteWidgetProvider.updateWidget(context,appWidgetManager, appWidgetId);
                }

                int[] appWidgetIds2 = appWidgetManager.getAppWidgetIds(new ComponentName(context, WnAllLocalWidgetProvider.class));
                for(int appWidgetId : appWidgetIds2) {
                    WnAllLocalWidgetProvider.updateWidget(context,appWidgetManager, appWidgetId);
                }

                // This provider is refreshed through its own static method rather than id by id
                // here.
                WnNewOneWidgetProviderFour.updateAllWidgets(context);


            }
        } else if ("com.lorvono.boost.junk.system.WIDGET_SMALL_CLICK_INTENT".equals(action)) {

            {
                // Each click branch runs the same three steps in this order: schedule the memory
                // refresh, log the click label, then redraw; only the label and the provider
                // differ between branches.
                MemoryUtil.getInstance().scheduleMemoryRefresh();
                Analytics.logEvent("WIDG_SUC", "SMALL_CLICK");

                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, WnSmallWidgetProvider.class));
                for(int appWidgetId : appWidgetIds) {
                    // Only this provider's instances are redrawn; every other widget type keeps
                    // its last content until its own refresh.
                    WnSmallWidgetProvider.updateWidget(context,appWidgetManager, appWidgetId);
                }

            }
        } else if ("com.lorvono.boost.junk.system.WIDGET_SMALL_PIC_CLICK_INTENT".equals(action)) {

            {
                MemoryUtil.getInstance().scheduleMemoryRefresh();
                Analytics.logEvent("WIDG_SUC", "PIC_CLICK");

                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, WnSmallPictureWidgetProvider.class));
                for(int appWidgetId : appWidgetIds) {
                    // This provider's updateWidget takes a fourth argument, passed as false for
                    // this click.
                    WnSmallPictureWidgetProvider.updateWidget(context,appWidgetManager, appWidgetId,false);
                }

            }
        }else if ("com.lorvono.boost.junk.system.WIDGET_SMALL_YELLOW_CLICK_INTENT".equals(action)) {

            {
                MemoryUtil.getInstance().scheduleMemoryRefresh();
                Analytics.logEvent("WIDG_SUC", "YELLOW_CLICK");

                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, WnSmallYellowWidgetProvider.class));
                for(int appWidgetId : appWidgetIds) {
                    WnSmallYellowWidgetProvider.updateWidget(context,appWidgetManager, appWidgetId);
                }

            }
        }else if ("com.lorvono.boost.junk.system.WIDGET_RAM_CLICK_INTENT".equals(action)) {

            {
                MemoryUtil.getInstance().scheduleMemoryRefresh();
                Analytics.logEvent("WIDG_SUC", "RAM_CLICK");

                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                // The RAM click redraws the transparent RAM provider only, not the local or white
                // variants handled below.
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, WnRamTranWidgetProvider.class));
                for(int appWidgetId : appWidgetIds) {
                    WnRamTranWidgetProvider.updateWidget(context,appWidgetManager, appWidgetId);
                }

            }
        }else if ("com.lorvono.boost.junk.system.WIDGET_RAM_LOCAL_INTENT".equals(action)) {

            {
                MemoryUtil.getInstance().scheduleMemoryRefresh();
                Analytics.logEvent("WIDG_SUC", "RAM_LOCAL_CLICK");

                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, WnRamLocalWidgetProvider.class));
                for(int appWidgetId : appWidgetIds) {
                    WnRamLocalWidgetProvider.updateWidget(context,appWidgetManager, appWidgetId);
                }

            }
        }else if ("com.lorvono.boost.junk.system.WIDGET_RAM_WHITE_CLICK_INTENT".equals(action)) {

            {
                MemoryUtil.getInstance().scheduleMemoryRefresh();
                Analytics.logEvent("WIDG_SUC", "RAM_WHITE_CLICK");

                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, WnRamWhiteWidgetProvider.class));
                for(int appWidgetId : appWidgetIds) {
                    WnRamWhiteWidgetProvider.updateWidget(context,appWidgetManager, appWidgetId);
                }

            }
        } else {
            // Unrecognised actions leave a debug entry with a fixed message and change no widget.
            Log.d("WnSmallWidgetProvider", "onReceive: ");
        }
    }
}
