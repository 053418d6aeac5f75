/*
 * Robolectric tests of the home-screen widget providers. Each provider is placed through the
 * widget manager shadow, which inflates the layout the test names and runs the provider's update;
 * the resulting view is checked for its RAM, time and battery figures and for the screen each
 * clickable area opens. Further tests cover the minute tick that redraws a widget, the preference
 * each NewOne provider clears when enabled, the click receiver added on enable and removed on
 * delete, and the widgets screen with its pin flow and info page.
 */
package com.lorvono.boost.junk.system;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.lorvono.boost.junk.system.act.BatteryActivity;
import com.lorvono.boost.junk.system.act.BoostActivity;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;
import com.lorvono.boost.junk.system.act.MainActivity;
import com.lorvono.boost.junk.system.act.WidgetsActivity;
import com.lorvono.boost.junk.system.act.WidgetsInfoActivity;
import com.lorvono.boost.junk.system.widget.WnAllLocalWidgetProvider;
import com.lorvono.boost.junk.system.widget.WnAllTranWidgetProvider;
import com.lorvono.boost.junk.system.widget.WnAllWhiteWidgetProvider;
import com.lorvono.boost.junk.system.widget.WnNewOneWidgetProviderFour;
import com.lorvono.boost.junk.system.widget.WnNewOneWidgetProviderOne;
import com.lorvono.boost.junk.system.widget.WnNewOneWidgetProviderThree;
import com.lorvono.boost.junk.system.widget.WnNewOneWidgetProviderTwo;
import com.lorvono.boost.junk.system.widget.WnRamLocalWidgetProvider;
import com.lorvono.boost.junk.system.widget.WnRamTranWidgetProvider;
import com.lorvono.boost.junk.system.widget.WnRamWhiteWidgetProvider;
import com.lorvono.boost.junk.system.widget.WnSmallPictureWidgetProvider;
import com.lorvono.boost.junk.system.widget.WnSmallWidgetProvider;
import com.lorvono.boost.junk.system.widget.WnSmallYellowWidgetProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.boost.battery.PrefUtil;
import app.boost.battery.MemoryUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final WnApp app = (WnApp) RuntimeEnvironment.getApplication();
    /**
     * Set anew before every test, so widgets placed in one test do not carry into the next.
     */
    private ShadowAppWidgetManager widgets;

    @Before
    public void device() {
        Host.fresh();
        Host.sdcard(true);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Every widget reads a battery capacity of 57, so battery texts must read "57%".
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57);
    }

    private void opens(View widget, int id, Class<?> screen) {
        // A widget click starts its activity through the application, so the started intent is
        // read from the application's shadow rather than an activity's.
        widget.findViewById(id).performClick();
        assertEquals(screen.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void everyProviderShowsItsFiguresAndOpensItsScreens() {
        // The expected RAM and time texts use the same MemoryUtil instance and clock format as the
        // widgets and are computed before any widget is placed.
        String ram = MemoryUtil.getInstance().getUsedPercent() + "%";
        String time = new SimpleDateFormat("HH:mm").format(new Date());
        for (Class<? extends AppWidgetProvider> all : new Class[]{WnAllLocalWidgetProvider.class, WnAllTranWidgetProvider.class}) {
            // createWidget places a widget of the given provider with this layout and returns its
            // id; getViewFor gives the view built from the provider's RemoteViews.
            View widget = widgets.getViewFor(widgets.createWidget(all, R.layout.all_tran_bg_layout));
            assertEquals(time, text(widget, R.id.tv_hh_mm_wt_all));
            assertEquals(ram, text(widget, R.id.tv_ram_wt_all));
            assertEquals("57%", text(widget, R.id.tv_battery_percent_wt_all));
            // Only the shape of the junk figure is checked: it must contain a "/".
            assertTrue(text(widget, R.id.tv_junk_wt_all).contains("/"));
            opens(widget, R.id.iv_settings_wt_all, MainActivity.class);
            opens(widget, R.id.rl_boost_item_wt_all, BoostActivity.class);
            opens(widget, R.id.rl_battery_item_wt_all, BatteryActivity.class);
            opens(widget, R.id.rl_junk_item_wt_all, JunkCleanActivity.class);
        }
        View white = widgets.getViewFor(widgets.createWidget(WnAllWhiteWidgetProvider.class, R.layout.view_widget_small_day_time));
        assertEquals("57%", text(white, R.id.tv_progress_battery));
        opens(white, R.id.img_ram, BoostActivity.class);
        opens(white, R.id.img_file, JunkCleanActivity.class);
        // The three RAM providers share one layout and must all open BoostActivity from lin_main.
        for (Class<? extends AppWidgetProvider> rams : new Class[]{WnRamLocalWidgetProvider.class, WnRamTranWidgetProvider.class, WnRamWhiteWidgetProvider.class}) {
            View widget = widgets.getViewFor(widgets.createWidget(rams, R.layout.view_widget_ram_local));
            assertEquals(MemoryUtil.getInstance().getUsedMemoryText(), text(widget, R.id.tv_memory));
            opens(widget, R.id.lin_main, BoostActivity.class);
        }
        View small = widgets.getViewFor(widgets.createWidget(WnSmallWidgetProvider.class, R.layout.smallwidget));
        assertEquals(ram, text(small, R.id.wTtvSmallMemoryValue));
        opens(small, R.id.wWidgetSmall, BoostActivity.class);
        // Each remaining provider is checked only for the screen its root view opens; NewOne Three
        // is the only one here that opens JunkCleanActivity.
        opens(widgets.getViewFor(widgets.createWidget(WnSmallYellowWidgetProvider.class, R.layout.smallwidget_yellow)), R.id.wWidgetSmall, BoostActivity.class);
        opens(widgets.getViewFor(widgets.createWidget(WnSmallPictureWidgetProvider.class, R.layout.view_widget_small_picture)), R.id.lin_main, BoostActivity.class);
        opens(widgets.getViewFor(widgets.createWidget(WnNewOneWidgetProviderOne.class, R.layout.view_widget_new_one)), R.id.linX_root, BoostActivity.class);
        opens(widgets.getViewFor(widgets.createWidget(WnNewOneWidgetProviderTwo.class, R.layout.view_widget_new_two)), R.id.linX_root, BoostActivity.class);
        opens(widgets.getViewFor(widgets.createWidget(WnNewOneWidgetProviderThree.class, R.layout.view_widget_new_three)), R.id.linX_root_junk, JunkCleanActivity.class);
        opens(widgets.getViewFor(widgets.createWidget(WnNewOneWidgetProviderFour.class, R.layout.view_widget_new_four)), R.id.linX_root, BoostActivity.class);
    }

    @Test
    public void aMinuteTickRedrawsTheClockWidgets() {
        int id = widgets.createWidget(WnAllWhiteWidgetProvider.class, R.layout.view_widget_small_day_time);
        // Capacity changes after the widget is placed, so "58%" can only appear if the tick
        // broadcast made the provider redraw.
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 58);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Host.waitFor(() -> text(widgets.getViewFor(id), R.id.tv_progress_battery).equals("58%"));
    }

    @Test
    public void placingANewOneWidgetStopsTheWidgetSuggestion() {
        AppWidgetProvider[] newOnes = {new WnNewOneWidgetProviderOne(), new WnNewOneWidgetProviderTwo(),
                new WnNewOneWidgetProviderThree(), new WnNewOneWidgetProviderFour()};
        for (AppWidgetProvider provider : newOnes) {
            // The flag is set to true again before each provider, so each onEnabled must clear it
            // by itself; with true as the read default, false proves a write.
            PrefUtil.putWnBoolean(app, "can_show_widget", true);
            provider.onEnabled(app);
            assertFalse(PrefUtil.getBooleanWithDefault(app, "can_show_widget", true));
        }
    }

    @Test
    public void removingAWidgetUnregistersItsClickReceiver() {
        AppWidgetProvider[] providers = {new WnRamTranWidgetProvider(), new WnRamWhiteWidgetProvider(), new WnRamLocalWidgetProvider(),
                new WnSmallWidgetProvider(), new WnSmallYellowWidgetProvider(), new WnSmallPictureWidgetProvider()};
        int before = shadowOf(app).getRegisteredReceivers().size();
        for (AppWidgetProvider provider : providers) {
            provider.onEnabled(app);
            // Enabling a provider must add exactly one registered receiver.
            assertEquals(before + 1, shadowOf(app).getRegisteredReceivers().size());
            // each broadcast reaches a fresh provider object
            try {
                provider.getClass().getConstructor().newInstance().onDeleted(app, new int[]{1});
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            // Deleting through a separate provider object must still remove that receiver,
            // bringing the count back to its earlier value.
            assertEquals(before, shadowOf(app).getRegisteredReceivers().size());
        }
    }

    @Test
    public void widgetsScreenShowsLiveFiguresPinsAndHasAnInfoPage() {
        WidgetsActivity screen = Robolectric.buildActivity(WidgetsActivity.class).setup().get();
        assertEquals(MemoryUtil.getInstance().getUsedPercent() + "%", ((TextView) screen.findViewById(R.id.used_percent_text)).getText().toString());
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), ((TextView) screen.findViewById(R.id.time_one)).getText().toString());
        // The shadow refuses pin requests unless pinning is reported as supported, so this comes
        // before the click.
        widgets.setRequestPinAppWidgetSupported(true);
        screen.findViewById(R.id.iv_wn_wid_ram_white).performClick();
        // the launcher placed it: the pin callback reaches AddWidgetBoadCast, which logs the success
        Host.waitFor(() -> org.robolectric.shadows.ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("WIDG_ADD_SUC")));
        screen.findViewById(R.id.widgets_info).performClick();
        Intent info = shadowOf(screen).getNextStartedActivity();
        assertEquals(WidgetsInfoActivity.class.getName(), info.getComponent().getClassName());
        // The info page is built from the started intent; its back control must finish it.
        WidgetsInfoActivity page = Robolectric.buildActivity(WidgetsInfoActivity.class, info).setup().get();
        page.findViewById(R.id.page_back).performClick();
        assertTrue(page.isFinishing());
    }
}
