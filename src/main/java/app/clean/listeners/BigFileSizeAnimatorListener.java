/*
 * Animator listener that renders each float frame of the cleaning counter into act.titleText with
 * one decimal, e.g. 3.27f as "3.3". BigFileCleanClickListener sets titleText before it starts the
 * animator.
 */
package app.clean.listeners;

import android.animation.ValueAnimator;

import com.lorvono.boost.junk.system.act.BigFileCleanActivity;

import java.text.DecimalFormat;

// Updates TextView with animated cleared-size value
public final class BigFileSizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BigFileCleanActivity activity;

    public BigFileSizeAnimatorListener(BigFileCleanActivity act) {
        this.activity = act;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        BigFileCleanActivity act = this.activity;
        Object value = animation.getAnimatedValue();
        float val = ((Float) value).floatValue();
        DecimalFormat fmt = new DecimalFormat("0.0");
        act.titleText.setText(fmt.format(val));
    }
}
