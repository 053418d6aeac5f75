/*
 * Draws its text turned 45 degrees about the view's center, counterclockwise when the language
 * reported by Analytics is "ar" and clockwise otherwise.
 */
package com.lorvono.boost.junk.system.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.analytics.Analytics;

import com.lorvono.boost.junk.system.WnApp;

public class RotateTextView extends AppCompatTextView {

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onDraw(Canvas canvas) {


        // The language is looked up on every draw, so a change shows on the next redraw; the pivot
        // uses integer halves of the measured size.
        String lang = Analytics.getLanguage(WnApp.getInstance());

        if ("ar".equals(lang)) {
            canvas.rotate(-45, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        } else {
            canvas.rotate(45, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        }
        super.onDraw(canvas);
    }


}
