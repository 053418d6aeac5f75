/*
 * When an SVGA file finishes parsing, replaces whatever the bound view was showing with the new
 * animation and plays it for the stored loop count. Parse errors are ignored.
 */
package app.boost.battery;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public final class SvgaLoadCallback implements SVGAParser.ParseCompletion {

    public final SVGAImageView view;
    public final int loops;

    public SvgaLoadCallback( SVGAImageView view,  int loops) {
        this.view = view;
        this.loops = loops;
    }
    @Override
    public void onError() {

    }
    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // Stops and clears any running animation before the new drawable is set.
        view.stopAnimation(true);
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
        view.setImageDrawable(drawable);
        view.setLoops(loops);
        // Keeps the last frame visible after playback ends instead of blanking the view.
        view.setClearsAfterStop(false);
        view.startAnimation();
    }
}
