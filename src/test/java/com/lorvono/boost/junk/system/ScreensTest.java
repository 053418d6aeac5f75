/*
 * Robolectric tests drive the app's main screens as a user would: each builds an activity, feeds
 * it intents, broadcasts or installed packages, clicks its views and checks the text shown, which
 * rows are visible and which activity starts next. Each test begins with Host.fresh() and
 * Host.sdcard(true). Several save a picture of the screen under a name passed to Host.picture.
 * Work that finishes later is awaited with Host.waitFor before any figure is read.
 */
package com.lorvono.boost.junk.system;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.boost.junk.system.act.BatteryActivity;
import com.lorvono.boost.junk.system.act.BoostActivity;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;
import com.lorvono.boost.junk.system.act.MainActivity;
import com.lorvono.boost.junk.system.act.ResultActivity;
import com.lorvono.boost.junk.system.act.WidgetsActivity;
import com.lorvono.boost.junk.system.view.JustifyTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    @Before
    public void device() {
        Host.fresh();
        Host.sdcard(true);
    }

    private static String text(android.app.Activity a, int id) {
        // The cast throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void resultScreenHeaderPerTag() throws Exception {
        int[] tags = {1, 2, 3, 4, 8};
        // The two arrays run in parallel; a null entry marks a tag whose info line must be hidden,
        // here tag 2, whose content text is checked instead.
        String[] infos = {"3 apps stopped", null, "1.5MB cleaned", "1.5MB of large files removed", "1.5MB cleaned"};
        for (int i = 0; i < tags.length; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                    .putExtra("result_tag", tags[i]).putExtra("clean_size_tag", tags[i] == 1 ? 3L : 1572864L);
            ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
            if (infos[i] == null) {
                assertEquals(View.GONE, screen.findViewById(R.id.result_info).getVisibility());
                assertEquals("Battery Saver", text(screen, R.id.content_text));
            } else {
                assertEquals(infos[i], text(screen, R.id.result_info));
            }
            Host.picture(screen, "result_" + tags[i]);
        }
    }

    @Test
    public void resultCardOpensItsScreenAndBackReturnsHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("result_tag", 3).putExtra("noti_tag", true);
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.result_list);
        // A RecyclerView creates its child rows only during layout, so without these two calls
        // getChildAt(0) would return null; the 1080 by 5000 box is tall enough for every card.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // the first card suggests the widgets
        list.getChildAt(0).findViewById(R.id.item_action).performClick();
        assertEquals(WidgetsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // one recycled row, bound to every card in turn, always shows its text
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        for (int p = 0; p < 2 * adapter.getItemCount(); p++) {
            // Two passes over all positions rebind the same holder after it has shown another
            // card, so a visibility left over from an earlier card would fail the check.
            adapter.bindViewHolder(row, p % adapter.getItemCount());
            boolean title = row.itemView.findViewById(R.id.item_info).getVisibility() == View.VISIBLE;
            boolean description = row.itemView.findViewById(R.id.result_desc).getVisibility() == View.VISIBLE;
            // Each card must show exactly one of its title and its description, never both and
            // never neither.
            assertTrue(title != description);
        }
        // a line indented by two spaces keeps its first letter
        StringBuilder drawn = new StringBuilder();
        ((JustifyTextView) row.itemView.findViewById(R.id.result_desc)).drawJustifiedLine(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        }, "  Clean now", 100f);
        assertEquals("  Clean now", drawn.toString());

        ResultActivity again = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        again.findViewById(R.id.back_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void boostListsLaunchableAppsAndEndsThem() throws Exception {
        Host.installLaunchable("com.example.chat", "Chat");
        Host.installLaunchable("com.example.maps", "Maps");
        BoostActivity screen = Robolectric.buildActivity(BoostActivity.class).setup().get();
        // The list is read only once the adapter exists; the two launchable apps installed above
        // must be its only entries, Chat first.
        Host.waitFor(() -> screen.adapter != null);
        assertEquals(2, screen.appList.size());
        assertEquals("Chat", screen.appList.get(0).title);
        Host.picture(screen, "boost");

        screen.findViewById(R.id.boostBtn).performClick();
        Intent result = Host.next(screen);
        assertEquals(1, result.getIntExtra("result_tag", 0));
        ResultActivity page = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        // Robolectric's activity manager shadow records the package last passed to
        // killBackgroundProcesses, so a value here shows the result screen ended one of the
        // installed apps.
        Host.waitFor(() -> shadowOf(page.getSystemService(ActivityManager.class)).getBackgroundPackage() != null);
        assertTrue(shadowOf(page.getSystemService(ActivityManager.class)).getBackgroundPackage().startsWith("com.example."));
    }

    @Test
    public void batteryShowsTheFactsThenOptimises() throws Exception {
        BatteryActivity screen = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        // Temperature is sent in tenths of a degree and voltage in millivolts, so 310 must show as
        // 31 and 3850 (3.85 V) as 3.9.
        Intent changed = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 64).putExtra(BatteryManager.EXTRA_TEMPERATURE, 310)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3850).putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        screen.sendBroadcast(changed);
        Host.waitFor(() -> screen.adLayout.getVisibility() == View.VISIBLE);
        assertEquals("64", text(screen, R.id.result_level));
        assertEquals("31", text(screen, R.id.result_temperature));
        // result_charge_time carries the health text, result_health the voltage and result_voltage
        // the technology.
        assertEquals("Good", text(screen, R.id.result_charge_time));
        assertEquals("3.9", text(screen, R.id.result_health));
        assertEquals("Li-ion", text(screen, R.id.result_voltage));
        Host.picture(screen, "battery");

        screen.findViewById(R.id.rescan_txt).performClick();
        Intent result = Host.next(screen);
        // Tag 2 is the battery result, the one whose header reads "Battery Saver".
        assertEquals(2, result.getIntExtra("result_tag", 0));
    }

    @Test
    public void cleanStaysOffWithNothingSelected() throws Exception {
        File sdcard = Host.sdcard(true);
        // One 1000-byte temporary file gives the scan something to find, so card four appears.
        Host.file(sdcard, "work/a.tmp", 1000);
        JunkCleanActivity screen = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        Host.waitFor(() -> screen.findViewById(R.id.card_junk_four).getVisibility() == View.VISIBLE);
        // Tapping card four's selector leaves nothing chosen; the button must then be disabled yet
        // keep its "Clean now" label.
        screen.findViewById(R.id.iv_select_four).performClick();
        assertFalse(screen.findViewById(R.id.clean_btn).isEnabled());
        assertEquals("Clean now", text(screen, R.id.clean_btn));
    }
}
