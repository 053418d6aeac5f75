/*
 * Draws a round progress ring: an optional full background circle plus an arc whose sweep grows
 * with progress, both with round stroke caps. setProgress stores a capped value and invalidates so
 * draw repaints, and drawableToBitmap renders any drawable into a square bitmap. Drawn size comes
 * from the bounds, while the constructor's size argument serves only as the progress cap.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class CircularProgressDrawable extends Drawable {
    public final int size;
    public final int startAngle;
    public final Paint paint;
    public final int strokeWidth;
    public int progress;
    /**
     * Null when built with the four-argument constructor, in which case draw skips the background
     * circle.
     */
    public Paint backgroundPaint;

    public CircularProgressDrawable(int size, int strokeWidth, int color, int startAngle) {
        this.size = size;
        this.progress = 0;
        this.startAngle = startAngle;
        this.strokeWidth = strokeWidth;
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(color);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth((float) strokeWidth);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public CircularProgressDrawable(int size, int strokeWidth, int color, int backgroundColor, int startAngle) {
        this.size = size;
        this.progress = 0;
        this.startAngle = startAngle;
        this.strokeWidth = strokeWidth;
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(color);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth((float) strokeWidth);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
        this.backgroundPaint.setColor(backgroundColor);
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setStrokeWidth((float) strokeWidth);
        this.backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public static Bitmap drawableToBitmap(int size, Drawable drawable) {
        // Non-opaque drawables get an alpha-capable config; this class reports TRANSPARENT, so its
        // own bitmaps are ARGB_8888.
        Bitmap loadingBitmap = Bitmap.createBitmap(size, size, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas loadingCanvas = new Canvas(loadingBitmap);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(loadingCanvas);
        return loadingBitmap;
    }

    public void setProgress(int progress) {
        // Values above size are capped, e.g. with size 100, setProgress(150) stores 100, a full
        // circle.
        this.progress = Math.min(progress, this.size);
        this.invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        int halfWidth = bounds.width() / 2;
        int halfHeight = bounds.height() / 2;
        // Radius comes from the height alone, pulled in by half the stroke so the stroke stays
        // inside the bounds, e.g. a 100 px tall drawable with a 10 px stroke gets radius 45.
        int radius = halfHeight - this.strokeWidth / 2;
        RectF rect = new RectF();
        rect.left = (float) (halfWidth - radius);
        rect.top = (float) (halfHeight - radius);
        rect.right = (float) (halfWidth + radius);
        rect.bottom = (float) (halfHeight + radius);

        if (this.backgroundPaint != null) {
            canvas.drawCircle(rect.centerX(), rect.centerY(), (float) radius, this.backgroundPaint);
        }

        // The sweep treats progress as a percentage: 25 gives 90 degrees clockwise from
        // startAngle.
        canvas.drawArc(rect, (float) this.startAngle, (float) this.progress / 100.0F * 360.0F, false, this.paint);


    }

    /**
     * Reports the current bounds, so it is 0 until bounds are set.
     */
    public int getIntrinsicHeight() {
        return this.getBounds().height();
    }

    public int getIntrinsicWidth() {
        return this.getBounds().width();
    }

    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    /**
     * Alpha and color filter reach only the foreground arc, not the background circle.
     */
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
