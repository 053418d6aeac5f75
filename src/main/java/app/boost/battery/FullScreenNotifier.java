/*
 * Turns the end of a junk scan into a heads-up notification about space that can be reclaimed. A
 * rotation index kept in preferences picks one entry of config.notiTypes. Each candidate type
 * measures its own size, and a type under the threshold hands off to the next entry, so the checks
 * only move forward through types 3, 5, 6 and 7. Once a title is chosen, the index is advanced and
 * saved, and two custom layouts are built with broadcast and activity actions. The notification is
 * then posted under a fixed id, and the show count and time are recorded.
 */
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
import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

import java.io.File;
import java.util.List;

public class FullScreenNotifier implements JunkCleaner.JunkCallback {
    /**
     * Supplies notiTypes, the ordered type codes that the rotation index walks.
     */
    public final NotificationHelper config;
    public final Context context;
    public final NotificationManager notificationManager;

    public FullScreenNotifier(final NotificationHelper config, final Context context, final NotificationManager notificationManager){

        this.config = config;
        this.context = context;
        this.notificationManager = notificationManager;
    }

    /**
     * Only this callback does work; the scan-progress callbacks below are left empty.
     */
    @Override
    public void onJunkScanFinished() {
        NotificationCompat.Builder builder;
        // From Android O the channel decides importance; earlier versions need the builder
        // priority set high to get a heads-up display.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, "channel_noti_HIGN");
        } else {
            builder =new NotificationCompat.Builder(context);
            builder.setPriority(Notification.PRIORITY_HIGH);
        }

        // rotate through the notification types, skipping those with too little junk
        int fullNotiLast = PrefUtil.getInt(WnApp.getInstance(), "settings_file", "PREF_NOTI_LAST");
        int full_noti_tag;
        // A stored index at or beyond the array length restarts the rotation at 0.
        if(fullNotiLast<config.notiTypes.length) {
            full_noti_tag = config.notiTypes[fullNotiLast];
        }else{
            full_noti_tag = config.notiTypes[0];
            fullNotiLast = 0;
        }
        String ctitle = "";
        String cbutton = "";

        if(full_noti_tag == 3) {
            long junkSize = JunkCleaner.getInstance().getJunkSize();

            // 10240 is the minimum size worth announcing, and every type uses the same threshold.
            if (junkSize >= 10240L) {
                String titleFormat = context.getResources().getString(R.string.junk_clean_title);
                Analytics.logEvent("FULLSCN_2_POP", "noti");
                // The size is wrapped in a red font tag, which Html.fromHtml renders when the
                // title is put on the views.
                ctitle = String.format(titleFormat, "<font color=\"#FF0000\">" + JunkCleaner.getInstance().formatSize(junkSize) + "</font>");
                cbutton = context.getResources().getString(R.string.clean_now);
            }else {
                // Too little junk moves to the next type in the list, and because the later if
                // blocks test the new tag, control falls through to that type's check.
                fullNotiLast ++;
                full_noti_tag = config.notiTypes[fullNotiLast];
            }
        }

        if(full_noti_tag == 5) {
            // fileSize is a shared accumulator on JunkCleaner, so it is zeroed before each
            // directory is summed.
            JunkCleaner.getInstance().fileSize = 0;
            // Measures another app's cache folder under the shared Android data path.
            JunkCleaner.getInstance().accumulateFileSize(new File(StoragePaths.androidDataPath + "com.ss.android.ugc.trill" + File.separator + "cache"));

            long fileSize = JunkCleaner.getInstance().fileSize;
            if (fileSize >= 10240L) {
                Analytics.logEvent("FULLSCN_5_POP", "noti");
                ctitle = String.format(context.getResources().getString(R.string.fb_noti_title), "<font color=\"#FF0000\">" + JunkCleaner.getInstance().formatSize(fileSize) + "</font>");
                cbutton = context.getResources().getString(R.string.clean_now);
            }else{
                fullNotiLast ++;
                full_noti_tag = config.notiTypes[fullNotiLast];
            }
        }

        if(full_noti_tag == 6) {
            JunkCleaner.getInstance().fileSize = 0;
            JunkCleaner.getInstance().accumulateFileSize(new File(StoragePaths.androidDataPath + "jp.naver.line.android" + File.separator + "cache"));

            long fileSize = JunkCleaner.getInstance().fileSize;
            if (fileSize >= 10240L) {
                Analytics.logEvent("FULLSCN_6_POP", "noti");
                ctitle = String.format(context.getResources().getString(R.string.line_noti_title), "<font color=\"#FF0000\">" + JunkCleaner.getInstance().formatSize(fileSize) + "</font>");
                cbutton = context.getResources().getString(R.string.clean_now);
            }else{
                fullNotiLast ++;
                full_noti_tag = config.notiTypes[fullNotiLast];
            }
        }

