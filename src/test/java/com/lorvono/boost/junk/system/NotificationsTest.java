/*
 * Tests the notification side of the app: the listener service that stores and cancels other apps'
 * notifications, the cleaner and per-app settings screens over NotiDbManager, the ongoing shortcut
 * bar of NotiService, heads-ups posted by broadcast receivers, and the popup activities. Each test
 * starts from a fresh device with empty static notification state, and afterwards waits for the
 * application's executor to finish so background refreshes cannot touch the next test. Views built
 * from RemoteViews are inflated into real view trees so their text can be read and their buttons
 * clicked.
 */
package com.lorvono.boost.junk.system;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lorvono.boost.junk.system.act.BatteryActivity;
import com.lorvono.boost.junk.system.act.BoostActivity;
import com.lorvono.boost.junk.system.act.CenterNotiActivity;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;
import com.lorvono.boost.junk.system.act.NotiActivity;
import com.lorvono.boost.junk.system.act.NotiCleanActivity;
import com.lorvono.boost.junk.system.act.NotiCleanSettings;
import com.lorvono.boost.junk.system.act.PermissionGuideActivity;
import com.lorvono.boost.junk.system.act.SettingItemActivity;
import com.lorvono.boost.junk.system.serv.NotiListenerService;
import com.lorvono.boost.junk.system.serv.NotiService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.boost.battery.PrefUtil;
import f.d.a.a.a.db.AppNotiCleanEntity;
import f.d.a.a.a.db.NotiCleanInfoEntity;
import f.d.a.a.a.db.NotiDbManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private final WnApp app = (WnApp) RuntimeEnvironment.getApplication();
    private File sdcard;

    @Before
    public void device() {
        Host.fresh();
        sdcard = Host.sdcard(true);
        // Both fields are static and outlive a test, so they are reset here.
        NotiListenerService.collectedNotis.clear();
        NotiListenerService.foregroundNotification = null;
    }

    /** Lets no refresh of this test's listener reach the next test's shared notification list. */
    @After
    public void drainWorkers() throws InterruptedException {
        app.executor.shutdown();
        // Fails if queued work is still running 30 seconds after shutdown.
        assertTrue(app.executor.awaitTermination(30, TimeUnit.SECONDS));
    }

    private void listenerAccess() {
        // Marks this app's listener as enabled in the same flattened package/class form the system
        // stores, so access checks in the app see it as granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotiListenerService.class).flattenToString());
    }

    private StatusBarNotification posted(String pkg, String title) {
        // Uses channel "x", id 1 and no tag, posted now as the test process's user; two calls with
        // different packages still give distinct notifications.
        Notification n = new Notification.Builder(app, "x").setContentTitle(title).setContentText("text of " + title)
                .setSmallIcon(R.mipmap.ic_launcher).build();
        return new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, 0, n, Process.myUserHandle(), System.currentTimeMillis());
    }

    private View inflate(android.widget.RemoteViews views) {
        // Builds a real view from the RemoteViews so tests can find views and click them.
        return views.apply(app, new FrameLayout(app));
    }

    @Test
    public void listenerStoresCancelsAndCountsOtherAppsNotifications() {
        Host.installLaunchable("com.chat", "Chat");
        NotiListenerService service = Robolectric.buildService(NotiListenerService.class).create().get();
        StatusBarNotification chat = posted("com.chat", "Hello");
        StatusBarNotification system = posted("com.android.systemui", "Charging");
        shadowOf(service).addActiveNotification(chat);
        shadowOf(service).addActiveNotification(system);
        service.onNotificationPosted(chat);
        service.onNotificationPosted(system);

        // Only the chat notification is stored; the system UI one is not.
        assertEquals(1, NotiDbManager.getInstance().queryNotiCleanInfos().size());
        assertEquals("Hello", NotiDbManager.getInstance().queryNotiCleanInfos().get(0).title);
        // The chat notification was cancelled and the system UI one kept active.
        assertEquals(1, service.getActiveNotifications().length);
        assertEquals("com.android.systemui", service.getActiveNotifications()[0].getPackageName());
        View bar = inflate(shadowOf(service).getLastForegroundNotification().contentView);
        // The foreground bar counts the one notification that was cleaned.
        assertEquals("1", ((TextView) bar.findViewById(R.id.tv_center_clean_count)).getText().toString());
    }

    @Test
    public void cleanerListsNewestFirstOpensAppsAndCleansAll() {
        listenerAccess();
        Host.installLaunchable("com.chat", "Chat");
        NotiDbManager db = NotiDbManager.getInstance();
        db.getNotiCleanInfoDao().insert(new NotiCleanInfoEntity(null, "older", "a", "com.chat", 1000L));
        // The newer notification is stamped now and the older at 1000 ms after the epoch, so they
        // sort apart.
        db.getNotiCleanInfoDao().insert(new NotiCleanInfoEntity(null, "newer", "b", "com.chat", System.currentTimeMillis()));
        NotiCleanActivity screen = Robolectric.buildActivity(NotiCleanActivity.class).setup().get();
        Host.waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.notis_list)).getAdapter() != null);
        View first = Host.row(screen.findViewById(R.id.notis_list), 0);
        assertEquals("newer", ((TextView) first.findViewById(R.id.title_text)).getText().toString());
        // Only the length is checked: the time text has the 16 characters of a "yyyy-MM-dd HH:mm"
        // style date, whatever the time zone.
        assertEquals("1970-01-01 00:00".length(), ((TextView) Host.row(screen.findViewById(R.id.notis_list), 1).findViewById(R.id.time_text)).getText().length());

        first.performClick();
        // The row opens an intent for the notification's package, which resolves because
        // installLaunchable registered a launcher activity for it.
        assertEquals("com.chat", shadowOf(screen).getNextStartedActivity().getPackage());
        screen.findViewById(R.id.settings_button).performClick();
        assertEquals(NotiCleanSettings.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Clearing runs in the background, so the test waits for the empty view before checking
        // the database.
        screen.findViewById(R.id.notis_connted_text).performClick();
        Host.waitFor(() -> screen.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertTrue(db.queryNotiCleanInfos().isEmpty());
    }

    @Test
    public void withoutAccessThePromptOpensTheListenerSettings() {
        NotiCleanActivity screen = Robolectric.buildActivity(NotiCleanActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noti_clean_header).getVisibility());
        screen.findViewById(R.id.notis_header_text).performClick();
        // the guide opens over the settings page
        assertEquals(PermissionGuideActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        listenerAccess();
        // The screen finds the granted access by itself while Host.next drives the looper, then
        // starts itself again with click_tag set.
        Intent back = Host.next(screen);
        assertEquals(NotiCleanActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("click_tag", false));
    }

    @Test
    public void perAppSettingsToggleAppsAndWholeLists() {
        Host.installLaunchable("com.chat", "Chat");
        Host.installLaunchable("com.mail", "Mail");
        // com.mail is stored as not cleaned; com.chat has no row yet.
        NotiDbManager.getInstance().getAppNotiCleanDao().insert(new AppNotiCleanEntity(null, "com.mail", false));
        NotiCleanSettings screen = Robolectric.buildActivity(NotiCleanSettings.class).setup().get();
        Host.waitFor(() -> screen.findViewById(R.id.settings_loading).getVisibility() == View.GONE);
        // Apps load in the background; com.chat, with no stored row, is the one entry in the first
        // list.
        assertEquals(1, screen.firstApps.size());
        assertEquals("com.chat", screen.firstApps.get(0).pkg);
        assertEquals(1, screen.secondApps.size());

        Host.row(screen.findViewById(R.id.first_list), 0).findViewById(R.id.toggle).performClick();
        assertFalse(NotiDbManager.getInstance().queryAppNotiCleanByPkg("com.chat").clean);
        Switch all = screen.findViewById(R.id.second_switch);
        // The switch acts on every app in the second list at once: on stores true, off stores
        // false.
        all.performClick();
        assertTrue(NotiDbManager.getInstance().queryAppNotiCleanByPkg("com.mail").clean);
        all.performClick();
        assertFalse(NotiDbManager.getInstance().queryAppNotiCleanByPkg("com.mail").clean);
        View kept = screen.findViewById(R.id.secondary_apps_list);
        assertEquals(View.VISIBLE, kept.getVisibility());
        // The row toggle changes only that one app's flag.
        Host.row(kept, 0).findViewById(R.id.toggle).performClick();
        assertTrue(NotiDbManager.getInstance().queryAppNotiCleanByPkg("com.mail").clean);
    }

    @Test
    public void ongoingBarOffersTheThreeShortcutsAndTheJunkSize() throws Exception {
        Host.file(sdcard, "big/junk.apk", 50000);
        // startCommand passes flags 0 and start id 1.
        NotiService service = Robolectric.buildService(NotiService.class).create().startCommand(0, 1).get();
        View bar = inflate(shadowOf(service).getLastForegroundNotification().contentView);
        Class<?>[] targets = {BoostActivity.class, BatteryActivity.class, JunkCleanActivity.class};
        int[] buttons = {R.id.function1, R.id.function2, R.id.function3};
        for (int i = 0; i < 3; i++) {
            bar.findViewById(buttons[i]).performClick();
            // Clicking a button in the inflated bar fires its pending intent, and the start is
            // recorded on the application, not the service.
            assertEquals(targets[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // The junk size comes from a background scan, so the test waits for the bar to be posted
        // again with the size shown.
        Host.waitFor(() -> inflate(shadowOf(service).getLastForegroundNotification().contentView)
                .findViewById(R.id.dt_junk_size).getVisibility() == View.VISIBLE);
        View after = inflate(shadowOf(service).getLastForegroundNotification().contentView);
        // 48.8KB is 50000 bytes divided by 1024.
        assertEquals("48.8KB", ((TextView) after.findViewById(R.id.dt_junk_size)).getText().toString());

        // the bar's repeating refresh ends with its service
        long repeating = repeatingTasks();
        // A second service is created and destroyed; the count staying the same shows its
        // repeating refresh was cancelled.
        Robolectric.buildService(NotiService.class).create().destroy();
        assertEquals(repeating, repeatingTasks());
    }

    private long repeatingTasks() {
        // Counts periodic tasks still queued and not cancelled. The cast throws unless the
        // executor is a ScheduledThreadPoolExecutor.
        return ((ScheduledThreadPoolExecutor) WnApp.getInstance().executor).getQueue().stream()
                .filter(task -> ((RunnableScheduledFuture<?>) task).isPeriodic() && !((RunnableScheduledFuture<?>) task).isCancelled()).count();
    }

    private Notification headsUp(int id) {
        // Returns the active notification with this id, or null when none is showing.
        for (StatusBarNotification sbn : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            if (sbn.getId() == id) return sbn.getNotification();
        }
        return null;
    }

    @Test
    public void receiversPostHeadsUpsAndAnswerTheirButtons() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.gone")));
        // Receivers post their heads-up from background work, so the test waits for it.
        Host.waitFor(() -> headsUp(2903549) != null);
        View uninstall = inflate(headsUp(2903549).headsUpContentView);
        assertEquals("App uninstalled", ((TextView) uninstall.findViewById(R.id.hc_title)).getText().toString());

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // The power heads-up reuses the same id, so the test waits until the shown notification's
        // confirm button reads "Save", not just for any notification with that id.
        Host.waitFor(() -> headsUp(2903549) != null
                && inflate(headsUp(2903549).headsUpContentView).findViewById(R.id.hc_confirm) != null
                && ((TextView) inflate(headsUp(2903549).headsUpContentView).findViewById(R.id.hc_confirm)).getText().toString().equals("Save"));

        inflate(headsUp(2903549).headsUpContentView).findViewById(R.id.hc_confirm).performClick();
        // A supplier that is already true only idles the main looper once, flushing the start
        // posted by the click.
        Host.waitFor(() -> true);
        assertEquals(BatteryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        app.sendBroadcast(new Intent("com.lorvono.boost.junk.system.SETTINGS_NOTI").putExtra("center_noti", 2));
        Host.waitFor(() -> true);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingItemActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(2, settings.getIntExtra("settings_tag", 0));
        app.sendBroadcast(new Intent("com.lorvono.boost.junk.system.CANCEL_CENTER_NOTI"));
        // The cancel broadcast removes the heads-up, which the test waits for.
        Host.waitFor(() -> headsUp(2903549) == null);
    }

    @Test
    public void timeTickInTheBackgroundPostsTheFullScreenJunkHeadsUp() throws Exception {
        Host.file(sdcard, "Download/old.apk", 40000);
        // The last exit is set 31 minutes in the past; this test needs that gap for the tick to
        // post the heads-up.
        PrefUtil.putWnLong(app, "PREF_LAST_EXIT_APP", System.currentTimeMillis() - 31 * 60 * 1000L);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Host.waitFor(() -> headsUp(2903543) != null);
        View full = inflate(headsUp(2903543).headsUpContentView);
        // 39.1KB is the 40000-byte APK divided by 1024.
        assertTrue(((TextView) full.findViewById(R.id.full_noti_title)).getText().toString().contains("39.1KB"));
        full.findViewById(R.id.full_noti_confirm).performClick();
        Host.waitFor(() -> true);
        assertEquals(JunkCleanActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The heads-up is read again because the earlier inflated view belongs to a copy.
        inflate(headsUp(2903543).headsUpContentView).findViewById(R.id.full_noti_cancel).performClick();
        Host.waitFor(() -> headsUp(2903543) == null);
    }

    @Test
    public void popupsShowTheirTextAndAct() {
        Bundle fun = new Bundle();
        // The activity reads this bundle from the noti_act_tag extra: fun selects the feature and
        // size is put into the text.
        fun.putInt("fun", 1);
        fun.putString("size", "70%");
        NotiActivity popup = Robolectric.buildActivity(NotiActivity.class,
                new Intent(app, NotiActivity.class).putExtra("noti_act_tag", fun)).setup().get();
        assertEquals("70% of memory can be freed", ((TextView) popup.findViewById(R.id.tv_noti_fun_tips)).getText().toString());
        popup.findViewById(R.id.tv_noti_go).performClick();
        // The screen finishes at once, and the Boost start shows up only after the looper is
        // flushed.
        assertTrue(popup.isFinishing());
        Host.waitFor(() -> true);
        assertEquals(BoostActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        CenterNotiActivity center = Robolectric.buildActivity(CenterNotiActivity.class,
                new Intent(app, CenterNotiActivity.class).putExtra("center_noti", 2).putExtra("center_noti_size", "5MB")).setup().get();
        assertEquals("App uninstalled", ((TextView) center.findViewById(R.id.tv_noti_fun_title)).getText().toString());
        center.findViewById(R.id.iv_settings).performClick();
        Intent settings = shadowOf(center).getNextStartedActivity();
        // The center_noti value is passed on as settings_tag.
        assertEquals(2, settings.getIntExtra("settings_tag", 0));

        CenterNotiActivity again = Robolectric.buildActivity(CenterNotiActivity.class,
                new Intent(app, CenterNotiActivity.class).putExtra("center_noti", 1)).setup().get();
        again.findViewById(R.id.tv_noti_cancel).performClick();
        assertTrue(again.isFinishing());
    }
}
