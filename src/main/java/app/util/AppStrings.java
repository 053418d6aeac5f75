package app.util;

import android.content.Context;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Random;

import app.analytics.Analytics;

/**
 * String building, intent filters, random figures and text colours shared by every screen.
 */
public final class AppStrings {
    private static final Random RANDOM = new Random();

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static StringBuilder builderOf(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder concatBuilder(String a, String b) {
        return builderOf(a, b);
    }

    public static StringBuilder joinBuilder(String a, String b) {
        return builderOf(a, b);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder startBuilder(String s) {
        return newBuilder(s);
    }

    public static IntentFilter newIntentFilter(String action) {
        return new IntentFilter(action);
    }

    public static IntentFilter createIntentFilter(String action) {
        return newIntentFilter(action);
    }

    public static void logWithBuilder(StringBuilder prefix, String id, String value) {
        Analytics.logEvent(prefix.append(id).toString(), value);
    }

    public static void logWithPrefix(String prefix, String id, String value) {
        Analytics.logEvent(prefix + id, value);
    }

    /** A random number in [0, n). */
    public static int randomInt(int n) {
        return RANDOM.nextInt(n);
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
