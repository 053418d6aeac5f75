/*
 * Handles the broadcasts that drive the app's background notifications. On each minute tick it
 * uses stored times and counters to decide whether to post a notification. The cancel and confirm
 * actions log an analytics event for the notification's tag, then clear the notification or open a
 * screen, and record the moment as the last exit time, which the tick check waits 30 minutes past.
 * RES_NOTI opens MainActivity. Screens are started from the application object through
 * startActivityLogged with new-task flags.
 */
package com.lorvono.boost.junk.system.serv;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.analytics.Analytics;

import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.BatteryActivity;
import com.lorvono.boost.junk.system.act.BigFileCleanActivity;
import com.lorvono.boost.junk.system.act.BoostActivity;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;
import com.lorvono.boost.junk.system.act.MainActivity;
import com.safedk.android.utils.Logger;

import app.boost.battery.NotificationHelper;
import app.boost.battery.PrefUtil;

public class BoadCast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_TIME_TICK.equals(action)) {
            // A locked screen or the app being in the foreground skips the notification.
            boolean isSystem = ((KeyguardManager) WnApp.getInstance().getSystemService(
                    Context.KEYGUARD_SERVICE))
                    .inKeyguardRestrictedInputMode();
            // true means do not show; the notification is posted only when every check below
            // passes and this ends up false.
            boolean isFloatShowShow;
            if (!(isSystem || WnApp.getInstance().inForeground)) {
                //距上次退出应用是否达到30分钟
                long lastTime = PrefUtil.getWnLong(WnApp.getInstance(), "PREF_LAST_EXIT_APP");
                // A zero exit time, as before any cancel or confirm has been recorded, also
                // suppresses it.
                if (lastTime != 0) {
                    long currentTime = System.currentTimeMillis();
                    // 30 * 60 * 1000 is 1,800,000 ms, so an exit 45 minutes ago (2,700,000 ms)
                    // passes.
                    if (((currentTime - lastTime) >= 30 * 60 * 1000)) {
                        //判断上次全屏显示离现在时间是否大于3小时
                        long preferenceTime = PrefUtil.getWnLong(WnApp.getInstance(), "PREF_LAST_SHOW_FULL");
                        // 3 * 60 * 60 * 1000 is 10,800,000 ms since the last full display, and a
                        // stored 0 passes at once.
                        if (currentTime - preferenceTime >= 3 * 60 * 60 * 1000) {
                            //当天全屏显示的次数
                            int adShowCount = PrefUtil.getWnInt(WnApp.getInstance(), "PREF_SHOW_FULL_TIMES");
                            boolean isMore = true;
                            // The cap of 3 displays applies only when the last full display was on
                            // the same day as now; on a new day the count is ignored.
                            if (!PrefUtil.isDifferentDay(currentTime, preferenceTime) && adShowCount >= 3) {
                                isMore = false;
                            }
                            // Even with all limits met, the PREF_NOTI_CLEAN setting, which
                            // defaults to true, must still be on.
                            isFloatShowShow = !isMore || !PrefUtil.getBoolean(WnApp.getInstance(), "settings_file", "PREF_NOTI_CLEAN", true);
                        } else {
                            isFloatShowShow = true;
                        }
                    } else {
                        isFloatShowShow = true;
                    }
                } else {
                    isFloatShowShow = true;
                }
            } else {
                isFloatShowShow = true;
            }
            if (!isFloatShowShow) {
                NotificationHelper.getInstance().showNotificationInBackground();
            }
        } else if ("com.lorvono.boost.junk.system.CANCEL_NOTI".equals(action)) {
            //取消通知
            NotificationHelper.getInstance().cancelNotifications();
            // Tag 0 means the extra was missing, and it falls through to the error event. Tags 2
            // and 3 log the _3 and _2 events, crossed relative to their numbers.
            int fun = intent.getIntExtra("full_noti_tag", 0);
            switch (fun) {
                case 1:
                    Analytics.logEvent("FULLSCN_1_CANCEL");
                    break;
                case 2:
                    Analytics.logEvent("FULLSCN_3_CANCEL");
                    break;
                case 3:
                    Analytics.logEvent("FULLSCN_2_CANCEL");
                    break;
                case 4:
                    Analytics.logEvent("FULLSCN_4_CANCEL");
                    break;
                case 5:
                    Analytics.logEvent("FULLSCN_5_CANCEL");
                    break;
                case 6:
                    Analytics.logEvent("FULLSCN_6_CANCEL");
                    break;
                case 7:
                    Analytics.logEvent("FULLSCN_7_CANCEL");
                    break;
                default:
                    Analytics.logEvent("FULLSCN_ERROR_CANCEL", "FUN=" + fun);
                    break;
            }
            //记录时间
            PrefUtil.putWnLong(WnApp.getInstance(), "PREF_LAST_EXIT_APP", System.currentTimeMillis());
        } else if ("com.lorvono.boost.junk.system.CONFIRM_NOTI".equals(action)) {
            int fun = intent.getIntExtra("full_noti_tag", 0);
            // Each known tag chooses the screen to open, and tags 3, 5, 6 and 7 all open
            // JunkCleanActivity.
            Intent tmp = null;
            switch (fun) {
                case 1:
                    tmp = new Intent(WnApp.getInstance(), BoostActivity.class);
                    Analytics.logEvent("FULLSCN_1_CLICK");
                    break;
                case 2:
                    tmp = new Intent(WnApp.getInstance(), BatteryActivity.class);
                    Analytics.logEvent("FULLSCN_3_CLICK");
                    break;
                case 3:
                    tmp = new Intent(WnApp.getInstance(), JunkCleanActivity.class);
                    Analytics.logEvent("FULLSCN_2_CLICK");
                    break;
                case 4:
                    tmp = new Intent(WnApp.getInstance(), BigFileCleanActivity.class);
                    Analytics.logEvent("FULLSCN_4_CLICK");
                    break;
                case 5:
                    Analytics.logEvent("FULLSCN_5_CLICK");
                    tmp = new Intent(WnApp.getInstance(), JunkCleanActivity.class);
                    break;
                case 6:
                    Analytics.logEvent("FULLSCN_6_CLICK");
                    tmp = new Intent(WnApp.getInstance(), JunkCleanActivity.class);
                    break;
                case 7:
                    Analytics.logEvent("FULLSCN_7_CLICK");
                    tmp = new Intent(WnApp.getInstance(), JunkCleanActivity.class);
                    break;
                default:
                    Analytics.logEvent("FULLSCN_ERROR_CLICK", "FUN=" + fun);
                    break;
            }

            if (tmp != null) {
                // noti_tag_other marks the launch as coming from a notification, and NEW_TASK with
                // CLEAR_TASK starts the screen in a freshly cleared task.
                tmp.putExtra("noti_tag_other", true);
                tmp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivityLogged(WnApp.getInstance(), tmp);
            } else {
                //没有可打开的界面时取消通知
                NotificationHelper.getInstance().cancelNotifications();
            }

            //记录时间
            PrefUtil.putWnLong(WnApp.getInstance(), "PREF_LAST_EXIT_APP", System.currentTimeMillis());
        } else if ("com.lorvono.boost.junk.system.RES_NOTI".equals(action)) {
            Intent intentMain = new Intent(WnApp.getInstance(), MainActivity.class);
            intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityLogged(WnApp.getInstance(), intentMain);
            Analytics.logEvent("NOTBAR_CLICK");
        }
    }

    //记录日志后启动界面
    public static void startActivityLogged(Application application, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Application;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK, which
        // every caller in this class sets.
        application.startActivity(intent);
    }
}
