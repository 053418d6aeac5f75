/*
 * Animator listener that writes the current animated junk size as a number to the header text and
 * its unit to the footer text on every frame. Any value below 1024 shows as 1 KB, and each unit is
 * kept until the value reaches 999 of it.
 */
package app.clean.listeners;

import android.animation.ValueAnimator;

import com.lorvono.boost.junk.system.act.JunkCleanActivity;

import java.text.DecimalFormat;
import java.util.Objects;

/**
 * Formats an animated byte count as a number and a unit. The animator must produce Float values
 * or the cast throws.
 */
public final class JunkSizeAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final JunkCleanActivity activity;

    public JunkSizeAnimator(JunkCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        JunkCleanActivity host = activity;
        Objects.requireNonNull(host);
        // longValue truncates toward zero, so an animated 1023.9 becomes 1023 and still shows as 1
        // KB.
        long value = ((Float) animation.getAnimatedValue()).longValue();
        DecimalFormat formatter = new DecimalFormat("0.0");
        if (value == 0) {
            host.headerText.setText(String.valueOf(0));
            host.footerText.setText("KB");
            return;
        }
        long size = value;
        if (size < 1024) {
            host.headerText.setText(String.valueOf(1));
            host.footerText.setText("KB");
        } else if (size < 1022976) {
            host.headerText.setText(formatter.format((double) value / 1024.0d));
            host.footerText.setText("KB");
        } else if (size < 1047527424) {
            host.headerText.setText(formatter.format((double) value / 1048576.0d));
            host.footerText.setText("MB");
        } else {
            host.headerText.setText(formatter.format((double) value / 1.073741824E9d));
            host.footerText.setText("GB");
        }
    }
}