        if(full_noti_tag == 7) {
            JunkCleaner.getInstance().fileSize = 0;
            JunkCleaner.getInstance().accumulateFileSize(new File(StoragePaths.androidDataPath + "com.twitter.android" + File.separator + "cache"));

            long fileSize = JunkCleaner.getInstance().fileSize;
            // Type 7 is the last check and has nothing to fall through to, so it saves the next
            // index and returns without posting; with four types and index 3, the next run starts
            // at 0.
            if(fileSize < 10240L) {
                PrefUtil.putInt(WnApp.getInstance(), "settings_file", "PREF_NOTI_LAST", (fullNotiLast+1)%config.notiTypes.length);
                return;
            }

            Analytics.logEvent("FULLSCN_7_POP", "noti");
            ctitle = String.format(context.getResources().getString(R.string.twi_noti_title), "<font color=\"#FF0000\">" + JunkCleaner.getInstance().formatSize(fileSize) + "</font>");
            cbutton = context.getResources().getString(R.string.clean_now);
        }

        // Example: with notiTypes {3, 5, 6, 7}, stored index 0, junk 4000 and a type 5 cache of
        // 50000, the index becomes 1, the type 5 title is used and 2 is saved; a tag outside 3, 5,
        // 6 and 7 leaves the title and button empty but still posts.
        PrefUtil.putInt(WnApp.getInstance(), "settings_file", "PREF_NOTI_LAST", (fullNotiLast+1)%config.notiTypes.length);

        // The expanded heads-up view holds confirm and cancel buttons; the small view is the
        // collapsed content, and tapping it opens the cleaning screen.
        RemoteViews cwindowView = new RemoteViews("com.lorvono.boost.junk.system", R.layout.noti_full_screen);
        RemoteViews cnoti = new RemoteViews("com.lorvono.boost.junk.system", R.layout.noti_full_screen_small);
        cwindowView.setImageViewResource(R.id.full_noti_icon, R.mipmap.ic_noti_full);
        cwindowView.setTextViewText(R.id.full_noti_title, Html.fromHtml(ctitle));
        cwindowView.setTextViewText(R.id.full_noti_confirm, cbutton);
        cwindowView.setTextViewText(R.id.full_noti_cancel, context.getResources().getString(R.string.cancel));

        cnoti.setImageViewResource(R.id.full_noti_small_icon, R.mipmap.ic_noti_full);
        cnoti.setTextViewText(R.id.full_noti_small_title, Html.fromHtml(ctitle));
        cnoti.setTextViewText(R.id.full_noti_small_button, cbutton);

        Intent CIntent = new Intent();
        CIntent.setAction("com.lorvono.boost.junk.system.CONFIRM_NOTI");
        // The confirm broadcast carries the type that was shown, so its receiver can tell which
        // prompt was accepted.
        CIntent.putExtra("full_noti_tag", full_noti_tag);
        PendingIntent CpendingIntent = PendingIntent.getBroadcast(WnApp.getInstance(), 6, CIntent,
                NotificationHelper.pendingIntentFlags);
        cwindowView.setOnClickPendingIntent(R.id.full_noti_confirm, CpendingIntent);


        Intent DIntent = new Intent();
        DIntent.setAction("com.lorvono.boost.junk.system.CANCEL_NOTI");
        PendingIntent DpendingIntent = PendingIntent.getBroadcast(WnApp.getInstance(), 7, DIntent,
                NotificationHelper.pendingIntentFlags);
        cwindowView.setOnClickPendingIntent(R.id.full_noti_cancel, DpendingIntent);

        Intent OpenAppIntent = new Intent(WnApp.getInstance(), JunkCleanActivity.class);
        OpenAppIntent.putExtra("noti_tag_other", true);
        PendingIntent AppPendingIntent = PendingIntent.getActivity(WnApp.getInstance(), 21, OpenAppIntent,
                NotificationHelper.pendingIntentFlags);
        cnoti.setOnClickPendingIntent(R.id.full_noti_small_container, AppPendingIntent);

        final Notification notification_full = builder.setCustomContentView(cnoti)
                .setAutoCancel(true).setSmallIcon(R.mipmap.ic_noti_full_small).setSound(null)
                .setCustomHeadsUpContentView(cwindowView).build();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // A fixed id, tagged with the channel string on O and later, makes each new prompt
            // replace the previous one rather than stack.
            notificationManager.notify("channel_noti_HIGN", 2903543, notification_full);
        }else {
            notificationManager.notify(2903543, notification_full);
        }

        // The count and timestamp are written only after a notification is posted, because the
        // early return above skips both.
        int showtimes = PrefUtil.getWnInt(WnApp.getInstance(), "PREF_SHOW_FULL_TIMES");
        PrefUtil.putWnInt(WnApp.getInstance(), "PREF_SHOW_FULL_TIMES", showtimes+1);
        PrefUtil.putWnLong(WnApp.getInstance(), "PREF_LAST_SHOW_FULL", System.currentTimeMillis());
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
