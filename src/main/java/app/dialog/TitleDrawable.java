/*
 * Paints a screen-sized panel: a fill color, an icon drawn into a fixed box, a bold single-line
 * title and a wrapped, centered subtitle. The three parts are centered horizontally and stacked as
 * one block. The constructor reads sizes, colors and both strings from resources, measures the
 * text and computes every position once, so draw only renders. The icon field starts null and has
 * to be set before draw runs, because draw rasterizes it into a new bitmap on every call.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvono.boost.junk.system.R;
import com.lorvono.boost.junk.system.WnApp;

public class TitleDrawable extends Drawable {

    /**
     * Starts null. draw dereferences it, so it must be assigned before the first draw.
     */
    public Drawable icon;

    /**
     * The platform's status bar height, or the app's default dimension if the platform does not
     * define one. It is subtracted from the block's vertical offset.
     */
    public int statusBarHeight;

    //屏幕宽度
    public final int screenWidth;
    //屏幕高度
    public final int screenHeight;
    //图片的宽度
    public final int iconWidth;
    //图片的高度
    public final int iconHeight;
    //装饰图片
    public final Rect iconSrcRect = new Rect();
    public final Rect iconDstRect = new Rect();

    //标题
    public final int titleWidth;
    public final int subtitleLayoutHeight;
    /**
     * Left x that centers the title. A 1080-wide screen and a 400-wide title give 340.
     */
    public final int titleX;
    /**
     * Top y of the subtitle layout, used to translate the canvas before drawing it.
     */
    public final int tip2Y;
    /**
     * Full height of one title line, from the font's bottom minus its negative top.
     */
    public final int lineHeight;
    public final int gap;
    public final int topMargin;
    /**
     * Baseline y passed to drawText, not the top of the text.
     */
    public final int titleY;
    public final String titleText;
    public final String subtitleText;
    public final int subtitleWidth;
    public final TextPaint titlePaint;
    public final TextPaint subtitlePaint;
    public final StaticLayout subtitleLayout;
    public final int subtitleX;
    public final int subtitleLayoutWidth;
    public final int backgroundColor;


    public TitleDrawable() {
        Resources res = WnApp.getInstance().getResources();

        DisplayMetrics outMetrics = new DisplayMetrics();
        // 获取屏幕信息
        WindowManager wm = (WindowManager) WnApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(outMetrics);

        //尝试获取status bar的高度
        this.statusBarHeight = -1;
        // getIdentifier returns 0 when the platform has no such dimension, which selects the
        // fallback.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId != 0) {
            this.statusBarHeight = res.getDimensionPixelSize(resourceId);
        } else {
            this.statusBarHeight = (int) res.getDimension(R.dimen.default_status_bar_height);
        }

        this.backgroundColor = res.getColor(R.color.color_translate);

        this.screenWidth = outMetrics.widthPixels;
        this.screenHeight = outMetrics.heightPixels;

        // 图片的宽度
        this.iconWidth = (int) res.getDimension(R.dimen.lowpower_bb_icon_width);

        // 图片的高度
        this.iconHeight = (int) res.getDimension(R.dimen.lowpower_bb_icon_height);

        // title位置和文本字体大小
        int titleTextSize = (int) res.getDimension(R.dimen.lowpower_bb_title_size);

        int tip2TextSize = (int) res.getDimension(R.dimen.lowpower_bb_tip2_text_size);

        int titleColor = res.getColor(R.color.lowpower_bb_title_color);

        int tip2Color = res.getColor(R.color.lowpower_bb_tip2_color);

        this.titleText = res.getString(R.string.title_charging_successful);

        this.subtitleText = res.getString(R.string.congratulation);

        this.gap = (int) res.getDimension(R.dimen.lowpower_bb_title_device_gap);

        this.topMargin = (int) res.getDimension(R.dimen.lowpower_bb_first_line_ad_margin_top);

        // Wrap width for the subtitle. Longer text breaks onto more lines and makes
        // subtitleLayoutHeight larger.
        this.subtitleWidth = (int) res.getDimension(R.dimen.lowpower_bb_title_width);

        this.titlePaint = new TextPaint();

        this.titlePaint.setAntiAlias(true);

        this.titlePaint.setTextSize(titleTextSize);

        this.titlePaint.setColor(titleColor);

        this.titlePaint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));

        this.subtitlePaint = new TextPaint();

        this.subtitlePaint.setAntiAlias(true);

        this.subtitlePaint.setTextSize(tip2TextSize);

        this.subtitlePaint.setColor(tip2Color);

        this.subtitlePaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

        // 计算文字高度
        this.titleWidth = (int) this.titlePaint.measureText(this.titleText);

        Paint.FontMetrics fontMetrics = this.titlePaint.getFontMetrics();
        this.lineHeight = (int) (fontMetrics.bottom - fontMetrics.top);

        // Lines are centered within subtitleWidth, use normal spacing and no extra padding, so
        // getHeight is exactly the height of the wrapped lines.
        this.subtitleLayout = new StaticLayout(this.subtitleText, this.subtitlePaint,
                this.subtitleWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        //居中绘制

        this.titleX = (this.screenWidth - this.titleWidth) / 2;

        // A StaticLayout reports the width it was built with, so this equals subtitleWidth.
        this.subtitleLayoutWidth = this.subtitleLayout.getWidth();

        this.subtitleLayoutHeight = this.subtitleLayout.getHeight();

        // Centers the layout box itself; the alignment above then centers each line inside that
        // box.
        this.subtitleX = (this.screenWidth - this.subtitleLayoutWidth) / 2;

        this.iconSrcRect.left = 0;

        this.iconSrcRect.top = 0;

        this.iconSrcRect.right = this.iconWidth;

        this.iconSrcRect.bottom = this.iconHeight;

        // icon, title and subtitle are centered vertically as one block
        int topMargin = (this.screenHeight -
                (this.iconHeight + this.lineHeight + this.gap
                        + this.subtitleLayoutHeight + this.topMargin)) / 2 - statusBarHeight;

        // Left edge that centers the icon box horizontally.
        int xStart = (this.screenWidth - this.iconWidth) / 2;

        this.iconDstRect.left = xStart;

        this.iconDstRect.top = topMargin;

        this.iconDstRect.right = xStart + this.iconWidth;

        this.iconDstRect.bottom = topMargin + this.iconHeight;


        // Continuing the example: 623 + 300 + 30 + 40 = 993.
        this.titleY = topMargin + this.iconHeight + this.lineHeight / 2 + this.gap;

        // Continuing: 993 + 50 + 30 = 1073, where the subtitle layout's top edge is placed.
        this.tip2Y = this.titleY + this.subtitleLayoutHeight / 2 + this.topMargin;

    }

    /**
     * Alpha requests are ignored; draw uses a default Paint and the stored text paints.
     */
    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        // 画背景
        canvas.drawColor(this.backgroundColor);

        Paint paint = new Paint();

        //draw icon
        int bitmapW = this.iconSrcRect.right;
        int bitmapH = this.iconSrcRect.bottom;

        Drawable drawable = this.icon;

        // A new bitmap of the icon box size is made on every draw. Transparent icons get ARGB_8888
        // so their alpha survives.
        Bitmap bitmap = Bitmap.createBitmap(bitmapW, bitmapH,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

        Canvas c = new Canvas(bitmap);

        // Insets the icon 10 pixels from the left and right of its box. A 300-wide box gets bounds
        // from 10 to 290.
        int padding = 10;

        drawable.setBounds(padding, 0, bitmapW - padding, bitmapH);

        drawable.draw(c);

        // Source and destination are the same size, so the icon is copied without scaling.
        canvas.drawBitmap(bitmap, this.iconSrcRect, this.iconDstRect, paint);

        // 绘制title
        canvas.drawText(this.titleText, this.titleX, this.titleY, this.titlePaint);

        // save and restore keep the translation from affecting later drawing on the caller's
        // canvas. StaticLayout draws from the origin, which is why the canvas is translated first.
        canvas.save();

        // 绘制content
        canvas.translate(this.subtitleX, this.tip2Y);

        this.subtitleLayout.draw(canvas);
        canvas.restore();
    }
}
