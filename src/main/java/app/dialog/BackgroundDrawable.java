/*
 * Paints a full-screen backdrop from three drawable resources, each drawn once in the constructor
 * into a bitmap sized as a fraction of the real display. The constructor also works out source and
 * destination rectangles for each bitmap. That leaves draw to fill white and then paint the top,
 * middle and bottom bitmaps in that order, each later one over the earlier ones. Every size comes
 * from the display metrics read at construction, and draw ignores the drawable's own bounds.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;

public class BackgroundDrawable extends Drawable {

    /**
     * Real pixel size of the default display, read with getRealMetrics, so it includes the system
     * bar areas.
     */
    public final int screenHeight;
    public final int screenWidth;
    /**
     * Size of the bottom band. On a 1080 by 1920 display, bottomHeight is (int)(1920 * .422) = 810
     * and bottomWidth is (int)(1080 * .821) = 886.
     */
    public final int bottomHeight;
    public final int bottomWidth;

    /**
     * Y offset where the middle band starts. On a 1920-pixel-tall display this is (int)(1920 *
     * .171) = 328.
     */
    public final int midTop;

    /**
     * On a 1920-pixel-tall display: top covers rows 0 to 1461, middle covers 328 to 1919, and
     * bottom starts at 1234. The bands overlap, so their drawing order decides what shows.
     */
    public final int topHeight;
    public final int midHeight;
    public final int bottomTop;

    /**
     * Each src rect spans its whole bitmap, and the dst rect has the same size. The bitmaps are
     * therefore copied one to one, without scaling.
     */
    public Rect srcTopRect = new Rect();
    public Rect dstTopRect = new Rect();

    public Rect srcMidRect = new Rect();
    public Rect dstMidRect = new Rect();

    public Rect srcBottomRect = new Rect();
    public Rect dstBottomRect = new Rect();


    /**
     * Created once in the constructor and reused on every draw.
     */
    public Bitmap topBitmap;
    public Bitmap midBitmap;
    public Bitmap bottomBitmap;

    public BackgroundDrawable() {
        // Resources come from the application instance, not from a caller's context.
        Resources res = WnApp.getInstance().getResources();

        DisplayMetrics outMetrics = new DisplayMetrics();
        // 获取屏幕信息
        WindowManager wm = (WindowManager) WnApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(outMetrics);

        this.screenWidth = outMetrics.widthPixels;
        this.screenHeight = outMetrics.heightPixels;


        // Worked example for 1920 rows: topHeight = (int)(1920 * .761) = 1461 and midHeight =
        // (int)(1920 * .829) = 1591.
        this.topHeight = (int) (this.screenHeight * .761);
        this.midHeight = (int) (this.screenHeight * .829);
        this.bottomHeight = (int) (this.screenHeight * .422);

        this.bottomWidth = (int) (this.screenWidth * .821);

        this.midTop = (int) (this.screenHeight * .171);
        this.bottomTop = (int) (this.screenHeight * .643);


        // The top band is full screen width and is anchored at the origin.
        this.topBitmap = renderToBitmap(this.screenWidth, this.topHeight, res.getDrawable(R.drawable.bg_top));

        srcTopRect.left = 0;
        srcTopRect.top = 0;
        srcTopRect.right = this.topBitmap.getWidth();
        srcTopRect.bottom = this.topBitmap.getHeight();

        dstTopRect.left = 0;
        dstTopRect.top = 0;
        dstTopRect.right = this.screenWidth;
        dstTopRect.bottom = this.topBitmap.getHeight();

        this.midBitmap = renderToBitmap(this.screenWidth, this.midHeight, res.getDrawable(R.drawable.bg_middle));

        srcMidRect.left = 0;
        srcMidRect.top = 0;
        srcMidRect.right = this.midBitmap.getWidth();
        srcMidRect.bottom = this.midBitmap.getHeight();

        dstMidRect.left = 0;
        dstMidRect.top = this.midTop;
        dstMidRect.right = this.screenWidth;
        // The middle band keeps its own height but is shifted down by midTop.
        dstMidRect.bottom = this.midBitmap.getHeight() + dstMidRect.top;

        this.bottomBitmap = renderToBitmap(this.bottomWidth, this.bottomHeight, res.getDrawable(R.drawable.bg_bottom));

        srcBottomRect.left = 0;
        srcBottomRect.top = 0;
        srcBottomRect.right = this.bottomBitmap.getWidth();
        srcBottomRect.bottom = this.bottomBitmap.getHeight();

        // the bottom image is aligned to the right edge
        dstBottomRect.left = this.screenWidth - this.bottomBitmap.getWidth();
        dstBottomRect.top = this.bottomTop;
        dstBottomRect.right = this.screenWidth;
        dstBottomRect.bottom = this.bottomBitmap.getHeight() + dstBottomRect.top;
    }

    /**
     * Rasterizes a drawable at exactly width by height. A non-opaque drawable gets ARGB_8888 so
     * its alpha is kept; an opaque one gets RGB_565, which uses two bytes per pixel. setBounds
     * changes the passed drawable, so it keeps these bounds afterwards. createBitmap throws
     * IllegalArgumentException if either size is zero or negative.
     */
    public static Bitmap renderToBitmap(int width, int height, Drawable orignBackground) {
        Bitmap.Config config = orignBackground.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap output = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(output);
        orignBackground.setBounds(0, 0, width, height);
        orignBackground.draw(canvas);

        return output;
    }

    /**
     * Alpha requests are ignored; draw always uses a default Paint.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }


    /**
     * Each draw repaints everything from the cached bitmaps, with no allocation beyond one Paint.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {

        // White shows wherever the bitmaps are transparent or do not reach.
        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint();

        canvas.drawBitmap(this.topBitmap, srcTopRect, dstTopRect, paint);

        canvas.drawBitmap(this.midBitmap, srcMidRect, dstMidRect, paint);

        canvas.drawBitmap(this.bottomBitmap, srcBottomRect, dstBottomRect, paint);

    }


}
