/*
 * When the battery animation finishes, records four done flags and the time of this battery run in
 * preferences, then opens the result screen and closes the battery screen. Step notices do
 * nothing, and repeat notices only write a debug log.
 */
package app.clean.listeners;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.opensource.svgaplayer.SVGACallback;
import app.boost.battery.PrefUtil;
import com.lorvono.boost.junk.system.act.BatteryActivity;
import com.lorvono.boost.junk.system.act.ResultActivity;
import com.safedk.android.utils.Logger;

import java.util.Objects;

public class BatteryResultCallback implements SVGACallback {
    public final BatteryActivity activity;

    public BatteryResultCallback(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // All four flags are set to true before the result screen is started.
        PrefUtil.putWnBoolean(activity, "PREF_EXIT_FLAG", true);
        PrefUtil.putWnBoolean(activity, "PREF_CLEANED_FLAG", true);
        PrefUtil.putWnBoolean(activity, "PREF_CLEANED_BATTERY_FLAG", true);
        PrefUtil.putWnBoolean(activity, "PREF_CLEANED_TIMES_FLAG", true);
        BatteryActivity host = activity;
        Objects.requireNonNull(host);
        Intent intent = new Intent(host, ResultActivity.class);
        // result_tag is fixed at 2 on this path, and noti_tag passes the host's fromShortcut value
        // through to the result screen.
        intent.putExtra("result_tag", 2);
        intent.putExtra("noti_tag", host.fromShortcut);
        // Stores the current wall-clock time in milliseconds under LAST_BATTERY_TIME.
        PrefUtil.putWnLong(host, "LAST_BATTERY_TIME", System.currentTimeMillis());
        safeStartActivity(host, intent);
        // Finishing after the start removes the battery screen from the back stack, so going back
        // does not return to it.
        host.finish();
    }

    @Override
    public void onStep(int adCount, double rate) {

    }

    @Override
    public void onRepeat() {

        Log.d("AnimalUtils", "onRepeat: ");

    }

    /**
     * Logs a fixed trace line, then starts the activity; a null intent is skipped.
     */
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
