/*
 * Handles package, power and battery broadcasts, plus the actions of a second set of
 * notifications. Power connect stores the battery level and time in the instance fields, and a
 * later disconnect on the same instance turns them into a charging record. That record is appended
 * to a JSON list in the settings_file preferences, along with per-day and total counters. Package
 * removal and power connect post a notification, and the confirm and settings actions open a
 * cleaning, battery or settings screen chosen by the center_noti extra.
 */
package com.lorvono.boost.junk.system.serv;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.util.Log;

import app.analytics.Analytics;

import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.BatteryActivity;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;
import com.lorvono.boost.junk.system.act.SettingItemActivity;
import com.safedk.android.utils.Logger;

import app.data.FileDetail;
import app.boost.battery.BatteryMonitor;
import app.boost.battery.JunkInfoListToken;
import app.boost.battery.NotificationHelper;
import app.boost.battery.PrefUtil;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CenterBoadCast extends BroadcastReceiver {

    /**
     * Level captured at power connect; it stays 0 until then, which keeps a disconnect from
     * recording a session.
     */
    public int batteryLevel = 0;
    /**
     * Wall-clock start of the current charge in ms, reset to 0 on each disconnect that gets past
     * the foreground check.
     */
    public long chargeStartTime = 0;
    /**
     * Makes sure the full-charge time is stored only once per charge, and is cleared on
     * disconnect.
     */
    public boolean isFullyCharged = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REMOVED.equals(action)
                || Intent.ACTION_POWER_CONNECTED.equals(action) || Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            // All four of these actions are ignored while the app is in the foreground, including
            // the state updates for power events.
            if (!WnApp.getInstance().inForeground) {
                // 1 marks a charging notification and 2 one after an uninstall.
                int status = 2;
                if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                    status = 1;
                    batteryLevel = BatteryMonitor.getInstance().getBatteryCapacity();
                    chargeStartTime = System.currentTimeMillis();
                    Analytics.logEvent("BATTERY_OCCUR");
                } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                    Analytics.logEvent("ADD_PKG");
                    return;
                } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                    Analytics.logEvent("UNINST_OCCUR");
                } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                    //充电断开
                    if (batteryLevel != 100 && batteryLevel != 0 && chargeStartTime != 0) {
                        chargingCallBack(WnApp.getInstance(), System.currentTimeMillis());
                    }
                    isFullyCharged = false;
                    chargeStartTime = 0;
                    return;
                } else {
                    Log.d("CenterBoadCast", "receiveCenter: ");
                    return;
                }
                NotificationHelper.getInstance().showNotification(status);
            }
        } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            int currentStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // EXTRA_STATUS defaults to -1 when missing, which never equals BATTERY_STATUS_FULL.
            if (currentStatus == BatteryManager.BATTERY_STATUS_FULL && !isFullyCharged) {
                isFullyCharged = true;
                BatteryMonitor monitor = BatteryMonitor.instance;
                PrefUtil.putWnLong(context, "LAST_FULL_TIME", System.currentTimeMillis());
            }
        } else if ("com.lorvono.boost.junk.system.CONFIRM_CENTER_NOTI".equals(action)) {
            int center_noti = intent.getIntExtra("center_noti", 0);
            Intent tmp = null;
            // 0 means no extra was given, so nothing is opened. 2 is the uninstall notification, 3
            // the install one, and any other value is treated as battery.
            if (center_noti == 0) {
            } else if (center_noti == 2) {
                Analytics.logEvent("UNINST_CLICK", "noti");
                tmp = new Intent(WnApp.getInstance(), JunkCleanActivity.class);
            } else if (center_noti == 3) {
                Analytics.logEvent("FULLSCN_INSTALL_CLICK");
                tmp = new Intent(WnApp.getInstance(), JunkCleanActivity.class);
            } else {
                Analytics.logEvent("BATTERY_CLICK", "noti");
                tmp = new Intent(WnApp.getInstance(), BatteryActivity.class);
            }
            if (tmp != null) {
                tmp.putExtra("noti_tag_other", true);
                tmp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivityLogged(WnApp.getInstance(), tmp);
            }
        } else if ("com.lorvono.boost.junk.system.CANCEL_CENTER_NOTI".equals(action)) {
            NotificationHelper.getInstance().cancelNotifications();
        } else if ("com.lorvono.boost.junk.system.SETTINGS_NOTI".equals(action)) {
            // The same center_noti values choose the event, and the value is passed on unchanged
            // as settings_tag.
            int center_noti = intent.getIntExtra("center_noti", 0);
            if (center_noti == 0) {
            } else {
                if (center_noti == 2) {
                    Analytics.logEvent("UNINST_SETTING", "noti");
                } else if (center_noti == 3) {
                    Analytics.logEvent("FULLSCN_INSTALL_SETTINGS");
                } else {
                    Analytics.logEvent("BATTERY_SETTING", "noti");
                }
                Intent tmp = new Intent(WnApp.getInstance(), SettingItemActivity.class);
                tmp.putExtra("settings_tag",center_noti);
                tmp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivityLogged(WnApp.getInstance(), tmp);
            }
        } else {
            Log.d("CenterBoadCast", "onReceive: " + action);
        }
    }

    /**
     * 充电断开数据加入
     */
    private void chargingCallBack(Context context, long disConnectTime) {

        // path holds the start date and name the start clock time; for example, a charge started
        // at 14:05 gives the name 14:05.
        FileDetail fn = new FileDetail();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        fn.path = sdf.format(chargeStartTime);

        sdf = new SimpleDateFormat("HH:mm");
        fn.name = sdf.format(chargeStartTime);
        fn.time = disConnectTime - chargeStartTime;
        //充电时长存size
        fn.size = (disConnectTime - chargeStartTime) / 1000 / 60;
        //存储充电开始电量
        fn.label = String.valueOf(batteryLevel);
        //存储充电终止电量
        fn.type = String.valueOf(BatteryMonitor.getInstance().getBatteryCapacity());

        String cloudDataStr = context.getSharedPreferences("settings_file", 0).getString("PREF_NOTI_CHARGING_DATA", "");
        JunkInfoListToken cloudDataToken = new JunkInfoListToken();
        Type type = cloudDataToken.getType();
        // Gson returns null for the empty default string, and the list is created further down
        // when absent.
        List<FileDetail> localChargingData = new Gson().fromJson(cloudDataStr, type);
        // Drops the oldest entry before adding. A list of 21 falls to 20 and is back at 21 after
        // the add, so starting from at most 21 it never grows beyond 21.
        if (localChargingData != null && localChargingData.size() > 20) {
            localChargingData.remove(0);
        }
        //计算每天充电的情况
        if (PrefUtil.isDifferentDay(chargeStartTime, context.getSharedPreferences("settings_file", 0).getLong("PREF_NOTI_CHARGE_LAST_DATE", 0L))) {
            SharedPreferences.Editor editor = context.getSharedPreferences("settings_file", 0).edit();
            editor.putLong("PREF_NOTI_CHARGE_LAST_DATE", chargeStartTime);
            editor.apply();
            int dateSum = context.getSharedPreferences("settings_file", 0).getInt("PREF_NOTI_CHARGE_SUM_DATE", 0);
            PrefUtil.putInt(context, "settings_file", "PREF_NOTI_CHARGE_SUM_DATE", ++dateSum);
        }
        //总次数
        int timesSum = context.getSharedPreferences("settings_file", 0).getInt("PREF_NOTI_CHARGE_SUM_TIMES", 0);
        // Every recorded session raises the total count by one, whatever the day.
        PrefUtil.putInt(context, "settings_file", "PREF_NOTI_CHARGE_SUM_TIMES", ++timesSum);

        if (localChargingData == null) {
            localChargingData = new ArrayList<>();
        }
        localChargingData.add(fn);
        Gson gson = new Gson();
        // The list's runtime class is passed as the type to serialize with.
        Class<?> dataClass = localChargingData.getClass();
        StringWriter writer = new StringWriter();
        try {
            gson.toJson(localChargingData, dataClass, gson.newJsonWriter(writer));
        } catch (IOException e) {
            // The checked IOException is wrapped in Gson's unchecked JsonIOException.
            throw new JsonIOException(e);
        }
        String result = writer.toString();
        // The whole list replaces the stored JSON, and apply writes it asynchronously.
        SharedPreferences.Editor editor = context.getSharedPreferences("settings_file", 0).edit();
        editor.putString("PREF_NOTI_CHARGING_DATA", result);
        editor.apply();
    }

    //记录日志后启动界面
    public static void startActivityLogged(Application application, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Application;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        application.startActivity(intent);
    }
}
