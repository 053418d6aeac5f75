/*
 * A text view that owns an AutoSizeTextHelper and passes line-limit and text-size changes on to
 * it. The constructor builds a new helper and reads three styled attributes into it. It then
 * switches the helper's text and layout listeners on or off and adds this view to the helper's
 * listener list. Only after all that does it store the helper in autoSizeHelper. Until that field
 * is set, the overrides below skip the helper, so calls made while the superclass is still
 * constructing reach TextView alone.
 */
package com.lorvono.boost.junk.system.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorvono.boost.junk.system.R;

import app.dialog.AutoSizeTextHelper;

import java.util.ArrayList;

public class AdaptiveTextView extends AppCompatTextView implements AutoSizeTextHelper.OnTextSizeChangeListener {
    public AutoSizeTextHelper autoSizeHelper;

    public AdaptiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    public final void applyAttributes(@Nullable AttributeSet attrs, int defStyleAttr) {
        AutoSizeTextHelper tempHelper = new AutoSizeTextHelper(this);
        boolean needsResize = true;

        // With no attributes, needsResize stays true, so only the toggle and listener-list steps
        // below run.
        if (attrs != null) {
            int minTextSize = (int) tempHelper.minTextSize;
            float precision = tempHelper.precision;

            // Index 2 of attrIds holds the resize toggle, index 0 the minimum text size and index
            // 1 the precision; each falls back to the helper's current value when the attribute is
            // absent.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.attrIds, defStyleAttr, 0);
            needsResize = a.getBoolean(2, needsResize);
            minTextSize = a.getDimensionPixelSize(0, minTextSize);
            precision = a.getFloat(1, precision);
            a.recycle();

            float minSizeProperty = tempHelper.minTextSize;
            // COMPLEX_UNIT_PX returns the number unchanged, so a 12 px attribute is stored as
            // 12.0f; the helper resizes only if this differs from its previous minimum.
            tempHelper.minTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                minTextSize,
                (tempHelper.textView.getContext() == null ? Resources.getSystem() : tempHelper.textView.getContext().getResources()).
                    getDisplayMetrics());
            if (minSizeProperty != tempHelper.minTextSize) {
                tempHelper.resizeText();
            }

            float precisionProperty = tempHelper.precision;
            tempHelper.precision = precision;
            if (precisionProperty != tempHelper.precision) {
                tempHelper.resizeText();
            }
        }
        // Listeners are added or removed only when the flag actually changes; switching off hands
        // the recorded textSize back to setTextSize in pixels.
        if (tempHelper.needsResize != needsResize) {
            tempHelper.needsResize = needsResize;
            if (needsResize) {
                tempHelper.textView.addTextChangedListener(tempHelper.textWatcher);
                tempHelper.textView.addOnLayoutChangeListener(tempHelper.layoutListener);

                tempHelper.resizeText();
            } else {
                tempHelper.textView.removeTextChangedListener(tempHelper.textWatcher);
                tempHelper.textView.removeOnLayoutChangeListener(tempHelper.layoutListener);
                tempHelper.textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    tempHelper.textSize);
            }
        }
        // The listener list is created on first use, before this view adds itself to it.
        if (tempHelper.listeners == null) {
            tempHelper.listeners = new ArrayList<>();
        }
        tempHelper.listeners.add(this);
        autoSizeHelper = tempHelper;
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        AutoSizeTextHelper helper = autoSizeHelper;
        if (helper != null) {
            // A resize runs only when the limit changes, so repeating the same value costs
            // nothing; setMaxLines follows the same rule.
            if (helper.maxLines != lines) {
                helper.maxLines = lines;
                helper.resizeText();
            }
        }
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        AutoSizeTextHelper helper = autoSizeHelper;
        if (helper != null) {
            if (helper.maxLines != maxlines) {
                helper.maxLines = maxlines;
                helper.resizeText();
            }
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        AutoSizeTextHelper helper = autoSizeHelper;
        if (helper != null) {
            // Sizes set while the helper is resizing are not recorded, so textSize keeps the last
            // size requested from outside, converted to pixels; for example 16 sp at a scaled
            // density of 2 is stored as 32 px.
            if (!helper.isResizing) {
                float textSizePx = TypedValue.applyDimension(
                    unit,
                    size,
                    (helper.textView.getContext() == null ? Resources.getSystem() : helper.textView.getContext().getResources()).
                        getDisplayMetrics());
                if (helper.textSize != textSizePx) {
                    helper.textSize = textSizePx;
                }
            }
        }
    }

    @Override
    public void onTextSizeChange(float textSize, float oldTextSize) {

    }
}
