package app.boost.battery;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.analytics.Analytics;
import app.data.SimpleJunkItem;
import app.data.StoragePaths;
import app.util.AppStrings;
import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

import java.io.File;
import java.util.List;

/**
 * When a scan finishes, picks the next type from config.notiTypes in rotation and fills a heads-up
 * view and a collapsed view with its junk size. It then posts the notification and records the
 * show count and time.
 */
public class FullScreenNotifier implements JunkCleaner.JunkCallback {
    public final NotificationConfig config;
    public final Context context;
    public final NotificationManager notificationManager;

    public FullScreenNotifier(final NotificationConfig config, final Context context, final NotificationManager notificationManager){

        this.config = config;
        this.context = context;
        this.notificationManager = notificationManager;
    }

    @Override
    public void onJunkScanFinished() {
        NotificationCompat.Builder builder;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // From Android O the builder needs a channel id. Older versions take a priority on the
            // builder instead.
            builder = new NotificationCompat.Builder(context, "channel_noti_HIGN");
        } else {
            builder =new NotificationCompat.Builder(context);
            builder.setPriority(Notification.PRIORITY_HIGH);
        }

        // rotate through the notification types, skipping those with too little junk
        int fullNotiLast = PrefHelper.getInt2(WnApp.getInstance(), "settings_file", "PREF_NOTI_LAST");
        int full_noti_tag;
        if(fullNotiLast<config.notiTypes.length) {
            full_noti_tag = config.notiTypes[fullNotiLast];
        }else{
            full_noti_tag = config.notiTypes[0];
            fullNotiLast = 0;
        }
        String ctitle = "";
        String cbutton = "";

        // Tags are tested in the order 3, 5, 6, 7. A type whose size is under 10240 moves on to
        // the next entry in notiTypes. That entry only gets its own check if its tag comes later
        // in this chain.
        if(full_noti_tag == 3) {
            long HiddenApkSize = JunkCleaner.getInstance().getAvailableStorage();

            if (HiddenApkSize >= 10240L) {
                String titleFormat = context.getResources().getString(2131886372);
                Analytics.logEvent("FULLSCN_2_POP", "noti");
                ctitle = String.format(titleFormat, AppStrings.newBuilder("<font color=\"#FF0000\">").append(JunkCleaner.getInstance().formatSize(HiddenApkSize)).append("</font>").toString());
                cbutton = context.getResources().getString(2131886277);
            }else {
                fullNotiLast ++;
                full_noti_tag = config.notiTypes[fullNotiLast];
            }
        }

        if(full_noti_tag == 5) {
            // fileSize accumulates on the shared JunkCleaner, so it must be reset before each
            // accumulateFileSize call or the earlier total carries over.
            JunkCleaner.getInstance().fileSize = 0;
            // androidDataPath is joined directly to the package name, so it must end with a
            // separator.
            JunkCleaner.getInstance().accumulateFileSize(new File(AppStrings.concat(new StringBuilder().append(StoragePaths.androidDataPath).append("com.ss.android.ugc.trill")
                    , File.separator
                    , "cache")));

            long fileSize = JunkCleaner.getInstance().fileSize;
            if (fileSize >= 10240L) {
                Analytics.logEvent("FULLSCN_5_POP", "noti");
                ctitle = String.format(context.getResources().getString(2131886341), AppStrings.newBuilder("<font color=\"#FF0000\">").append(JunkCleaner.getInstance().formatSize(fileSize)).append("</font>").toString());
                cbutton = context.getResources().getString(2131886277);
            }else{
                fullNotiLast ++;
                full_noti_tag = config.notiTypes[fullNotiLast];
            }
        }

        if(full_noti_tag == 6) {
            JunkCleaner.getInstance().fileSize = 0;
            JunkCleaner.getInstance().accumulateFileSize(new File(AppStrings.concat(new StringBuilder().append(StoragePaths.androidDataPath).append("jp.naver.line.android")
                    , File.separator
                    , "cache")));

            long fileSize = JunkCleaner.getInstance().fileSize;
            if (fileSize >= 10240L) {
                Analytics.logEvent("FULLSCN_6_POP", "noti");
                ctitle = String.format(context.getResources().getString(2131886383), AppStrings.newBuilder("<font color=\"#FF0000\">").append(JunkCleaner.getInstance().formatSize(fileSize)).append("</font>").toString());
                cbutton = context.getResources().getString(2131886277);
            }else{
                fullNotiLast ++;
                full_noti_tag = config.notiTypes[fullNotiLast];
            }
        }

