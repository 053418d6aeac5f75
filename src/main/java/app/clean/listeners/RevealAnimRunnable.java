/*
 * Reveals a card layout on the junk clean screen by making it visible and playing the card reveal
 * animation loaded from resources.
 */
package app.clean.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

import java.util.Objects;

public final class RevealAnimRunnable implements Runnable {

    private final JunkCleanActivity activity;
    private final RelativeLayout layout;

    public RevealAnimRunnable(JunkCleanActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.card_reveal);
        // Visibility is set before the animation starts so the reveal is drawn from its first
        // frame.
        layout.setVisibility(View.VISIBLE);
        layout.startAnimation(anim);
    }
}
