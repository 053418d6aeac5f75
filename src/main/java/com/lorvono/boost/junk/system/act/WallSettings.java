/*
 * Live wallpaper settings screen that hands the back view, the switch and a second view to
 * separate listener classes. The switch state is not stored here. It is re-read from
 * WnLiveWallpaperService each time the screen starts, so it shows the current wallpaper after the
 * user returns from elsewhere.
 */
package com.lorvono.boost.junk.system.act;

import android.os.Bundle;
import android.widget.Switch;

import app.clean.listeners.BaseActivity;
import app.clean.listeners.WallFinishClickListener;
import app.clean.listeners.WallLiveClickListener;
import app.clean.listeners.WallpaperClearClickListener;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.serv.WnLiveWallpaperService;

public class WallSettings extends BaseActivity {

    public Switch wallpaperSwitch;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yy);
        findViewById(R.id.a6a).setOnClickListener(new WallFinishClickListener(this));
        wallpaperSwitch = findViewById(R.id.elt);
        wallpaperSwitch.setOnClickListener(new WallpaperClearClickListener(this));
        findViewById(R.id.a7l).setOnClickListener(WallLiveClickListener.INSTANCE);


    }


    @Override
    public void onStart() {
        super.onStart();
        // This is done in onStart rather than onCreate so the switch is refreshed every time the
        // activity becomes visible again, not just on first creation.
        wallpaperSwitch.setChecked(WnLiveWallpaperService.isLiveWallpaperActive());
    }

}
