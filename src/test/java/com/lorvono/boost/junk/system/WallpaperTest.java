/*
 * Tests run the live wallpaper service's engine against a bitmap-backed surface, then read pixels
 * to check what it drew in preview and on the home screen, tap its guide area and check the popup
 * that tap starts. engine() builds an engine and attaches a framework wrapper made without a
 * constructor, whose preview flag is set by reflection, so one service can run in either mode. A
 * second test checks the wallpaper settings screen against the system's current live wallpaper
 * component.
 */
package com.lorvono.boost.junk.system;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Switch;

import com.lorvono.boost.junk.system.act.WallRunAct;
import com.lorvono.boost.junk.system.act.WallSettings;
import com.lorvono.boost.junk.system.serv.WnLiveWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    private final WnApp app = (WnApp) RuntimeEnvironment.getApplication();

    /** A wallpaper surface that the engine draws into: a bitmap. */
    static final class Surface implements SurfaceHolder {
        /**
         * The bitmap size matches getSurfaceFrame, so the engine lays out for the same 320 by 470
         * area it draws into.
         */
        final Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        /**
         * Every lock returns a canvas on the same bitmap and posting does nothing, so whatever the
         * engine drew stays readable afterwards.
         */
        public Canvas lockCanvas() { return new Canvas(bitmap); }
        public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        public void unlockCanvasAndPost(Canvas canvas) { }
        public void addCallback(Callback callback) { }
        public void removeCallback(Callback callback) { }
        public boolean isCreating() { return false; }
        public void setType(int type) { }
        public void setFixedSize(int width, int height) { }
        public void setSizeFromLayout() { }
        public void setFormat(int format) { }
        public void setKeepScreenOn(boolean screenOn) { }
        public android.view.Surface getSurface() { return null; }
        public Rect getSurfaceFrame() { return new Rect(0, 0, 320, 470); }
    }

    /** The service's engine as the system would run it, in preview or on the home screen. */
    private WallpaperService.Engine engine(WnLiveWallpaperService service, boolean preview) throws Exception {
        WallpaperService.Engine engine = service.onCreateEngine();
        // Engine.isPreview() reads mIsPreview from the engine's mIWallpaperEngine, so setting it
        // on the wrapper picks preview or home-screen behaviour without binding the service.
        Class<?> wrapper = Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper");
        Object attached = allocate(wrapper);
        ReflectionHelpers.setField(attached, "mIsPreview", preview);
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", attached);
        return engine;
    }

    private static Object allocate(Class<?> type) throws Exception {
        // sun.misc.Unsafe.allocateInstance makes an object without running any constructor; its
        // fields stay zero, false or null until set by reflection.
        java.lang.reflect.Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Object unsafe = f.get(null);
        return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
    }

    @Test
    public void previewAndHomeScreenFramesAndATapOnTheGuide() throws Exception {
        WnLiveWallpaperService service = Robolectric.buildService(WnLiveWallpaperService.class).create().get();
        Surface preview = new Surface();
        engine(service, true).onSurfaceCreated(preview);
        int background = app.getColor(R.color.run_background);
        int drawn = preview.bitmap.getPixel(5, 5);
        assertEquals(Color.alpha(background), Color.alpha(drawn));
        // Alpha must match exactly, while blue may differ by up to 2.
        assertEquals(Color.blue(background), Color.blue(drawn), 2);

        Bitmap wall = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        wall.eraseColor(Color.MAGENTA);
        // The system wallpaper becomes plain magenta, so the home-screen engine must draw that
        // wallpaper at pixel (5, 5).
        WallpaperManager.getInstance(app).setBitmap(wall, null, true, WallpaperManager.FLAG_SYSTEM);
        Surface home = new Surface();
        WallpaperService.Engine engine = engine(service, false);
        engine.onSurfaceCreated(home);
        assertEquals(Color.MAGENTA, home.bitmap.getPixel(5, 5));
        // the guide sits at the right, above the bottom
        int x = (int) (service.hitArea.right - 10);
        int y = (int) ((service.hitArea.top + service.hitArea.bottom) / 2);
        assertTrue(service.hitArea.contains(x, y));

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a tap, which must start WallRunAct
        // with hitArea.top as mRectTop.
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        engine.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent run = shadowOf(app).getNextStartedActivity();
        assertEquals(WallRunAct.class.getName(), run.getComponent().getClassName());
        assertEquals(service.hitArea.top, run.getFloatExtra("mRectTop", -1), 0.01);
        WallRunAct popup = Robolectric.buildActivity(WallRunAct.class, run).setup().get();
        Host.waitFor(popup::isFinishing);
    }

    @Test
    public void settingsShowTheStateOpenThePickerAndClear() {
        WallSettings screen = Robolectric.buildActivity(WallSettings.class).setup().get();
        Switch active = screen.findViewById(R.id.elt);
        // Before any live wallpaper is chosen the switch is off.
        assertFalse(active.isChecked());
        screen.findViewById(R.id.a7l).performClick();
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(app, WnLiveWallpaperService.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // the user picks the live wallpaper
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // setWallpaperComponent is hidden API and needs SET_WALLPAPER_COMPONENT, so the permission
        // is granted first and the method is called by reflection.
        ReflectionHelpers.callInstanceMethod(WallpaperManager.getInstance(app), "setWallpaperComponent",
                ReflectionHelpers.ClassParameter.from(ComponentName.class, new ComponentName(app, WnLiveWallpaperService.class)));
        // A newly built screen reads the component again and must show the switch on; a click then
        // turns it off.
        WallSettings again = Robolectric.buildActivity(WallSettings.class).setup().get();
        Switch on = again.findViewById(R.id.elt);
        assertTrue(on.isChecked());
        on.performClick();
        assertFalse(on.isChecked());
    }
}
