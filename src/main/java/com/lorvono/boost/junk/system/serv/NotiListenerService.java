/*
 * Turns clearable notifications from other apps into stored records and shows their count and
 * icons in one ongoing notification. collectNotification takes a notification only if both its
 * title and text are non-empty and its package passes a stored per-package choice, or else is a
 * non-system app for which NotiDbManager.isNotInList returns true. It then writes a database row,
 * cancels the notification and adds the record to the static collectedNotis list. After each
 * change combinedIcon is rebuilt from that list and updateForegroundNotification re-posts the
 * foreground notification. The NOTI_CLEAN broadcast empties the list, and handler message 0 runs
 * the same collection over every active notification.
 */
package com.lorvono.boost.junk.system.serv;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.analytics.Analytics;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.NotiCleanActivity;
import com.flurry.android.FlurryAgent;

import f.d.a.a.a.db.AppNotiCleanEntity;
import f.d.a.a.a.db.NotiCleanInfoEntity;
import f.d.a.a.a.db.NotiDbManager;
import app.dialog.CircularProgressDrawable;
import f.d.a.a.a.notification.NotiRefreshTask;
import app.boost.battery.PrefUtil;

import java.util.ArrayList;
import java.util.List;

public class NotiListenerService extends NotificationListenerService {

    /**
     * The notification last built in the try path of updateForegroundNotification. onStartCommand
     * reuses it to go foreground without rebuilding. The fallback notification in the catch path
     * never replaces it.
     */
    public static Notification foregroundNotification;

    /**
     * Static, so it outlives a service instance. Entries are added by onNotificationPosted and the
     * handler sweep and are emptied only by NotiCleanReceiver. Its size is the count shown in the
     * notification.
     */
    public static final List<NotiCleanInfoEntity> collectedNotis = new ArrayList<>();
    /**
     * A strip of up to four app icons plus a launcher icon. It is set to null together with
     * iconCount = 0 before each full addIconFor pass and rebuilt from scratch.
     */
    public Bitmap combinedIcon = null;
    /**
     * Counts the addIconFor calls in the current pass that had a non-empty package, and so picks
     * the slot for the next icon.
     */
    public int iconCount = 0;

    public NotiCleanReceiver receiver;

