/*
 * Holds the boost activity, a progress bar and an icon as a memory-scan callback, and declares no
 * overrides of its own.
 */
package app.clean.listeners;

import android.widget.ImageView;
import android.widget.ProgressBar;

import app.boost.battery.MemoryUtil;
import com.lorvono.boost.junk.system.act.BoostActivity;

public class BoostProgressListener implements MemoryUtil.ScanCallback {
    public final BoostActivity activity;
    public final ProgressBar bar;
    public final ImageView icon;

    public BoostProgressListener(BoostActivity activity, ProgressBar bar, ImageView icon) {
        this.activity = activity;
        this.bar = bar;
        this.icon = icon;
    }

}
