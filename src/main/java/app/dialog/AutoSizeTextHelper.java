/*
 * Shrinks a TextView's font so its text fits the view's inner width within a line limit. The
 * constructor takes the view's current pixel size as the upper bound and 8 scaled pixels as the
 * floor. resizeText measures the transformed text at that upper bound and calls the recursive
 * bisection in findFittingTextSize only when the text overflows. The two inner listener classes
 * call resizeText on layout changes and text edits. Registered OnTextSizeChangeListener objects
 * receive the new and old pixel size after any change, and a reused TextPaint copied from the
 * view's paint does all the measuring.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class AutoSizeTextHelper {
    public TextView textView;
    /**
     * May be null, in which case resizeText skips notification; each entry receives (new, old)
     * sizes in pixels.
     */
    public ArrayList<OnTextSizeChangeListener> listeners;
    public final TextWatcher textWatcher = new TextChangeWatcher();
    public final View.OnLayoutChangeListener layoutListener = new LayoutChangeListener();
    /**
     * Starts at 0, so the constructor's comparison stores the view's pixel size unless that size
     * is also 0.
     */
    public float textSize;
    /**
     * 1 for single-line views, else the view's max line count; 0 or less, or Integer.MAX_VALUE,
     * makes resizeText skip fitting entirely.
     */
    public int maxLines;
    /**
     * Lower clamp in pixels applied after fitting, e.g. 8 × scaledDensity 2.0 = 16 px.
     */
    public float minTextSize;
    public float maxTextSize;
    /**
     * Stop width of the bisection in pixels: once the candidate range is narrower than this, the
     * lower end is returned.
     */
    public float precision;
    public boolean needsResize;
    /**
     * True only while resizeText runs; cleared before listeners are notified.
     */
    public boolean isResizing;
    public TextPaint textPaint;

    public AutoSizeTextHelper(TextView textView) {
        float scaledDensity = textView.getContext().getResources().getDisplayMetrics().scaledDensity;
        this.textView = textView;
        this.textPaint = new TextPaint();
        float size = textView.getTextSize();
        if (this.textSize != size) {
            this.textSize = size;
        }

        // A single-line transformation means one line regardless of the max-lines setting, and
        // that routes resizeText to the width-only measuring path.
        this.maxLines = textView.getTransformationMethod() instanceof SingleLineTransformationMethod ? 1 : this.textView.getMaxLines();
        this.minTextSize = scaledDensity * (float) 8;
        // The fit search only looks below this size.
        this.maxTextSize = this.textSize;
        this.precision = 0.5F;
    }

    // Binary search for the largest text size that fits into the given width and line count
    public static float findFittingTextSize(CharSequence text, TextPaint paint, float targetWidth, int maxlines, float minTextSize, float maxTextSize, float precision, DisplayMetrics displayMetrics) {
        StaticLayout layout = null;
        int linecount = 1;
        // Tries the midpoint; COMPLEX_UNIT_PX returns it unchanged, and the paint keeps this trial
        // size after the call returns.
        float avgtextsize = (minTextSize + maxTextSize) / (float) 2;
        float applytextsize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, avgtextsize, displayMetrics);
        paint.setTextSize(applytextsize);

        // Single-line text skips the layout; linecount stays 1, so it falls into the width
        // comparison below.
        if (maxlines != 1) {
            layout = new StaticLayout(text, paint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            linecount = layout.getLineCount();
        }

        // Too many lines makes the midpoint the new upper bound, e.g. range 0..40 tries 20, then
        // 10, 5 and so on, halving each call, so about seven steps bring the range under 0.5.
        if (linecount > maxlines) {
            if (maxTextSize - minTextSize < precision) {
                // The range is narrower than precision, so the lower bound is accepted as the fit.
                return minTextSize;
            }

            return findFittingTextSize(text, paint, targetWidth, maxlines, minTextSize, avgtextsize, precision, displayMetrics);
        } else if (linecount < maxlines) {
            // Fewer lines than allowed makes the midpoint the new lower bound, so larger sizes are
            // tried.
            return findFittingTextSize(text, paint, targetWidth, maxlines, avgtextsize, maxTextSize, precision, displayMetrics);
        } else {
            // The line count matches, so the widest line decides whether to shrink or grow.
            float maxTextWidth = 0.0F;
            if (maxlines == 1) {
                maxTextWidth = paint.measureText(text, 0, text.length());
            } else {
                for (int i = 0; i < linecount; ++i) {
                    if (layout.getLineWidth(i) > maxTextWidth) {
                        maxTextWidth = layout.getLineWidth(i);
                    }
                }
            }

            // A widest line over the target narrows downward and one under it narrows upward,
            // while an exact match returns the midpoint itself.
            return maxTextSize - minTextSize < precision ? minTextSize : (maxTextWidth > targetWidth) ? findFittingTextSize(text, paint, targetWidth, maxlines, minTextSize, avgtextsize, precision, displayMetrics)
                    : (maxTextWidth < targetWidth) ? findFittingTextSize(text, paint, targetWidth, maxlines, avgtextsize, maxTextSize, precision, displayMetrics) : avgtextsize;
        }
    }

    public final void resizeText() {
        // The old size is kept so listeners fire only when the view's pixel size actually changed.
        float oldtextSize = this.textView.getTextSize();
        this.isResizing = true;
        float fittedSize = this.maxTextSize;
        if (!(maxLines <= 0 || maxLines == Integer.MAX_VALUE)) {
            int availableWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            // Width is 0 before the first layout pass, so nothing is fitted until the view has
            // been measured.
            if (availableWidth > 0) {
                CharSequence text = textView.getText();
                // Measuring the transformed text matches what the view draws, e.g. single-line
                // text with its newlines replaced.
                TransformationMethod transformation = textView.getTransformationMethod();
                if (transformation != null) {
                    text = transformation.getTransformation(text, textView);
                }

                Resources resources;
                Context context = textView.getContext();
                if (context != null) {
                    resources = context.getResources();
                } else {
                    resources = Resources.getSystem();
                }

                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                // Copying the view's paint keeps typeface and style identical; the size is then
                // set to the upper bound for the overflow test.
                textPaint.set(textView.getPaint());
                textPaint.setTextSize(fittedSize);
                StaticLayout layout = null;

                // For one line, overflow means the text is wider than the inner width, and the
                // search then runs from 0 up to the current upper bound.
                if (maxLines == 1 && textPaint.measureText(text, 0, text.length()) > (float) availableWidth) {
                    fittedSize = findFittingTextSize(text, textPaint, availableWidth, maxLines, 0.0F, fittedSize, precision, displayMetrics);
                } else {
                    // Multi-line text, or a single line that already fits, is tested with a
                    // wrapped layout at the upper bound, e.g. with maxLines 2, a three-line layout
                    // triggers the search.
                    float width = (float) availableWidth;
                    textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, fittedSize, displayMetrics));
                    layout = new StaticLayout(text, textPaint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                    if (layout.getLineCount() > maxLines) {
                        fittedSize = findFittingTextSize(text, textPaint, availableWidth, maxLines, 0.0F, fittedSize, precision, displayMetrics);
                    }
                }

                // Clamps the result so the view never goes below minTextSize, even when the search
                // returns less.
                if (fittedSize < minTextSize) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedSize);
                }
            }
        }

        this.isResizing = false;
        float newTextSize = this.textView.getTextSize();
        // Listeners receive (new, old) in pixels, in list order.
        if (newTextSize != oldtextSize) {
            if (this.listeners != null) {
                for (OnTextSizeChangeListener obj : this.listeners) {
                    obj.onTextSizeChange(newTextSize, oldtextSize);
                }

            }
        }
    }

    public interface OnTextSizeChangeListener {
        void onTextSizeChange(float newSize, float oldSize);
    }

    public class LayoutChangeListener implements View.OnLayoutChangeListener {

        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Refits whenever the attached view reports a layout change.
            AutoSizeTextHelper.this.resizeText();
        }
    }

    public class TextChangeWatcher implements TextWatcher {

        public void afterTextChanged(Editable editable) {
        }

        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Each text edit triggers a refit.
            AutoSizeTextHelper.this.resizeText();
        }
    }
}
