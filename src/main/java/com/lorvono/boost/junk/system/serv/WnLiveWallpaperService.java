/*
 * Runs a live wallpaper that paints a background and overlays a guide button near the bottom-right
 * corner, and starts WallRunAct when that button is tapped. The background is either the user's
 * current system wallpaper or a blurred rendering of a built-in backdrop. onCreateEngine fills the
 * service fields (screen size, color, inset, an empty hitArea) that every engine and static helper
 * then shares. drawGuide both paints a frame and rewrites hitArea, and onTouchEvent tests touches
 * against that rectangle, so touches register only after a guide has been drawn.
 * launchLiveWallpaperPicker records a flag that decides which branch onSurfaceCreated takes.
 */
package com.lorvono.boost.junk.system.serv;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;
import com.lorvono.boost.junk.system.act.WallRunAct;
import com.opensource.svgaplayer.SVGAImageView;

import f.d.a.a.a.notification.EmptyWallpaperListener;
import f.d.a.a.a.notification.LiveWallpaperRenderer;
import app.boost.battery.PrefUtil;
import app.dialog.BackgroundDrawable;
import app.dialog.TitleDrawable;
import com.opensource.svgaplayer.SVGAParser;

import java.util.Objects;

public class WnLiveWallpaperService extends WallpaperService {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Draws the built-in backdrop, either straight onto the surface or into a screen-size bitmap
     * for blurring.
     */
    public BackgroundDrawable backgroundDrawer;
    public int backgroundColor;
    public TitleDrawable renderer;
    /**
     * Painted behind the guide by drawGuide, stretched to screenWidth × screenHeight; while it is
     * null, only the guide is drawn.
     */
    public Bitmap wallpaperBitmap;
    /**
     * Full display size from getRealMetrics, including system bar areas; used for scaling,
     * cropping and placing the guide.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Set only when a preview engine is destroyed.
     */
    public boolean destroyed;
    /**
     * Touch target around the guide, rewritten by each drawGuide that finds its drawable; it
     * starts all zero, and because isTouchInside compares strictly, no point counts as inside
     * until a guide has been drawn.
     */
    public RectF hitArea;
    /**
     * Where a press landed inside hitArea; -1 means no press is tracked, and ACTION_UP reads these
     * to decide a tap.
     */
    public int touchDownX = -1;
    public int touchDownY = -1;
    /**
     * Same start point, kept apart for the drag check on ACTION_MOVE; both pairs reset to -1 on
     * every ACTION_UP.
     */
    public int touchStartX = -1;
    public int touchStartY = -1;
    /**
     * Vertical pixels a move must exceed, measured from the start point, before the guide is
     * redrawn at the finger.
     */
    public int dragThreshold = 20;
    /**
     * Both axes must move less than this; e.g. down at (900, 1800) and up at (960, 1850) differ by
     * 60 and 50, which is a tap.
     */
    public int tapSlop = 100;  // 点击判定阈值
    /**
     * Pixels at the bottom of the screen where drags are ignored.
     */
    public int bottomInset;
    public final SVGAImageView guideView = new SVGAImageView(WnApp.getInstance());

    @Override
    public Engine onCreateEngine() {
        Resources res = WnApp.getInstance().getResources();

        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager) WnApp.getInstance().getSystemService(WINDOW_SERVICE);
        // getRealMetrics reports the whole display, so the bitmaps cover the system bar areas too.
        wm.getDefaultDisplay().getRealMetrics(metric);
        this.screenWidth = metric.widthPixels;
        this.screenHeight = metric.heightPixels;

