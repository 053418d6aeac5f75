/*
 * A shared, stateless SVGA play callback whose onPlay ignores the frame list and only reads a
 * default value from WnLiveWallpaperService.
 */
package f.d.a.a.a.notification;

import com.lorvono.boost.junk.system.serv.WnLiveWallpaperService;
import com.opensource.svgaplayer.SVGAParser;

import java.util.List;

public final class EmptyWallpaperListener implements SVGAParser.PlayCallback {

  public static final EmptyWallpaperListener INSTANCE = new EmptyWallpaperListener();

  @Override
  public final void onPlay(List list) {
    int defaultValue = WnLiveWallpaperService.DEFAULT_VALUE;
  }
}
