/*
 * Click handler for junk cleaning. It gathers the selected paths, restyles the title and a second
 * layout, and flips viewFlipper to the cleaning page. Then it stores that page's views on the
 * activity, starts the size counter, and hands the paths to JunkCleaner.
 */
package app.clean.listeners;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.act.JunkCleanActivity;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;

import app.boost.battery.JunkCleaner;
import app.analytics.Analytics;

// Starts cleaning the selected junk and plays the cleaning animation
public final class JunkCleanClickListener implements View.OnClickListener {
    public final JunkCleanActivity activity;

    public JunkCleanClickListener(JunkCleanActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        JunkCleanActivity act = this.activity;
        // Gathered before the flip, so the list reflects the selection as it stands at click time.
        List<String> paths = act.collectSelectedPaths();
        ((LinearLayout) act.findViewById(R.id.junk_title_layout)).setBackgroundResource(R.color.gp);
        ((LinearLayout) act.findViewById(R.id.ns)).setBackgroundResource(R.drawable.hj);
        act.viewFlipper.showNext();
        act.scanAnimView = (SVGAImageView) act.findViewById(R.id.qv);
        act.headerText = (TextView) act.findViewById(R.id.ok);
        act.footerText = (TextView) act.findViewById(R.id.qw);
        // Counts from 0 to selectedSize as a float over 2000 ms, so sizes past 2 GB do not wrap.
        // JunkSizeAnimator receives each value.
        ValueAnimator anim = ValueAnimator.ofFloat(0, (float) act.selectedSize).setDuration(2000);
        anim.addUpdateListener(new JunkSizeAnimator(act));
        anim.start();
        // JunkDoneCallback posts JunkCleanRefreshTask on the UI thread once deletion and rescan
        // finish.
        JunkCleaner.getInstance().deleteAndRescan(paths, new JunkDoneCallback(act));
        Analytics.playSvga(act, act.scanAnimView, "cleaning.svga", -1);
    }
}
