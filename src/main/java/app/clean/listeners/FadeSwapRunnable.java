/*
 * Swaps one text view for another on the junk clean screen. The title is hidden at once, and the
 * content view appears with a fade-in animation loaded from resources.
 */
package app.clean.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

import java.util.Objects;

public final class FadeSwapRunnable implements Runnable {

    private final JunkCleanActivity activity;
    private final TextView titleView;
    private final TextView contentView;

    public FadeSwapRunnable(JunkCleanActivity activity, TextView titleView, TextView contentView) {
        this.activity = activity;
        this.titleView = titleView;
        this.contentView = contentView;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        titleView.setVisibility(View.GONE);
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.title_fade_in);
        // Content is made visible before startAnimation so the fade is drawn; an animation started
        // on a GONE view would not be seen.
        contentView.setVisibility(View.VISIBLE);
        contentView.startAnimation(anim);
    }
}
