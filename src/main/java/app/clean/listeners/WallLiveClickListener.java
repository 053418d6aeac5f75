/*
 * Holds no state, so one shared INSTANCE can serve every view. Each click calls
 * launchLiveWallpaperPicker with true, where WallpaperClearClickListener passes false.
 */
package app.clean.listeners;

import android.view.View;

import com.lorvono.boost.junk.system.act.WallSettings;
import com.lorvono.boost.junk.system.serv.WnLiveWallpaperService;

/**
 * Open live wallpaper picker button in WallSettings.
 */
public final class WallLiveClickListener implements View.OnClickListener {

    public static final WallLiveClickListener INSTANCE = new WallLiveClickListener();

    public WallLiveClickListener() {}

    @Override
    public void onClick(View view) {
        int i = WallSettings.DEFAULT_VALUE;
        WnLiveWallpaperService.launchLiveWallpaperPicker(true);
    }
}
