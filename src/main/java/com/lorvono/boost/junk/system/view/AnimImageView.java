/*
 * A plain View whose constructor prepares a paint with anti-aliasing, bitmap filtering and
 * dithering, a Matrix and an empty item list; its onDraw only delegates to View, so the fields are
 * not used in drawing.
 */
package com.lorvono.boost.junk.system.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AnimImageView extends View {
    public List<Object> drawItems;
    public Context context;
    public Paint paint;
    public Matrix matrix;

    public void setDrawable(Drawable drawable) {
    }



    public AnimImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        matrix = new Matrix();
        Random random = new Random();
        // drawItems starts empty and nothing in this class adds to it.
        this.drawItems = new ArrayList<>();
        this.context = context;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
