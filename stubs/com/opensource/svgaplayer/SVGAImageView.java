// Stand-in for the SVGA player (a renderer is not rebuilt): no .svga file is read or drawn.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plays nothing. A start with loops > 0 finishes on the main looper: the callback set at that
 * moment gets onFinished. Loops <= 0 plays forever, so it never finishes; a stop cancels.
 */
public class SVGAImageView extends ImageView {
    private int loops;
    private boolean clearsAfterStop = true;
    private SVGACallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable finish = () -> {
        if (callback != null) {
            callback.onFinished();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        main.removeCallbacks(finish);
        if (loops > 0) {
            main.post(finish);
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        main.removeCallbacks(finish);
        if (clear) {
            setImageDrawable(null);
        }
    }
}
