package app.clean.listeners;

import com.lorvono.boost.junk.system.act.WallRunAct;
import com.opensource.svgaplayer.SVGACallback;

/**
 * The run popup plays its animation once, then closes.
 */
public final class WallRunSvgaCallback implements SVGACallback {
    public final WallRunAct activity;

    public WallRunSvgaCallback(WallRunAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.finish();
    }
}
