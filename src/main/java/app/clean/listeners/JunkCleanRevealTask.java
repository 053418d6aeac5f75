package app.clean.listeners;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.analytics.Analytics;

import com.lorvono.boost.junk.system.act.JunkCleanActivity;

import java.util.ArrayList;

/**
 * Runs after a scan. It flips to the result page, then either reveals the junk rows one after
 * another or shows the completed state.
 */
public final class JunkCleanRevealTask implements Runnable {
    public final JunkCleanActivity.JunkCleanScanner owner;

    @Override
    public final void run() {
        long delay = 0L;
        JunkCleanActivity owner = this.owner.activity;
        owner.viewFlipper.showNext();
        owner = this.owner.activity;
        // When no junk was found, the list is skipped entirely and the completed screen is shown
        // instead.
        if (owner.totalJunkSize > 0L) {
            Analytics.logEvent("JUNK_LIST");
            owner = this.owner.activity;
            // The clean button is only enabled here when something is already selected; otherwise
            // its state is left untouched.
            if (owner.selectedSize > 0L) {
                owner.cleanButton.setEnabled(true);
            }
            LinearLayout junkTitleLayout = (LinearLayout) this.owner.activity.findViewById(2131362175);
            owner = this.owner.activity;
            // 10485760 bytes is 10 MB. Above that, both the content and title layouts get
            // different backgrounds.
            if (owner.totalJunkSize > 10485760) {
                RelativeLayout contentLayout = (RelativeLayout) owner.findViewById(2131362465);
                int i3 = 2131231033;
                contentLayout.setBackgroundResource(i3);
                int i4 = 2131099812;
                junkTitleLayout.setBackgroundResource(i4);
            } else {
                junkTitleLayout.setBackgroundResource(2131099810);
            }
            owner = this.owner.activity;

            ArrayList<RelativeLayout> junkLayouts = new ArrayList<>();
            junkLayouts.add(owner.firstJunkLayout);
            junkLayouts.add(owner.secondJunkLayout);
            junkLayouts.add(owner.thirdJunkLayout);
            junkLayouts.add(owner.fourthJunkLayout);
            junkLayouts.add(owner.fifthJunkLayout);
            junkLayouts.add(owner.sixthJunkLayout);

            // each present layout is revealed 150 ms after the previous one
            for (RelativeLayout item : junkLayouts) {
                // Null layouts are skipped without using up a delay slot. For example, if only
                // rows 1, 3 and 4 are present, they start at 0, 150 and 300 ms.
                if (item != null) {
                    new Handler(Looper.getMainLooper()).postDelayed(new RevealAnimRunnable(owner, item), delay);
                    delay += 150L;
                }
            }
        } else {
            owner.showCleanCompleted(true);
        }
    }

    public JunkCleanRevealTask(JunkCleanActivity.JunkCleanScanner owner) {
        super();
        this.owner = owner;
    }
}