        hitArea = new RectF();
        backgroundColor = res.getColor(R.color.run_background);
        bottomInset = (int) res.getDimension(R.dimen.run_background_inset_bottom);
        this.backgroundDrawer = new BackgroundDrawable();
        return new LiveEngine(null);
    }

    public class LiveEngine extends Engine {
        public LiveEngine(LiveWallpaperRenderer renderer2) {
        }

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            if (PrefUtil.getWnBoolean(WnApp.getInstance(), "IS_FROM_DEFAULT")) {
                // 从默认壁纸跳转过来开启
                Canvas canvas = holder.lockCanvas();
                backgroundDrawer.draw(canvas);
                holder.unlockCanvasAndPost(canvas);
                refreshBlurredWallpaper();
                drawGuide(WnLiveWallpaperService.this, holder, 0);
                // IS_Ok alternates here: a non-preview start with IS_Ok false shows the toast and
                // sets it true, and any other start in this branch sets it false, so the next real
                // start shows the toast again.
                if (!isPreview() && !PrefUtil.getWnBoolean(WnApp.getInstance(), "IS_Ok")) {
                    Toast.makeText(WnApp.getInstance(), R.string.runnning_live_restart, Toast.LENGTH_SHORT).show();
                    PrefUtil.putWnBoolean(WnApp.getInstance(), "IS_Ok", true);
                } else {
                    PrefUtil.putWnBoolean(WnApp.getInstance(), "IS_Ok", false);
                }
            } else if (isPreview()) {
                // 这里是预览
                Canvas canvas = holder.lockCanvas();
                canvas.drawColor(backgroundColor);
                holder.unlockCanvasAndPost(canvas);
                // Parses the guide animation asset and hands the result to LiveWallpaperRenderer
                // along with this service and holder.
                SVGAParser load = new SVGAParser(WnApp.getInstance());
                load.decodeFromAssets("wall_guide.svga", new LiveWallpaperRenderer(WnLiveWallpaperService.this, holder), EmptyWallpaperListener.INSTANCE);
                // Clearing IS_Ok makes the next real start show the restart toast.
                PrefUtil.putWnBoolean(WnApp.getInstance(), "IS_Ok", false);
            } else {
                // Use the current system wallpaper, falling back to the blurred background
                try {
                    // A failure that escapes loadWallpaper, such as a wallpaper drawable that is
                    // not a BitmapDrawable, falls back to the blurred backdrop.
                    wallpaperBitmap = loadWallpaper(WnLiveWallpaperService.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshBlurredWallpaper();
                }
                // 0 asks drawGuide for its default height.
                drawGuide(WnLiveWallpaperService.this, holder, 0);
                // This branch only ever sets IS_Ok, so the toast appears once until a preview or
                // picker start clears it.
                if (!PrefUtil.getWnBoolean(WnApp.getInstance(), "IS_Ok")) {
                    Toast.makeText(WnApp.getInstance(), R.string.runnning_live_restart, Toast.LENGTH_SHORT).show();
                    PrefUtil.putWnBoolean(WnApp.getInstance(), "IS_Ok", true);
                }
            }

        }

        /**
         * Renders the backdrop at screen size and blurs it four times with radii 21, 22, 23 and
         * 25; each pass also shrinks to 30% and back, so more detail is lost than the radii alone
         * would remove. The result replaces wallpaperBitmap.
         */
        public final void refreshBlurredWallpaper() {
            wallpaperBitmap = BackgroundDrawable.renderToBitmap(screenWidth, screenHeight, backgroundDrawer);
            Bitmap blur1 = WnLiveWallpaperService.blurBitmap(WnLiveWallpaperService.this, WnApp.getInstance(), wallpaperBitmap, 21);
            Bitmap blur2 = WnLiveWallpaperService.blurBitmap(WnLiveWallpaperService.this, WnApp.getInstance(), blur1, 22);
            Bitmap blur3 = WnLiveWallpaperService.blurBitmap(WnLiveWallpaperService.this, WnApp.getInstance(), blur2, 23);
            wallpaperBitmap = WnLiveWallpaperService.blurBitmap(WnLiveWallpaperService.this, WnApp.getInstance(), blur3, 25);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Only preview engines set the flag and stop the guide animation.
            if (isPreview()) {
                WnLiveWallpaperService.this.destroyed = true;
                WnLiveWallpaperService.this.guideView.clearAnimation();
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            // Touches are ignored in preview, so the picker never starts the activity.
            if (!isPreview()) {
                // A press counts only inside hitArea; otherwise the -1 markers stay, and later
                // moves and the release do nothing.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    if (isTouchInside(WnLiveWallpaperService.this, x, y)) {
                        // 开始计算当前的位置
                        touchDownX = x;
                        touchDownY = y;
                        touchStartX = x;
                        touchStartY = y;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // downY holds the horizontal coordinate and i the vertical one; downY is used
                    // only in the hit test.
                    int downY = (int) event.getX();
                    int i = (int) event.getY();
                    if (touchStartX != -1 && touchStartY != -1) {
                        // Drags are limited to a band with integer division: for screenHeight
                        // 2400, 2400 / 5 * 2 = 960, so y must lie strictly between 960 and 2400 -
                        // bottomInset. The hit test uses the hitArea from the last draw, so the
                        // finger must stay over the guide.
                        if (i > screenHeight / 5 * 2 && i < screenHeight - bottomInset && isTouchInside(WnLiveWallpaperService.this, downY, i)) {
                            if (Math.abs(touchStartY - i) > dragThreshold) {
                                float centerY = (float) i;
                                // Puts the guide's top half of ydl_size_31 above the finger;
                                // drawGuide moves hitArea along with it.
                                drawGuide(WnLiveWallpaperService.this, getSurfaceHolder(), centerY - (WnApp.getInstance().getResources().getDimension(R.dimen.ydl_size_31) / 2.0f));
                            }
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    int upX = (int) event.getX();
                    int upY = (int) event.getY();
                    // A release outside the current hitArea, or with no tracked press, starts
                    // nothing.
                    if (touchDownX != -1 && touchDownY != -1 && isTouchInside(WnLiveWallpaperService.this, upX, upY)) {
                        if (Math.abs(upX - touchDownX) < tapSlop && Math.abs(upY - touchDownY) < tapSlop) {
                            // The guide's current hit-area top goes to WallRunAct as mRectTop.
                            float rectTop = hitArea.top;
                            Intent runIntent = new Intent(WnApp.getInstance(), WallRunAct.class);
                            runIntent.putExtra("mRectTop", rectTop);
                            runIntent.addFlags(268468224);
                            WnApp.getInstance().startActivity(runIntent);
                        }
                    }
                    // Reset on every release, whether or not a tap fired, so each gesture starts
                    // fresh.
                    touchDownX = -1;
                    touchDownY = -1;
                    touchStartX = -1;
                    touchStartY = -1;
                }
            }
        }
    }

    public static boolean isTouchInside(WnLiveWallpaperService ln2SpeedLiveWallpaper, int x, int y) {
        // Strict bounds: a point on an edge of hitArea is outside, and an all-zero hitArea
        // contains nothing.
        return ((float) x) > ln2SpeedLiveWallpaper.hitArea.left && ((float) x) < ln2SpeedLiveWallpaper.hitArea.right && ((float) y) > ln2SpeedLiveWallpaper.hitArea.top && ((float) y) < ln2SpeedLiveWallpaper.hitArea.bottom;
    }

    public static Bitmap blurBitmap(WnLiveWallpaperService ln2SpeedLiveWallpaper, WnApp context, Bitmap bitmap, float radius) {
        // The blur runs on a 30% copy and is scaled back to the input size; e.g. 1080×2400 is
        // blurred at 324×720. ScriptIntrinsicBlur accepts radii up to 25.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) Math.round(bitmap.getWidth() * 0.3), (int) Math.round(bitmap.getHeight() * 0.3), false);
        // Same size and config as the scaled copy; it serves as the output buffer.
        Bitmap blurred = Bitmap.createBitmap(scaled);
        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation input = Allocation.createFromBitmap(renderScript, scaled);
        Allocation output = Allocation.createFromBitmap(renderScript, blurred);
        blur.setRadius(radius);
        blur.setInput(input);
        blur.forEach(output);
        // Copies the blurred pixels back into the bitmap before the allocations are released.
        output.copyTo(blurred);
        input.destroy();
        output.destroy();
        blur.destroy();
        // Each call creates and destroys its own RenderScript context.
        renderScript.destroy();
        return Bitmap.createScaledBitmap(blurred, bitmap.getWidth(), bitmap.getHeight(), false);
    }

    public static void drawGuide(WnLiveWallpaperService ln2SpeedLiveWallpaper, SurfaceHolder surfaceHolder, float f) {
        // Draws one frame and posts it. f is the guide's top in pixels, and 0 selects the default
        // height.
        Canvas lockCanvas = surfaceHolder.lockCanvas();
        if (ln2SpeedLiveWallpaper.wallpaperBitmap != null) {
            Rect rect = new Rect();
            Rect rect2 = new Rect();
            rect.top = 0;
            rect.left = 0;
            rect.bottom = ln2SpeedLiveWallpaper.wallpaperBitmap.getHeight();
            rect.right = ln2SpeedLiveWallpaper.wallpaperBitmap.getWidth();
            rect2.top = 0;
            rect2.left = 0;
            rect2.right = ln2SpeedLiveWallpaper.screenWidth;
            rect2.bottom = ln2SpeedLiveWallpaper.screenHeight;
            // Source is the whole bitmap and destination the whole screen, so a smaller crop from
            // loadWallpaper is stretched to fill.
            lockCanvas.drawBitmap(ln2SpeedLiveWallpaper.wallpaperBitmap, rect, rect2, new Paint());
        }
        Resources res = WnApp.getInstance().getResources();
        Drawable drawable = ResourcesCompat.getDrawable(res, R.drawable.finish_bg, null);
        if (drawable != null) {
            Bitmap.Config conf = Bitmap.Config.ARGB_8888;
            // An opaque drawable needs no alpha channel, so the 16-bit config uses half the
            // memory.
            if (drawable.getOpacity() == PixelFormat.OPAQUE) {
                conf = Bitmap.Config.RGB_565;
            }
            int width = (int) res.getDimension(R.dimen.oneparent);
            int height = (int) res.getDimension(R.dimen.two_parent);
            Bitmap bmp = Bitmap.createBitmap(width, height, conf); // this creates a MUTABLE bitmap
            Canvas c = new Canvas(bmp);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(c);
            if (f == 0.0f) {
                // The default top puts the guide's bottom smart_main_card_left_height above the
                // screen bottom.
                f = ((float) ln2SpeedLiveWallpaper.screenHeight) - res.getDimension(R.dimen.smart_main_card_left_height) - ((float) bmp.getHeight());
            }
            // Right-aligned: screenWidth 1080 and a 300-pixel guide put its left edge at 780.
            float width2 = ((float) ln2SpeedLiveWallpaper.screenWidth) - ((float) bmp.getWidth());
            lockCanvas.drawBitmap(bmp, width2, f, new Paint());
            // The hit area extends above the guide by ydl_size_19, below it by ydl_size_29 and
            // left by ydl_size_45, and runs to the right screen edge; each value is truncated to
            // whole pixels.
            ln2SpeedLiveWallpaper.hitArea.top = (float) ((int) (f - res.getDimension(R.dimen.ydl_size_19)));
            ln2SpeedLiveWallpaper.hitArea.bottom = (float) ((int) (res.getDimension(R.dimen.ydl_size_29) + (f + ((float) bmp.getHeight()))));
            ln2SpeedLiveWallpaper.hitArea.left = (float) ((int) (width2 - res.getDimension(R.dimen.ydl_size_45)));
            ln2SpeedLiveWallpaper.hitArea.right = (float) ln2SpeedLiveWallpaper.screenWidth;
        }
        // With no drawable, the frame holds only the background and hitArea keeps its last bounds.
        surfaceHolder.unlockCanvasAndPost(lockCanvas);
    }

    public static Bitmap loadWallpaper(WnLiveWallpaperService service) {
        // On API 24 and later this reads the system wallpaper file. On older versions the
        // descriptor stays null, requireNonNull throws, and the catch uses getDrawable(). The
        // image is then center-cropped to at most screen size.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(service);
        ParcelFileDescriptor parcelFileDescriptor = null;
        Bitmap bitmap;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                parcelFileDescriptor = wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
            }
            Objects.requireNonNull(parcelFileDescriptor);
            bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
            // Reached only after a successful decode; a failing decode skips the close.
            parcelFileDescriptor.close();
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = ((BitmapDrawable) wallpaperManager.getDrawable()).getBitmap();
        }
        // Center-crop the wallpaper to the screen size
        int left = 0;
        int cropWidth;
        // A 1440-wide wallpaper on a 1080 screen keeps 1080 columns starting at (1440 - 1080) / 2
        // = 180; a narrower image keeps its full width from 0.
        if (bitmap.getWidth() > service.screenWidth) {
            cropWidth = service.screenWidth;
            left = (bitmap.getWidth() - cropWidth) / 2;
        } else {
            cropWidth = bitmap.getWidth();
        }
        int top = 0;
        int cropHeight;
        if (bitmap.getHeight() > service.screenHeight) {
            cropHeight = service.screenHeight;
            top = (bitmap.getHeight() - cropHeight) / 2;
        } else {
            cropHeight = bitmap.getHeight();
        }
        // The crop is never larger than the screen but may be smaller; drawGuide stretches it.
        return Bitmap.createBitmap(bitmap, left, top, cropWidth, cropHeight);
    }

    public static boolean isLiveWallpaperActive() {
        // True when the current live wallpaper belongs to this package. A static wallpaper gives
        // null info and returns false, and a null manager counts as active.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(WnApp.getInstance());
        if (wallpaperManager == null) {
            return true;
        }
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        if (wallpaperInfo != null) {
            return wallpaperInfo.getPackageName().equals("com.lorvono.boost.junk.system");
        }
        return false;
    }

    public static void launchLiveWallpaperPicker(boolean z) {
        try {
            // The flag is stored first so onSurfaceCreated can read it. The system live-wallpaper
            // chooser then opens with this service preselected through the component extra, and a
            // launch failure is only logged.
            PrefUtil.putWnBoolean(WnApp.getInstance(), "IS_FROM_DEFAULT", z);
            Intent wallpaperIntent = new Intent();
            wallpaperIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            wallpaperIntent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            wallpaperIntent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(WnApp.getInstance().getApplicationContext().getPackageName(), WnLiveWallpaperService.class.getCanonicalName()));
            WnApp.getInstance().startActivity(wallpaperIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