    // Disable and re-enable the component so the system rebinds the listener.
    public static void resetComponent(Context context) {
        PackageManager pm = WnApp.getInstance().getPackageManager();
        // The component is disabled and then enabled, in that order. DONT_KILL_APP keeps this
        // process running across both changes.
        pm.setComponentEnabledSetting(new ComponentName(context, NotiListenerService.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(context, NotiListenerService.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    // Draws first and second side by side, separated by a padding.
    public final Bitmap combineIcons(Bitmap first, Bitmap second) {
        // Either bitmap being null gives a null result, which addIconFor then stores as
        // combinedIcon.
        if (null == first || null == second) {
            Analytics.logEvent("BitmapNull", "first:" + first + ",second:" + second);
            return null;
        }
        int dimension = (int) WnApp.getInstance().getApplicationContext().getResources().getDimension(R.dimen.noti_icon_padding);
        // x offset of the second bitmap. For example, a 48 px first icon with 8 px padding puts
        // the second at x = 56, and a 48 px second icon makes the result 104 px wide.
        int dest_a = first.getWidth() + dimension;
        int dest_b = dest_a + second.getWidth();

        int w = dest_b;
        // Both are drawn from the top. The shorter one leaves the rest of its column transparent,
        // since a new ARGB_8888 bitmap starts out transparent.
        int h = Math.max(first.getHeight(), second.getHeight());

        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0f, 0f, null);
        canvas.drawBitmap(second, dest_a, 0f, null);

        return result;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(Analytics.wrapContext(newBase));
    }

    public static boolean isListenerEnabled(Context context) {
        String pkgName = context.getPackageName();
        // A null setting means no listener is enabled and gives false. Otherwise the result is
        // true if this package name appears anywhere in the string.
        final String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return flat != null && flat.contains(pkgName);
    }

    public final void updateForegroundNotification() {
        WnApp app = WnApp.getInstance();
        // Without an application instance nothing is posted and only an event is logged.
        if (app == null) {
            Analytics.logEvent("CTX_NULL");
            return;
        }
        Context context = Analytics.wrapContext(app);

        NotificationManager nm = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        try {
            RemoteViews rComposer = new RemoteViews("com.lorvono.boost.junk.system", R.layout.append_noti_bar);

            String countTip;
            // With an empty list the icon is cleared and the count is drawn in black. With, say, 3
            // records the text is a red "3".
            if (collectedNotis.size() == 0) {
                combinedIcon = null;
                countTip = "<font color=\"#000000\">" + collectedNotis.size() + "</font>";
            } else {
                countTip = "<font color=\"#ff2c0f\">" + collectedNotis.size() + "</font>";
            }
            rComposer.setTextViewText(R.id.tv_center_clean_count, Html.fromHtml(countTip));
            rComposer.setImageViewBitmap(R.id.iv_center_app_icon, combinedIcon);
            rComposer.setTextViewText(R.id.tv_center_normal_tag, context.getResources().getString(R.string.app_notification));
            rComposer.setTextViewText(R.id.tv_center_clean_desc, context.getResources().getString(R.string.data_clean));

            NotificationCompat.Builder builder;
            // From API 26 a channel id is required. Below that, the priority is set on the
            // builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new NotificationCompat.Builder(context, "channel_noti_NORMAL");
            } else {
                builder = new NotificationCompat.Builder(context);
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            }

            int siFlag;
            // FLAG_IMMUTABLE is used from API 31. Earlier versions use FLAG_UPDATE_CURRENT, which
            // refreshes the extras of an existing PendingIntent with this request code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                siFlag = PendingIntent.FLAG_IMMUTABLE;
            } else {
                siFlag = PendingIntent.FLAG_UPDATE_CURRENT;
            }

            Intent fIntent = new Intent(WnApp.getInstance(), NotiCleanActivity.class);
            fIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pIntent3 = PendingIntent.getActivity(context, 2903550, fIntent, siFlag);

            Notification fNotification = builder
                    .setAutoCancel(false)
                    .setContent(rComposer)
                    .setOngoing(true)
                    .setContentIntent(pIntent3)
                    .setSmallIcon(R.mipmap.noti_icon_normal)
                    .build();
            foregroundNotification = fNotification;
            // The id is the same on every call, so each update replaces the previous notification
            // instead of adding another.
            startForeground(2903550, fNotification);
        } catch (Exception e) {
            // On any failure the message is logged and a bare notification is still posted under
            // the same id, so the service stays in the foreground. That bare notification has no
            // layout and no tap action.
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("msg", e.getMessage());
            FlurryAgent.logEvent("ERROR", map);

            NotificationCompat.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new NotificationCompat.Builder(context, "channel_noti_NORMAL");
            } else {
                builder = new NotificationCompat.Builder(context);
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            }
            startForeground(2903550, builder
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setSmallIcon(R.mipmap.noti_icon_normal).build());
        }
    }

    public final Bitmap loadAppIcon(String pkgName) {
        try {
            PackageManager pm = WnApp.getInstance().getPackageManager();
            // A missing package or any other failure falls to the catch block, which uses the
            // system default app icon at the same size.
            ApplicationInfo applicationInfo = pm.getApplicationInfo(pkgName, 0);
            Drawable appIcon = pm.getApplicationIcon(applicationInfo);
            int size = (int) WnApp.getInstance().getResources().getDimension(R.dimen.noti_icon_size);
            Bitmap bitmap = CircularProgressDrawable.drawableToBitmap(size, appIcon);
            return bitmap;
        } catch (Exception ignored) {
            Drawable appIcon = WnApp.getInstance().getResources().getDrawable(android.R.drawable.sym_def_app_icon);
            int size = (int) WnApp.getInstance().getResources().getDimension(R.dimen.noti_icon_size);
            Bitmap bitmap = CircularProgressDrawable.drawableToBitmap(size, appIcon);
            return bitmap;
        }
    }

