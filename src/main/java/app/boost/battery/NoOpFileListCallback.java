package app.boost.battery;

import java.io.File;
import java.util.List;

/**
 * Ignores the delivered file list, for callers that must supply a callback.
 */
public final class NoOpFileListCallback implements f.g.a.i_2.e_2 {
 @Override
 public void a(List<? extends File> list) {}
}
