/*
 * Builds and posts the app's custom heads-up notifications and removes earlier ones.
 * showNotification and showNotificationInBackground both cancel existing posts first. Before
 * posting, they check that notifications are enabled and, on API 26+, that the channel is enabled.
 * The background variant hands the posting to a NotifyTask on the app executor. showNotification
 * picks the text, icon and target activity by type, and it wires the buttons to broadcasts through
 * PendingIntents built with the shared pendingIntentFlags, which getInstance raises to include
 * FLAG_IMMUTABLE on API 31+.
 */
package app.boost.battery;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.analytics.Analytics;
import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.BatteryActivity;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;
import com.lorvono.boost.junk.system.serv.BoadCast;
import com.lorvono.boost.junk.system.serv.CenterBoadCast;

public class NotificationHelper {
    public static NotificationHelper instance;
    // PendingIntent.FLAG_UPDATE_CURRENT; FLAG_IMMUTABLE is added from API 31, and UPDATE_CURRENT stays
    // so that a later post with the same request code carries its own extras
    public static int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
    public boolean showBoostCard;
    public CenterBoadCast centerReceiver;
    public BoadCast junkReceiver;
    public final int[] notiTypes = {3, 5, 6, 7};

    /**
     * Lazily creates the single helper, and each call also refreshes pendingIntentFlags for the
     * running API level.
     */
    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        }
        return instance;
    }

    public void cancelNotifications() {
        NotificationManager manager;
        Context app = WnApp.getInstance();
        if (app != null && (manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)) != null) {
            // On API 26+ posts carry the channel id as their tag, and a tagged notification can
            // only be cancelled with the same tag, so both ids are cancelled with it. Older
            // versions post and cancel without a tag.
            if (Build.VERSION.SDK_INT >= 26) {
                manager.cancel("channel_noti_HIGN", 2903549);
                manager.cancel("channel_noti_HIGN", 2903543);
                return;
            }
            manager.cancel(2903549);
            manager.cancel(2903543);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean isChannelEnabled(NotificationManager manager, String channelId) {
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        // A missing channel is created for later calls, but this call still reports false because
        // channel stays null.
        if (channel == null) {
            WnApp.getInstance().createNotificationChannel();
        }
        // IMPORTANCE_NONE means the user has blocked the channel.
        return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    public boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void showNotificationInBackground() {
        // Clears both known notification ids before anything new is posted.
        cancelNotifications();
        Context context = Analytics.wrapContext(WnApp.getInstance());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            boolean notiPermission = areNotificationsEnabled(context);
            boolean channelPermission = true;
            if (Build.VERSION.SDK_INT >= 26) {
                channelPermission = isChannelEnabled(manager, "channel_noti_HIGN");
            }
            // Logs which check failed, for example "true_ch_false" when notifications are on but
            // the channel is off, and posts nothing.
            if (!notiPermission || !channelPermission) {
                Analytics.logEvent("showNotiError", notiPermission + "_ch_" + channelPermission);
                return;
            }
            // Building and posting happen off the calling thread in NotifyTask, which receives
            // this helper, the wrapped context and the manager.
            WnApp.getInstance().executor.execute(new NotifyTask(this, context, manager));
        }
    }

    public void showNotification(int noti_type) {
        cancelNotifications();
        Context context = Analytics.wrapContext(WnApp.getInstance());
        // Preference gates, each defaulting to true: type 2 needs PREF_NOTI_UNINSTALL and type 3
        // needs PREF_NOTI_APK. Every type, including 2 and 3, also needs PREF_NOTI_CHARGE. A false
        // value ends the call silently, after the cancel above.
        if (noti_type != 2 || PrefUtil.getBoolean(context, "settings_file", "PREF_NOTI_UNINSTALL", true)) {
            if (noti_type != 3 || PrefUtil.getBoolean(context, "settings_file", "PREF_NOTI_APK", true)) {
                if (!PrefUtil.getBoolean(context, "settings_file", "PREF_NOTI_CHARGE", true)) {
                    return;
                }
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    boolean notiPermission = areNotificationsEnabled(context);
                    boolean channelPermission = true;
                    if (Build.VERSION.SDK_INT >= 26) {
                        channelPermission = isChannelEnabled(manager, "channel_noti_HIGN");
                    }
                    // Same permission check and failure log as showNotificationInBackground.
                    if (!notiPermission || !channelPermission) {
                        Analytics.logEvent("showNotiError", notiPermission + "_ch_" + channelPermission);
                        return;
                    }
                    String tips;
                    String title;
                    String contents;
                    Intent intent = null;
                    // On API 26+ the builder must name the channel, which then controls importance
                    // and sound.
                    NotificationCompat.Builder builder = Build.VERSION.SDK_INT >= 26 ? new NotificationCompat.Builder(context, "channel_noti_HIGN") : new NotificationCompat.Builder(context);
                    // Below API 26 there is no channel, so the builder's priority decides how the
                    // notification is shown. High priority lets it pop up as a heads-up.
                    if (Build.VERSION.SDK_INT < 26) {
                        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                    }
                    RemoteViews headsUpView = new RemoteViews("com.lorvono.boost.junk.system", R.layout.noti_heads_up);
                    RemoteViews contentView = new RemoteViews("com.lorvono.boost.junk.system", R.layout.noti_content_);
                    int iconRes;
                    // getJunkSize is read once and used by both the uninstall and install
                    // branches; the battery branch ignores it.
                    long size_available = JunkCleaner.getInstance().getJunkSize();
                    int confirm;
                    // Three branches: type 2 is the uninstall prompt, type 3 is the new-install
                    // prompt, and any other value falls to the battery prompt.
                    if (noti_type == 2) {
                        Analytics.logEvent("UNINST_POP", "noti");
                        // Counts every uninstall prompt and adds the current getJunkSize
                        // value to a running total. For example, 500 MB stored plus 200 MB now
                        // gives 700 MB.
                        PrefUtil.putInt(context, "settings_file", "PREF_NOTI_UNINSTALL_NUM", context.getSharedPreferences("settings_file", 0).getInt("PREF_NOTI_UNINSTALL_NUM", 0) + 1);
                        long total_uninstall_size = context.getSharedPreferences("settings_file", 0).getLong("PREF_NOTI_UNINSTALL_SIZE", 0L) + size_available;
                        SharedPreferences.Editor editor = context.getSharedPreferences("settings_file", 0).edit();
                        editor.putLong("PREF_NOTI_UNINSTALL_SIZE", total_uninstall_size);
                        editor.apply();
                        // The size is wrapped in a red font tag, which Html.fromHtml turns into
                        // styled text when it is set on the views below.
                        contents = JunkCleaner.getInstance().formatSize(size_available);
                        tips = String.format(context.getResources().getString(R.string.free_some_sapce), "<font color=\"#FF0000\">" + contents + "</font>");
                        title = context.getResources().getString(R.string.app_uninstalled);
                        confirm = R.string.ad_s;
                        iconRes = R.drawable.noti_uninstall;
                        intent = new Intent(WnApp.getInstance(), JunkCleanActivity.class);
                    } else if (noti_type != 3) {
                        Analytics.logEvent("BATTERY_POP", "noti");
                        iconRes = R.drawable.noti_charge;
                        tips = String.format(context.getResources().getString(R.string.save_some_about), "<font color=\"#FF0000\">" + context.getResources().getString(R.string.charge_info) + "</font>");
                        // The title embeds the battery capacity with a percent sign, so 80 becomes
                        // "80%".
                        title = String.format(context.getResources().getString(R.string.battery_appDesc), BatteryMonitor.getInstance().getBatteryCapacity() + "%");
                        confirm = R.string.battery_appName;
                        intent = new Intent(WnApp.getInstance(), BatteryActivity.class);
                    } else {
                        Analytics.logEvent("FULLSCN_INSTALL_POP", "noti");
                        contents = JunkCleaner.getInstance().formatSize(size_available);
                        tips = String.format(context.getResources().getString(R.string.free_some_sapce2), "<font color=\"#FF0000\">" + contents + "</font>");
                        title = context.getResources().getString(R.string.new_app_installed);
                        confirm = R.string.ad_s;
                        iconRes = R.drawable.noti_bf_fullscan;
                        intent = new Intent(WnApp.getInstance(), JunkCleanActivity.class);
                    }
                    // headsUpView is the heads-up layout with confirm, cancel and settings
                    // buttons. contentView is the content layout, where tapping the whole
                    // container opens the activity.
                    headsUpView.setImageViewResource(R.id.hcl_uc, iconRes);
                    headsUpView.setTextViewText(R.id.hc_title, title);
                    headsUpView.setTextViewText(R.id.hc_tips, Html.fromHtml(tips));
                    headsUpView.setTextViewText(R.id.hc_confirm, context.getResources().getString(confirm));
                    headsUpView.setTextViewText(R.id.hc_cancel, context.getResources().getString(R.string.cancel));
                    contentView.setImageViewResource(R.id.lc_icon, iconRes);
                    contentView.setTextViewText(R.id.lc_tips, Html.fromHtml(tips));
                    contentView.setTextViewText(R.id.lc_confirm, context.getResources().getString(confirm));
                    // The confirm broadcast carries noti_type in the center_noti extra, so the
                    // type travels with the broadcast.
                    Intent confirmIntent = new Intent();
                    confirmIntent.setAction("com.lorvono.boost.junk.system.CONFIRM_CENTER_NOTI");
                    confirmIntent.putExtra("center_noti", noti_type);
                    // Distinct request codes 9, 10, 11 and 21 keep the four PendingIntents apart
                    // from one another.
                    headsUpView.setOnClickPendingIntent(R.id.hc_confirm, PendingIntent.getBroadcast(WnApp.getInstance(), 9, confirmIntent, pendingIntentFlags));
                    Intent cancelIntent = new Intent();
                    cancelIntent.setAction("com.lorvono.boost.junk.system.CANCEL_CENTER_NOTI");
                    headsUpView.setOnClickPendingIntent(R.id.hc_cancel, PendingIntent.getBroadcast(WnApp.getInstance(), 10, cancelIntent, pendingIntentFlags));
                    // Despite the variable name, this is the settings broadcast bound to the
                    // noti_set view, and it also carries the type.
                    Intent openIntent = new Intent();
                    openIntent.setAction("com.lorvono.boost.junk.system.SETTINGS_NOTI");
                    openIntent.putExtra("center_noti", noti_type);
                    headsUpView.setOnClickPendingIntent(R.id.noti_set, PendingIntent.getBroadcast(WnApp.getInstance(), 11, openIntent, pendingIntentFlags));
                    // The extra is put on the activity intent before it is wrapped, so the
                    // launched activity receives it when the container is tapped.
                    intent.putExtra("noti_tag_other", true);
                    contentView.setOnClickPendingIntent(R.id.lc_container, PendingIntent.getActivity(WnApp.getInstance(), 21, intent, pendingIntentFlags));
                    // Auto cancel removes the notification once its content is tapped, and a null
                    // sound keeps the post silent.
                    builder.setCustomContentView(contentView).setAutoCancel(true).setSmallIcon(R.drawable.app_logo).setSound(null).setCustomHeadsUpContentView(headsUpView);
                    // The fixed id 2903549 means each new post replaces the previous one, and the
                    // tag matches what cancelNotifications removes.
                    if (Build.VERSION.SDK_INT >= 26) {
                        manager.notify("channel_noti_HIGN", 2903549, builder.build());
                    } else {
                        manager.notify(2903549, builder.build());
                    }
                }
            }
        }
    }
}
