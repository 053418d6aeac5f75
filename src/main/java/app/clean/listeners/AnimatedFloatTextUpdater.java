/*
 * Formats each frame of a float value animation into a text view with one decimal place, so a
 * number can count smoothly on screen.
 */
package app.clean.listeners;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.text.DecimalFormat;

public final class AnimatedFloatTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final TextView view;

    public AnimatedFloatTextUpdater(TextView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        TextView textView = this.view;
        // The animated value must be a Float, as a float animator gives; a frame value of 12.345
        // is shown as 12.3.
        float v = (Float) animation.getAnimatedValue();
        textView.setText(new DecimalFormat("0.0").format((double) v));
    }
}
