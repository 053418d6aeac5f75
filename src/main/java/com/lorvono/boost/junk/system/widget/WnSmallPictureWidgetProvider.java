/*
 * Drives a small picture widget that opens the boost screen on tap and shows a background image
 * and a top icon. updateWidget builds the view and first pushes it with only the click target.
 * Then it either sets both bitmaps and pushes again, or, when isFirst is false, starts a 500 ms
 * ValueAnimator and hands the icon bitmap, views and widget id to WidgetRotateListener. onUpdate
 * always passes true, so system updates take the static path. A static receiver for a custom
 * action is registered in onEnabled and released in onDeleted.
 */
package com.lorvono.boost.junk.system.widget;

import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.BoostActivity;

import shared.boost.app.core.module.anim.WidgetRotateListener;
import app.analytics.Analytics;

public class WnSmallPictureWidgetProvider extends AppWidgetProvider {
    /**
     * Start of the 0 to 360 range the animator runs over.
     */
    public static final int defaultValue = 0;

    public static WidgetBoadCast widgetReceiver;
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, boolean isFirst) {
        // API 31 and later require an explicit mutability flag, so the PendingIntent is immutable
        // there.
        int type = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_widget_small_picture);
        // Request code 15 with a plain BoostActivity intent matches the RAM widgets, so the system
        // resolves these to the same PendingIntent.
        remoteViews.setOnClickPendingIntent(R.id.lin_main, PendingIntent.getActivity(context, 15, new Intent(WnApp.getInstance(), BoostActivity.class), type));
        // This first push carries only the click target, so the instance is tappable before any
        // image is set.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        // The top icon is decoded on every call because both branches use it.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.iconx);
        if (!isFirst) {
            // ValueAnimator can only start on a thread with a Looper, so this branch must be
            // reached from such a thread; WidgetRotateListener receives every value from 0 to 360
            // over 500 ms.
            ValueAnimator rotateAnim = ValueAnimator.ofInt(defaultValue, 360).setDuration(500);
            rotateAnim.addUpdateListener(new WidgetRotateListener(bitmap, remoteViews, context, appWidgetManager, appWidgetId));
            rotateAnim.start();
        } else {
            // RemoteViews keeps every action set on it, so this second push also includes the
            // click target set earlier.
            remoteViews.setImageViewBitmap(R.id.img_bg, BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_widget_pic));
            remoteViews.setImageViewBitmap(R.id.img_top, bitmap);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }

    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Analytics.logEvent("WIDG_SUC", "SmallPic_onDeleted");
        // The receiver is held in a static field, so a new provider instance still finds it here.
        if (widgetReceiver != null) {
            WnApp.getInstance().unregisterReceiver(widgetReceiver);
            // Clearing the field lets the next onEnabled register a fresh receiver.
            widgetReceiver = null;
        }
    }


    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Analytics.logEvent("WIDG_SUC", "SmallPic_onDisabled");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Analytics.logEvent("WIDG_SUC", "SmallPic_onEnabled");
        // Registers for the SMALL_PIC action when the first instance is placed; the null check
        // prevents a second registration from any instance.
        if (widgetReceiver == null) {
            widgetReceiver = new WidgetBoadCast();
            IntentFilter intentFilter = new IntentFilter("com.lorvono.boost.junk.system.WIDGET_SMALL_PIC_CLICK_INTENT");
            WnApp.getInstance().registerReceiver(widgetReceiver, intentFilter);
        }
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // One analytics event is logged per broadcast, then each id is rebuilt on the static path
        // with both bitmaps.
        Analytics.logEvent("WIDG_SUC", "SmallPic_onUpdate");
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId, true);
        }
    }
}
