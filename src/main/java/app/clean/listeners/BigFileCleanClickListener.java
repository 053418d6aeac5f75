/*
 * Click handler that starts big-file cleaning. It gathers the selected paths and flips
 * contentFlipper to the cleaning page, then stores that page's views on the activity. It counts
 * titleText up to the selection size, in one unit, over 2000 ms. Finally it hands the paths to
 * JunkCleaner, with BigFileFinishCallback to receive completion.
 */
package app.clean.listeners;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.BigFileCleanActivity;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;

import app.boost.battery.JunkCleaner;
import app.analytics.Analytics;

// Starts cleaning the selected files: animates the cleared size and plays the cleaning animation
public final class BigFileCleanClickListener implements View.OnClickListener {
    public final BigFileCleanActivity activity;

    public BigFileCleanClickListener(BigFileCleanActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        BigFileCleanActivity act = this.activity;
        ArrayList<String> paths = act.collectSelected(act.fileItems);
        act.contentFlipper.showNext();
        act.checkIcon.setVisibility(View.GONE);
        // Assigned before the animator starts, because BigFileSizeAnimatorListener writes every
        // frame into act.titleText.
        act.cleanAnimView = (SVGAImageView) act.findViewById(R.id.qv);
        act.titleText = (TextView) act.findViewById(R.id.ok);
        act.hintText = (TextView) act.findViewById(R.id.qw);
        double numValue = 0.0;
        // Unit limits are 999 KB (1022976 = 999 × 1024) and 999 MB (1047527424 = 999 × 1048576),
        // so 5242880 bytes counts to 5.0 under MB. Zero keeps the target at 0 under KB.
        if (act.selectedSize == 0) {
            act.hintText.setText("KB");
        } else if (act.selectedSize < 1022976) {
            numValue = act.selectedSize / 1024.0;
            act.hintText.setText("KB");
        } else if (act.selectedSize < 1047527424) {
            numValue = act.selectedSize / 1048576.0;
            act.hintText.setText("MB");
        } else {
            numValue = act.selectedSize / 1.073741824E9;
            act.hintText.setText("GB");
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, (float) numValue).setDuration(2000);
        animator.addUpdateListener(new BigFileSizeAnimatorListener(act));
        animator.start();
        JunkCleaner.getInstance().deleteAndRescan(paths, new BigFileFinishCallback(act));
        Analytics.playSvga(act, act.cleanAnimView, "cleaning.svga", -1);
    }
}
