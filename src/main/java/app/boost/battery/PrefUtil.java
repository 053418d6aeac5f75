/*
 * Wraps SharedPreferences reads and writes, either in the fixed "wn_file" store or in a store
 * named by the caller, and keeps the ad-click limit state. Writes go through apply, so they reach
 * memory at once and disk in the background. Reads default to false or 0. recordClickTimes counts
 * clicks and sets NOT_SH_ADB at the limit. resetAdbClickStatus clears that state 48 hours after
 * the last counted click.
 */
package app.boost.battery;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.Analytics;
import com.lorvono.boost.junk.system.WnApp;

import java.text.SimpleDateFormat;
import java.util.HashSet;

public class PrefUtil {

    public static void putWnBoolean(Context context, String key, boolean isOpen) {
        // Mode 0 is MODE_PRIVATE, so the file is private to this app.
        SharedPreferences.Editor editor = context.getSharedPreferences("wn_file", 0).edit();
        editor.putBoolean(key, isOpen);
        editor.apply();
    }

    public static boolean getWnBoolean(Context context, String key) {
        return context.getSharedPreferences("wn_file", 0).getBoolean(key, false);
    }

    public static boolean getBooleanWithDefault(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences("wn_file", 0).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String shared_xml, String key, boolean isOpen) {
        SharedPreferences.Editor editor = context.getSharedPreferences(shared_xml, 0).edit();
        editor.putBoolean(key, isOpen);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String shared_xml, String key, boolean def) {
        return context.getSharedPreferences(shared_xml, 0).getBoolean(key, def);
    }

    public static void putWnInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("wn_file", 0).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getWnInt(Context context, String key) {
        return context.getSharedPreferences("wn_file", 0).getInt(key, 0);
    }

    public static void putInt(Context context, String shared_xml, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(shared_xml, 0).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(Context context, String shared_xml, String key) {
        return context.getSharedPreferences(shared_xml, 0).getInt(key, 0);
    }

    public static void putWnLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("wn_file", 0).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getWnLong(Context context, String key) {
        return context.getSharedPreferences("wn_file", 0).getLong(key, 0);
    }

    public static boolean isDifferentDay(long now, long last) {
        // A last time of 0 is treated as never set and counts as a different day.
        if (last == 0) {
            return true;
        }
        // Compares calendar dates in the default time zone. So 23:59 and 00:01 the next day count
        // as different days though only two minutes apart, while 00:01 and 23:59 of the same day
        // do not.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return !sdf.format(Long.valueOf(now)).equals(sdf.format(Long.valueOf(last)));
    }

    // Clears the ad click limit once two days have passed since the last click
    public static void resetAdbClickStatus() {
        // 172,800,000 ms is 48 hours. If LAST_ADB_CLK_TIME was never stored it reads as 0, so the
        // gap is huge and the reset runs. The reset clears the block flag, the click count and the
        // CLK_DATE_IP set.
        if (System.currentTimeMillis() - getWnLong(WnApp.getInstance(), "LAST_ADB_CLK_TIME") > 172800000) {
            putWnBoolean(WnApp.getInstance(), "NOT_SH_ADB", false);
            putWnInt(WnApp.getInstance(), "CLK_TIMES", 0);
            Context context = WnApp.getInstance();
            HashSet<String> stringHashSet = new HashSet<>();
            SharedPreferences.Editor editor = context.getSharedPreferences("wn_file", 0).edit();
            editor.putStringSet("CLK_DATE_IP", stringHashSet);
            editor.apply();
        }
    }

    /**
     * Sets all four cleaned flags in wn_file back to false.
     */
    public static void resetCleanedFlags() {
        putWnBoolean(WnApp.getInstance(), "PREF_CLEANED_BOOST_FLAG", false);
        putWnBoolean(WnApp.getInstance(), "PREF_CLEANED_BATTERY_FLAG", false);
        putWnBoolean(WnApp.getInstance(), "PREF_CLEANED_JUNK_FLAG", false);
        putWnBoolean(WnApp.getInstance(), "PREF_CLEANED_BIGFILE_FLAG", false);
    }

    public static void recordClickTimes(Context context) {
        int times = context.getSharedPreferences("wn_file", 0).getInt("CLK_TIMES", 0);
        Analytics.logEvent("setClickTimes", String.valueOf(times));
        // Counts up to 4: stored values 0 to 3 become 1 to 4 and stamp the click time. A call that
        // finds 4 or more sets NOT_SH_ADB instead and leaves the count and time alone, so the
        // 48-hour wait in resetAdbClickStatus runs from the fourth counted click.
        if (times < 4) {
            putWnInt(context, "CLK_TIMES", times + 1);
            putWnLong(context, "LAST_ADB_CLK_TIME", System.currentTimeMillis());
            return;
        }
        putWnBoolean(WnApp.getInstance(), "NOT_SH_ADB", true);
        Analytics.logEvent("NOT_SHOW_AD", "" + times);
    }
}
