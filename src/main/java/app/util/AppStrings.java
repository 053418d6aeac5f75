package app.util;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Random;

/**
 * Random figures and text colours shared by every screen.
 */
public final class AppStrings {
    private static final Random RANDOM = new Random();

    /** A random number in [0, n). */
    public static int randomInt(int n) {
        return RANDOM.nextInt(n);
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
