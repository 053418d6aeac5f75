/*
 * Runs the junk-clean screen end to end against three planted files: a cache file of an installed
 * app, an APK and a temporary file. It waits for the scan to finish, checks which cards show and
 * the total, saves a screenshot, changes the selection, cleans, and then checks the result intent
 * and which files are left on disk.
 */
package com.lorvono.boost.junk.system;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorvono.boost.junk.system.act.JunkCleanActivity;
import com.lorvono.boost.junk.system.act.ResultActivity;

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
public class JunkCleanTest {
    @Test
    public void scanSelectExpandAndCleanThenTheResult() throws Exception {
        File sdcard = Host.sdcard(true);
        Host.installLaunchable("com.example.game", "Game");
        // Placed under Android/data of the app installed above, so the scan finds it as that app's
        // cache.
        File cache = Host.file(sdcard, "Android/data/com.example.game/cache/c.bin", 300000);
        File apk = Host.file(sdcard, "Download/old.apk", 200000);
        File tmp = Host.file(sdcard, "work/a.tmp", 100000);

        JunkCleanActivity screen = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        // The scan finishes asynchronously; the flipper's second child and the fourth card show
        // once it is done.
        Host.waitFor(() -> screen.viewFlipper.getDisplayedChild() == 1
                && screen.findViewById(R.id.card_junk_four).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_app_cache_junk).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.card_junk_three).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.card_junk_five).getVisibility());
        // 878.9 equals 900000 bytes divided by 1024: the cache file counted twice (see the comment
        // below) plus the APK and the temporary file.
        assertEquals("878.9", ((TextView) screen.findViewById(R.id.junksize)).getText().toString());
        Host.picture(screen, "junk_clean");

        // the APK card starts unselected; unselect the temporary files, expand the APK card
        screen.findViewById(R.id.iv_select_four).performClick();
        screen.findViewById(R.id.iv_arrow_three).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rv_junk_three).getVisibility());
        TextView clean = screen.findViewById(R.id.clean_btn);
        assertTrue(clean.isEnabled());
        clean.performClick();

        // Host.next waits, because the clean and the start of the result screen happen after the
        // click returns.
        Intent result = Host.next(screen);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(3, result.getIntExtra("result_tag", 0));
        // Only the cache file is deleted; the temporary file was unselected and the APK card was
        // never selected.
        assertFalse(cache.exists());
        assertTrue(tmp.exists());
        assertTrue(apk.exists());
        // the app's cache folder is listed by both cache scans, so it counts twice
        assertEquals(300000 + 300000, result.getLongExtra("clean_size_tag", 0));
    }
}
