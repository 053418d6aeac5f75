/*
 * Persists a chosen language and country in the default shared preferences and turns them back
 * into a Locale, falling back to the device language. wrapContext copies the current
 * configuration, sets that locale on it and returns a derived context, so strings loaded through
 * it follow the choice. The logEvent overloads only write to logcat under the Analytics tag, and
 * playSvga starts an asset decode that reports to an SvgaLoadCallback.
 */
package app.analytics;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.util.Locale;

import app.boost.battery.NoOpFileListCallback;
import app.boost.battery.SvgaLoadCallback;

/**
 * Event logging (to the log), the selected language and SVGA playback, shared by every screen.
 */
public final class Analytics {
    /**
     * Changing either key string leaves choices saved earlier unread.
     */
    public static final String KEY_LANGUAGE = "Locale.Helper.Selected.Language";
    public static final String KEY_COUNTRY = "Locale.Helper.Selected.Country";

    public static void logEvent(String event) {
        Log.d("Analytics", event);
    }

    public static void logEvent(String event, String value) {
        Log.d("Analytics", event + " = " + value);
    }

    /** The stored language code, or the device's when none was chosen. */
    public static String getLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
    }

    public static void setLocale(Context context, String language, String country) {
        // Both keys are written in one edit, so language and country change together.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(KEY_LANGUAGE, language).putString(KEY_COUNTRY, country).apply();
    }

    /** The selected locale; the device's while nothing is stored. */
    public static Locale getLocale(Context context) {
        String country = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_COUNTRY, "");
        String language = getLanguage(context);
        // An empty country gives a language-only Locale; otherwise a stored "us" becomes "US"
        // through the ROOT upper-casing.
        return TextUtils.isEmpty(country) ? new Locale(language) : new Locale(language, country.toUpperCase(Locale.ROOT));
    }

    /** A context whose resources use the selected locale. */
    public static Context wrapContext(Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(getLocale(context));
        return context.createConfigurationContext(config);
    }

    public static void playSvga(Context context, SVGAImageView view, String asset, int loops) {
        new SVGAParser(context).decodeFromAssets(asset, new SvgaLoadCallback(view, loops), new NoOpFileListCallback());
    }
}
