/*
 * Refreshes the service's notification bar on each run and logs analytics about it. It first logs
 * OPEN_14 when the stored app-open time is more than 14 days old, then clears that time. If the
 * app's notifications are allowed and, on API 26 and up, the channel_noti_NORMAL channel is
 * enabled, it shows the notification and logs the minutes since the previous refresh. Otherwise it
 * logs which of the two checks failed.
 */
package f.d.a.a.a.notification;

import android.app.NotificationManager;
import android.os.Build;
import android.util.ArrayMap;

import app.analytics.Analytics;
import app.boost.battery.NotificationHelper;
import app.boost.battery.PrefUtil;

import com.lorvono.boost.junk.system.serv.NotiService;
import com.flurry.android.FlurryAgent;

public final class NotiBarRefreshTask implements Runnable {
    public final NotiService service;
    public final NotificationManager notificationManager;

    public NotiBarRefreshTask(NotiService notiService, NotificationManager notificationManager) {
        this.service = notiService;
        this.notificationManager = notificationManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean channelEnabled;
        NotiService notiService = this.service;
        long wnLong = PrefUtil.getWnLong(notiService, "PREF_OPEN_APP");
        // 1209600000 ms is 14 days; zero means the event was already logged or the time was never
        // set, so it fires once per stored time.
        if (wnLong != 0 && System.currentTimeMillis() - wnLong > 1209600000) {
            Analytics.logEvent("OPEN_14");
            PrefUtil.putWnLong(notiService, "PREF_OPEN_APP", 0L);
        }
        boolean areNotificationsEnabled = NotificationHelper.getInstance().areNotificationsEnabled(notiService);
        // Notification channels exist only from API 26, so older versions treat the channel as
        // enabled.
        if (Build.VERSION.SDK_INT >= 26) {
            channelEnabled = NotificationHelper.getInstance().isChannelEnabled(notificationManager, "channel_noti_NORMAL");
        } else {
            channelEnabled = true;
        }
        if (areNotificationsEnabled && channelEnabled) {
            try {
                notiService.showNotification();
            } catch (Exception e) {
                ArrayMap<String, String> arrayMap = new ArrayMap<>();
                arrayMap.put("msg", e.getMessage());
                FlurryAgent.logEvent("ERROR", arrayMap);
                e.printStackTrace();
            }
            // Integer division turns elapsed milliseconds into whole minutes, e.g. 150000 ms logs
            // "2min"; lastStartTime is updated for the next run.
            long currentTimeMillis = System.currentTimeMillis() - notiService.lastStartTime;
            notiService.lastStartTime = System.currentTimeMillis();
            Analytics.logEvent("NOTBAR_REFRESH", ((currentTimeMillis / 60) / 1000) + "min");
            return;
        }
        // Logs the two flags, e.g. "false_ch_true" when notifications are off but the channel is
        // on.
        Analytics.logEvent("notifyRefreshError", areNotificationsEnabled + "_ch_" + channelEnabled);
    }
}
