/*
 * With a live wallpaper active, WallpaperManager.clear() resets the system wallpaper, and only on
 * success is wallpaperSwitch unchecked. An IOException is logged and the switch keeps its state.
 * Otherwise the picker is launched with false.
 */
package app.clean.listeners;

import android.app.WallpaperManager;
import android.view.View;

import com.lorvono.boost.junk.system.act.WallSettings;
import com.lorvono.boost.junk.system.serv.WnLiveWallpaperService;

import java.io.IOException;

/**
 * Clear wallpaper button in WallSettings.
 */
public final class WallpaperClearClickListener implements View.OnClickListener {

    public final WallSettings activity;

    public WallpaperClearClickListener(WallSettings activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (WnLiveWallpaperService.isLiveWallpaperActive()) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
            try {
                wallpaperManager.clear();
                activity.wallpaperSwitch.setChecked(false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            WnLiveWallpaperService.launchLiveWallpaperPicker(false);
        }
    }
}
