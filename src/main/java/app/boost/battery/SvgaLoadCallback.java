package app.boost.battery;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Plays a loaded animation on the given view for a fixed loop count.
 */
public final class SvgaLoadCallback implements f.g.a.i_2.d_2 {

    public final SVGAImageView view;
    public final int loops;

    public SvgaLoadCallback( SVGAImageView view,  int loops) {
        this.view = view;
        this.loops = loops;
    }
    @Override
    public void a() {

    }
    @Override
    public void b(f.g.a.r videoItem) {
        view.e(true);
        h.l.b.e_2.f(videoItem, "videoItem");
        f.g.a.f_2 dynamicEntity = new f.g.a.f_2();
        f.g.a.e_2 drawable = new f.g.a.e_2(videoItem, dynamicEntity);
        view.setImageDrawable(drawable);
        // Loop count comes from the constructor. Turning off clearsAfterStop keeps the last frame
        // on screen when playback ends.
        view.setLoops(loops);
        view.setClearsAfterStop(false);
        view.d();
    }
}
