/*
 * Robolectric tests of the settings area: the five-row settings list and the pages it opens, the
 * per-page notification switches stored in the "settings_file" preferences, the charge history
 * recorded from power broadcasts, the language choice that restarts the screen in the chosen
 * locale, and three dialogs with their callbacks. Preferences are read back with a default that
 * differs from the expected value, so a pass proves the action actually wrote them.
 */
package com.lorvono.boost.junk.system;

import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.boost.junk.system.act.SettingItemActivity;
import com.lorvono.boost.junk.system.act.SettingsActivity;
import com.lorvono.boost.junk.system.act.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.boost.battery.PrefUtil;
import app.dialog.ChoiceDialog;
import app.dialog.PermissionDialog;
import app.dialog.SortDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The cast requires the manifest's application class to be WnApp; the charge test sets its
     * inForeground field directly.
     */
    private final WnApp app = (WnApp) RuntimeEnvironment.getApplication();

    @org.junit.Before
    public void device() {
        Host.sdcard(true);
    }

    private SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void fiveRowsEachOpeningItsPage() {
        SettingsActivity screen = settings();
        // Host.row(rows, i) gives the view at position i; the five titles must appear in exactly
        // this order.
        RecyclerView rows = screen.findViewById(R.id.a31);
        String[] titles = {"Junk reminder", "Charge report", "Uninstall reminder", "Language", "Privacy policy"};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], ((TextView) Host.row(rows, i).findViewById(R.id.blz)).getText().toString());
        }
        Host.row(rows, 2).findViewById(R.id.a1v).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        // The row's position is passed as settings_tag, so the third row, "Uninstall reminder",
        // opens page 2.
        assertEquals(2, page.getIntExtra("settings_tag", -1));
        Host.row(rows, 4).findViewById(R.id.a1v).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachSettingPageTogglesItsPreference() {
        // The three arrays run in parallel: settings_tag i shows the switch switches[i], stored
        // under keys[i].
        int[] tags = {0, 1, 2, 3};
        int[] switches = {R.id.elr, R.id.elq, R.id.els, R.id.eln};
        String[] keys = {"PREF_NOTI_CLEAN", "PREF_NOTI_CHARGE", "PREF_NOTI_UNINSTALL", "PREF_NOTI_APK"};
        for (int i = 0; i < 4; i++) {
            Intent intent = new Intent(app, SettingItemActivity.class).putExtra("settings_tag", tags[i]);
            SettingItemActivity page = Robolectric.buildActivity(SettingItemActivity.class, intent).setup().get();
            Switch toggle = page.findViewById(switches[i]);
            assertTrue(toggle.isShown());
            // Each switch starts on, matching the default true used when the preference is read.
            assertTrue(toggle.isChecked());
            toggle.performClick();
            assertFalse(toggle.isChecked());
            // With true as the read default, false can only come from the click having written the
            // preference.
            assertFalse(PrefUtil.getBoolean(app, "settings_file", keys[i], true));
        }
    }

    @Test
    public void chargeReportListsTheStoredCharges() {
        // The charge record takes the capacity reported here, 35, which the first row then shows
        // as "35%".
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 35);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        Host.waitFor(() -> true);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // The disconnect ends the charge and stores a record in PREF_NOTI_CHARGING_DATA; waiting
        // for a non-empty string makes sure it is written before the page opens.
        Host.waitFor(() -> !app.getSharedPreferences("settings_file", 0).getString("PREF_NOTI_CHARGING_DATA", "").isEmpty());

        Intent intent = new Intent(app, SettingItemActivity.class).putExtra("settings_tag", 1);
        SettingItemActivity page = Robolectric.buildActivity(SettingItemActivity.class, intent).setup().get();
        View row = Host.row(page.findViewById(R.id.a2z), 0);
        assertEquals("35%", ((TextView) row.findViewById(R.id.akg)).getText().toString());
        // No test time passes between the two broadcasts, so the stored duration shows as "0min".
        assertEquals("0min", ((TextView) row.findViewById(R.id.amm)).getText().toString());

        // a charge started while the app was in front is not recorded, not even with the last
        // charge's start
        app.inForeground = true;
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        Host.waitFor(() -> true);
        app.inForeground = false;
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        Host.waitFor(() -> true);
        String stored = app.getSharedPreferences("settings_file", 0).getString("PREF_NOTI_CHARGING_DATA", "");
        // Splitting on the "label" key with limit -1 keeps trailing pieces, so pieces minus one
        // counts the records: one record gives two pieces, 2 - 1 = 1, and the foreground charge
        // must not raise it.
        assertEquals(1, stored.split("\"label\"", -1).length - 1);

        // an empty record list opens with a zero average
        app.getSharedPreferences("settings_file", 0).edit().putString("PREF_NOTI_CHARGING_DATA", "[]").commit();
        SettingItemActivity empty = Robolectric.buildActivity(SettingItemActivity.class, intent).setup().get();
        assertTrue(((TextView) empty.findViewById(R.id.ajy)).getText().toString().contains("0"));
    }

    @Test
    public void languageChoiceIsStoredAndScreensRestartInIt() {
        SettingsActivity screen = settings();
        Host.row(screen.findViewById(R.id.a31), 3).findViewById(R.id.a1v).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Position 1 of the language list is the entry stored as "es".
        Host.row(dialog.findViewById(R.id.languages), 1).performClick();
        Host.waitFor(() -> !dialog.isShowing());
        assertEquals("es", PreferenceManager.getDefaultSharedPreferences(app).getString("Locale.Helper.Selected.Language", ""));
        // The choice restarts SettingsActivity and finishes the old instance; the new one must
        // come up with "es" as its first locale.
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, restart).setup().get();
        assertEquals("es", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void privacyPageLoadsItsAddress() {
        WebActivity page = Robolectric.buildActivity(WebActivity.class).setup().get();
        // Only the address last handed to the page's WebView is checked; nothing is rendered.
        assertEquals("https://policy.example/privacy", shadowOf((WebView) page.findViewById(R.id.amt)).getLastLoadedUrl());
    }

    @Test
    public void dialogsCallBack() {
        SettingsActivity host = settings();
        // Every callback appends to one list, so the final comparison checks that each fired
        // exactly once and in this order.
        List<String> calls = new ArrayList<>();
        PermissionDialog permission = new PermissionDialog(host, true, true);
        permission.callback = new PermissionDialog.PermissionCallback() {
            public void onConfirm() { calls.add("confirm"); }
            public void onCancel() { calls.add("cancel"); }
        };
        permission.show();
        permission.findViewById(R.id.open_btn).performClick();
        permission.show();
        permission.onBackPressed();

        ChoiceDialog choice = new ChoiceDialog(host);
        choice.callback = new ChoiceDialog.ChoiceDialogCallback() {
            public void onFinish() { calls.add("finish"); }
            public void onCancel() { calls.add("stay"); }
        };
        choice.show();
        choice.findViewById(R.id.tv_finish).performClick();
        choice.findViewById(R.id.tv_cancel).performClick();
        assertEquals(List.of("confirm", "cancel", "finish", "stay"), calls);

        // The stored sort choice 2 must mark only row 2 with select_circle; the other three rows
        // show no_select_circle.
        PrefUtil.putWnInt(host, "now_sort_fun", 2);
        SortDialog sort = new SortDialog(host);
        sort.show();
        RecyclerView options = sort.findViewById(R.id.sortRecycler);
        for (int i = 0; i < 4; i++) {
            // getCreatedFromResId reports the resource the drawable was loaded from, which tells
            // which circle image the row shows.
            int icon = shadowOf(((ImageView) Host.row(options, i).findViewById(R.id.itemCheck)).getDrawable()).getCreatedFromResId();
            assertEquals(i == 2 ? R.mipmap.select_circle : R.mipmap.no_select_circle, icon);
        }
    }
}