    public final NotiCleanInfoEntity collectNotification(StatusBarNotification statusBarNotification) {
        Bundle extras = statusBarNotification.getNotification().extras;
        CharSequence titleText = extras.getCharSequence(Notification.EXTRA_TITLE);
        String title = titleText == null ? null : titleText.toString();
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        String pkgName = statusBarNotification.getPackageName();
        // A notification with no title or no text is left in the status bar and not recorded.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(text)) {
            return null;
        }
        boolean allowClean = false;
        // A stored per-package row decides first. Without one, system apps are never cleaned, and
        // a non-system app is cleaned only if isNotInList returns true.
        AppNotiCleanEntity appNotiCleanEntity = NotiDbManager.getInstance().queryAppNotiCleanByPkg(pkgName);
        if (appNotiCleanEntity != null) {
            allowClean = appNotiCleanEntity.clean;
        } else {
            try {
                PackageManager pm = WnApp.getInstance().getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(pkgName, 0);
                boolean isSys = (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                if (!isSys && NotiDbManager.getInstance().isNotInList(pkgName)) {
                    allowClean = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                allowClean = false;
            }
        }
        if (allowClean) {
            NotiCleanInfoEntity notiCleanInfoEntity = new NotiCleanInfoEntity();
            notiCleanInfoEntity.title = title;
            notiCleanInfoEntity.content = text.toString();
            notiCleanInfoEntity.pkg = pkgName;
            notiCleanInfoEntity.sendTime = statusBarNotification.getPostTime();
            // The row is inserted before cancelling, so the record is kept and returned even if
            // cancelNotification throws.
            NotiDbManager.getInstance().getNotiCleanInfoDao().insert(notiCleanInfoEntity);
            try {
                cancelNotification(statusBarNotification.getKey());
            } catch (Exception e) {
                e.printStackTrace();
            }
            SharedPreferences sp = getSharedPreferences("wn_file", Context.MODE_PRIVATE);
            // NOTIBOX_SUC is logged only while PERF_POST_SUC reads false from the "wn_file"
            // preferences. The flag is then set through PrefUtil.
            if (!sp.getBoolean("PERF_POST_SUC", false)) {
                Analytics.logEvent("NOTIBOX_SUC");
                PrefUtil.putWnBoolean(this, "PERF_POST_SUC", true);
            }
            return notiCleanInfoEntity;
        }
        return null;
    }

    public class NotiCleanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the in-memory list and icon are reset; this code does not delete database rows.
            // The refresh that follows shows a black zero.
            collectedNotis.clear();
            combinedIcon = null;
            updateForegroundNotification();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new NotiCleanReceiver();
        // Registered once per instance here and unregistered in onDestroy.
        registerReceiver(receiver, new IntentFilter("com.lorvono.boost.junk.system.NOTI_CLEAN"));
        scheduleIconLoad();
    }

    public final void scheduleIconLoad() {
        WnApp.getInstance().executor.execute(new NotiRefreshTask(this));
    }