        if(full_noti_tag == 7) {
            JunkCleaner.getInstance().fileSize = 0;
            JunkCleaner.getInstance().accumulateFileSize(new File(AppStrings.concat(new StringBuilder().append(StoragePaths.androidDataPath).append("com.twitter.android")
                    , File.separator
                    , "cache")));

            long fileSize = JunkCleaner.getInstance().fileSize;
            // For this last type, too little data skips the notification entirely but still
            // advances the rotation.
            if(fileSize < 10240L) {
                PrefHelper.putInt(WnApp.getInstance(), "settings_file", "PREF_NOTI_LAST", (fullNotiLast+1)%config.notiTypes.length);
                return;
            }

            Analytics.logEvent("FULLSCN_7_POP", "noti");
            ctitle = String.format(context.getResources().getString(2131886711), AppStrings.newBuilder("<font color=\"#FF0000\">").append(JunkCleaner.getInstance().formatSize(fileSize)).append("</font>").toString());
            cbutton = context.getResources().getString(2131886277);
        }

        // Stores the index after the type actually used, wrapping by modulo. For example, with 4
        // types, index 3 becomes 0.
        PrefHelper.putInt(WnApp.getInstance(), "settings_file", "PREF_NOTI_LAST", (fullNotiLast+1)%config.notiTypes.length);

        RemoteViews cwindowView = new RemoteViews("com.lorvono.boost.junk.system", 2131558438);
        RemoteViews cnoti = new RemoteViews("com.lorvono.boost.junk.system", 2131558484);
        cwindowView.setImageViewResource(2131362114, 2131689504);
        // The title embeds a red font tag around the size for Html.fromHtml. If no branch filled
        // it, the title and button stay empty.
        cwindowView.setTextViewText(2131362743, Html.fromHtml(ctitle));
        cwindowView.setTextViewText(2131362745, cbutton);
        cwindowView.setTextViewText(2131362739, context.getResources().getString(2131886262));

        cnoti.setImageViewResource(2131362101, 2131689504);
        cnoti.setTextViewText(2131362748, Html.fromHtml(ctitle));
        cnoti.setTextViewText(2131362711, cbutton);

        Intent CIntent = new Intent();
        CIntent.setAction("com.lorvono.boost.junk.system.CONFIRM_NOTI");
        // The tag lets the confirm receiver know which type was shown. Distinct request codes (6,
        // 7, 21) keep the three PendingIntents apart.
        CIntent.putExtra("full_noti_tag", full_noti_tag);
        PendingIntent CpendingIntent = PendingIntent.getBroadcast(WnApp.getInstance(), 6, CIntent,
                NotificationConfig.pendingIntentFlags);
        cwindowView.setOnClickPendingIntent(2131362745, CpendingIntent);


        Intent DIntent = new Intent();
        DIntent.setAction("com.lorvono.boost.junk.system.CANCEL_NOTI");
        PendingIntent DpendingIntent = PendingIntent.getBroadcast(WnApp.getInstance(), 7, DIntent,
                NotificationConfig.pendingIntentFlags);
        cwindowView.setOnClickPendingIntent(2131362739, DpendingIntent);

        Intent OpenAppIntent = new Intent(WnApp.getInstance(), JunkCleanActivity.class);
        OpenAppIntent.putExtra("noti_tag_other", true);
        PendingIntent AppPendingIntent = PendingIntent.getActivity(WnApp.getInstance(), 21, OpenAppIntent,
                NotificationConfig.pendingIntentFlags);
        cnoti.setOnClickPendingIntent(2131362461, AppPendingIntent);

        final Notification notification_full = builder.setCustomContentView(cnoti)
                .setAutoCancel(true).setSmallIcon(2131689496).setSound(null)
                .setCustomHeadsUpContentView(cwindowView).build();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // A fixed id, plus the channel tag on O and later, means each post replaces the
            // previous one.
            notificationManager.notify("channel_noti_HIGN", 2903543, notification_full);
        }else {
            notificationManager.notify(2903543, notification_full);
        }

        // The show count and last-show time are updated only when a notification is actually
        // posted; the early return above skips them.
        int showtimes = PrefHelper.getWnInt(WnApp.getInstance(), "PREF_SHOW_FULL_TIMES");
        PrefHelper.putWnInt(WnApp.getInstance(), "PREF_SHOW_FULL_TIMES", showtimes+1);
        PrefHelper.putWnLong(WnApp.getInstance(), "PREF_LAST_SHOW_FULL", System.currentTimeMillis());
    }

    @Override
    public void onCategoryFound(int index, List<SimpleJunkItem> items) {

    }

    @Override
    public void onAppCacheFound(List<SimpleJunkItem> items) {

    }

    @Override
    public void onOrphanCacheFound(List<SimpleJunkItem> items) {

    }

    @Override
    public void onScanningPath(String path) {

    }

    @Override
    public void onPackageCacheFound(List<SimpleJunkItem> items) {

    }
}
