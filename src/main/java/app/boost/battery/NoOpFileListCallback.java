/*
 * Gives the SVGA parser a play callback whose onPlay ignores the file list.
 */
package app.boost.battery;

import com.opensource.svgaplayer.SVGAParser;

import java.io.File;
import java.util.List;

public final class NoOpFileListCallback implements SVGAParser.PlayCallback {
 @Override
 public void onPlay(List<? extends File> list) {}
}
