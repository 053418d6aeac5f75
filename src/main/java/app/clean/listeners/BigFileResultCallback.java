/*
 * When the big-file animation finishes, opens the result page straight away if showAd is true, and
 * shows an interstitial if it is false. Step and repeat notices are ignored.
 */
package app.clean.listeners;

import com.opensource.svgaplayer.SVGACallback;
import com.lorvono.boost.junk.system.act.BigFileCleanActivity;

public class BigFileResultCallback implements SVGACallback {
    public final BigFileCleanActivity activity;
    public final boolean showAd;

    public BigFileResultCallback(BigFileCleanActivity activity, boolean showAd) {
        this.activity = activity;
        this.showAd = showAd;
    }

    @Override
    public void onFinished() {
        if (showAd) {
            activity.openResultPage();
        } else {
            activity.showInterstitial();
        }
    }

    @Override
    public void onStep(int i, double v) {

    }

    @Override
    public void onRepeat() {

    }
}