    public final void addIconFor(NotiCleanInfoEntity notiCleanInfoEntity) {
        // A null or package-less record is dropped from collectedNotis. Callers therefore iterate
        // over a copy of the list, so that this removal does not break their loop.
        if (notiCleanInfoEntity == null) {
            try {
                collectedNotis.remove(notiCleanInfoEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        String pkg = notiCleanInfoEntity.pkg;
        if (TextUtils.isEmpty(pkg)) {
            try {
                collectedNotis.remove(notiCleanInfoEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        iconCount++;
        // Calls 1 to 4 add app icons, call 5 adds the launcher icon, and later calls add nothing.
        if (iconCount <= 4) {
            if (null == combinedIcon) {
                combinedIcon = loadAppIcon(pkg);
            } else {
                Bitmap from = loadAppIcon(pkg);
                if (from != null) {
                    // The new icon goes on the left, so the entries A, B, C end up drawn as C B A.
                    combinedIcon = combineIcons(from, combinedIcon);
                } else {
                    int size = (int) getResources().getDimension(R.dimen.noti_icon_size);
                    combinedIcon = combineIcons(CircularProgressDrawable.drawableToBitmap(size, getResources().getDrawable(R.mipmap.ic_launcher)), combinedIcon);
                }
            }
        } else if (iconCount == 5) {
            // only 4 app icons at most, the fifth slot shows the launcher icon
            if (null == combinedIcon) {
                // If combinedIcon is still null at the fifth slot, the app icon is loaded instead
                // of the launcher icon.
                combinedIcon = loadAppIcon(pkg);
            } else {
                int size = (int) getResources().getDimension(R.dimen.noti_icon_size);
                Bitmap drawableToBitmap = CircularProgressDrawable.drawableToBitmap(size, getResources().getDrawable(R.mipmap.ic_launcher));
                // The launcher icon is appended on the right. With seven entries the strip shows
                // the icons of entries 4, 3, 2 and 1, then the launcher icon, and entries 6 and 7
                // are not drawn.
                combinedIcon = combineIcons(combinedIcon, drawableToBitmap);
            }
        }
    }

    /**
     * Never reset, so each service instance schedules at most one retry.
     */
    public boolean retryScheduled = false;
    /**
     * Runs on the main looper and handles only what == 0. It is posted by onStartCommand and by
     * the retry below.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    StatusBarNotification[] statusBarNotifications = getActiveNotifications();
                    for (StatusBarNotification statusBarNotification : statusBarNotifications) {
                        // Unlike onNotificationPosted, this sweep does not skip this app's own
                        // package; only the clearable check applies.
                        if (statusBarNotification.isClearable()) {
                            NotiCleanInfoEntity entity = collectNotification(statusBarNotification);
                            if (null != entity) {
                                collectedNotis.add(entity);
                            }
                        }
                    }
                    // The strip is rebuilt from every record, including those collected before
                    // this sweep.
                    combinedIcon = null;
                    iconCount = 0;
                    List<NotiCleanInfoEntity> notis = new ArrayList<>(collectedNotis);
                    for (NotiCleanInfoEntity noti : notis) {
                        addIconFor(noti);
                    }
                    updateForegroundNotification();
                } catch (Exception e) {
                    e.printStackTrace();
                    NotiListenerService.resetComponent(NotiListenerService.this);
                    // retry once after the listener has been rebound
                    if (!retryScheduled) {
                        retryScheduled = true;
                        handler.sendMessageDelayed(handler.obtainMessage(0), 15 * 1000l);
                    }
                }
                // Runs after both the success and the failure path, so the notification shows the
                // current list even when the sweep failed.
                updateForegroundNotification();
            }
        }
    };

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Skips this app's own notifications and any that cannot be cleared.
        if (!"com.lorvono.boost.junk.system".equals(sbn.getPackageName()) && sbn.isClearable()) {
            NotiCleanInfoEntity entity = collectNotification(sbn);
            if (null != entity) {
                collectedNotis.add(entity);
                combinedIcon = null;
                iconCount = 0;
                List<NotiCleanInfoEntity> notis = new ArrayList<>(collectedNotis);
                for (NotiCleanInfoEntity noti : notis) {
                    addIconFor(noti);
                }
                updateForegroundNotification();
                // A size of 1 means this is the first record since the list was empty, so
                // NotiRefreshTask is started again.
                if(collectedNotis.size() == 1){
                    scheduleIconLoad();
                }
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a notification already built, the service goes foreground at once and a full sweep
        // is queued one second later. Otherwise a new notification is built, and NotiRefreshTask
        // is started only if nothing has been collected yet.
        if (null != foregroundNotification) {
            startForeground(2903550, foregroundNotification);
            handler.sendMessageDelayed(handler.obtainMessage(0), 1000L);
        } else {
            updateForegroundNotification();
            if (collectedNotis.size() == 0) {
                scheduleIconLoad();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The binder from the superclass is what the system uses to bind the listener, so this
        // call must stay.
        return super.onBind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
    }
}
