/*
 * Runs once scanning ends and flips the junk activity to its next view. When junk was found, it
 * logs the event, enables the clean button if anything is selected, and colors the header and
 * content by total size. It then schedules a staggered reveal of each junk group layout. When no
 * junk was found, it calls showCleanCompleted(true) instead.
 */
package app.clean.listeners;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.analytics.Analytics;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;

import java.util.ArrayList;

public final class JunkCleanRevealTask implements Runnable {
    public final JunkCleanActivity.JunkCleanScanner owner;

    @Override
    public final void run() {
        long delay = 0L;
        JunkCleanActivity activity = owner.activity;
        activity.viewFlipper.showNext();
        // A total of zero or below skips the whole list branch.
        if (activity.totalJunkSize > 0L) {
            Analytics.logEvent("JUNK_LIST");
            // The button is only ever enabled here, never disabled, so its earlier state stays
            // when nothing is selected.
            if (activity.selectedSize > 0L) {
                activity.cleanButton.setEnabled(true);
            }
            LinearLayout junkTitleLayout = (LinearLayout) activity.findViewById(R.id.junk_title_layout);
            // 10485760 bytes is 10 × 1024 × 1024; above that, the content area also gets the large
            // background, otherwise only the header color changes.
            if (activity.totalJunkSize > 10485760) {
                RelativeLayout contentLayout = (RelativeLayout) activity.findViewById(R.id.junk_content_layout);
                contentLayout.setBackgroundResource(R.drawable.junk_large_background);
                junkTitleLayout.setBackgroundResource(R.color.junk_header_large);
            } else {
                junkTitleLayout.setBackgroundResource(R.color.junk_header_small);
            }

            ArrayList<RelativeLayout> junkLayouts = new ArrayList<>();
            junkLayouts.add(activity.firstJunkLayout);
            junkLayouts.add(activity.secondJunkLayout);
            junkLayouts.add(activity.thirdJunkLayout);
            junkLayouts.add(activity.fourthJunkLayout);
            junkLayouts.add(activity.fifthJunkLayout);
            junkLayouts.add(activity.sixthJunkLayout);

            // each present layout is revealed 150 ms after the previous one
            for (RelativeLayout item : junkLayouts) {
                // Null slots are skipped without advancing the delay: with only the first, third
                // and sixth layouts present, the delays are 0, 150 and 300 ms.
                if (item != null) {
                    // A fresh main-looper Handler is made for each item, and the posted runnables
                    // run after this task has returned.
                    new Handler(Looper.getMainLooper()).postDelayed(new RevealAnimRunnable(activity, item), delay);
                    delay += 150L;
                }
            }
        } else {
            activity.showCleanCompleted(true);
        }
    }

    public JunkCleanRevealTask(JunkCleanActivity.JunkCleanScanner owner) {
        super();
        this.owner = owner;
    }
}
