/*
 * Plays a parsed SVGA animation on a live wallpaper's surface. On completion it wraps the
 * animation in a drawable, loads it into the service's guideView, sets the loop count and starts
 * it. On each frame step, the view's current drawable is handed to the service's shared
 * TitleDrawable, which is drawn onto a cleared canvas from the surface holder. Steps after the
 * service is marked destroyed draw nothing, and parse errors are ignored.
 */
package f.d.a.a.a.notification;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.SurfaceHolder;

import app.dialog.TitleDrawable;

import com.lorvono.boost.junk.system.serv.WnLiveWallpaperService;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class LiveWallpaperRenderer implements SVGAParser.ParseCompletion {

    public final WnLiveWallpaperService service;
    public final SurfaceHolder holder;

    public LiveWallpaperRenderer(WnLiveWallpaperService service, SurfaceHolder holder) {
        this.service = service;
        this.holder = holder;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        SVGADynamicEntity config = new SVGADynamicEntity();
        SVGADrawable svgaDrawable = new SVGADrawable(videoItem, config);
        this.service.guideView.setImageDrawable(svgaDrawable);
        this.service.guideView.setLoops(-1);
        this.service.guideView.setCallback(new SVGACallback() {

            @Override
            public void onStep(int frame, double percentage) {
                if (LiveWallpaperRenderer.this.service.destroyed) return;
                Drawable drawable = LiveWallpaperRenderer.this.service.guideView.getDrawable();
                WnLiveWallpaperService wallpaperService = LiveWallpaperRenderer.this.service;
                SurfaceHolder surfaceHolder = LiveWallpaperRenderer.this.holder;
                // Draws the current animation frame onto the wallpaper surface
                if (!wallpaperService.destroyed) {
                    // The renderer is created once and reused for every later frame; only its icon
                    // changes per step.
                    if (wallpaperService.renderer == null) {
                        wallpaperService.renderer = new TitleDrawable();
                    }
                    wallpaperService.renderer.icon = drawable;
                    try {
                        // lockCanvas returns null when the surface is not ready, and that frame is
                        // then dropped.
                        Canvas canvas = surfaceHolder.lockCanvas();
                        if (canvas != null) {
                            // CLEAR mode erases the previous frame whatever the color is, so the
                            // new frame is not drawn over the old one.
                            canvas.drawColor(wallpaperService.backgroundColor, PorterDuff.Mode.CLEAR);
                            wallpaperService.renderer.draw(canvas);
                            surfaceHolder.unlockCanvasAndPost(canvas);
                        }
                    } catch (Exception e) {
                        // An exception from locking or drawing is printed and only that frame is
                        // lost.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onRepeat() {
            }
        });
        this.service.guideView.startAnimation();
    }
}
