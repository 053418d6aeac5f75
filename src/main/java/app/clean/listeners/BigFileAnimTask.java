/*
 * Runnable for BigFileCleanActivity that swaps two text views. The title is set GONE, so it also
 * gives up its layout space. The subtitle is shown and started on an animation resource loaded
 * with the activity as context.
 */
package app.clean.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.BigFileCleanActivity;

// Hides title text, animates subtitle entrance
public final class BigFileAnimTask implements Runnable {
    public final BigFileCleanActivity activity;
    public final TextView title;
    public final TextView subtitle;

    public BigFileAnimTask(BigFileCleanActivity act, TextView titleView, TextView subtitleView) {
        this.activity = act;
        this.title = titleView;
        this.subtitle = subtitleView;
    }

    @Override
    public void run() {
        BigFileCleanActivity act = this.activity;

        title.setVisibility(View.GONE);
        Animation slideIn = AnimationUtils.loadAnimation(act, R.anim.p2);
        // Made visible first so the animation plays on a view that is already shown.
        subtitle.setVisibility(View.VISIBLE);
        subtitle.startAnimation(slideIn);
    }
}
