/*
 * Replaces TextView's own text drawing with a line-by-line painter that stretches wrapped lines to
 * the view's width and highlights numbers. onDraw walks the existing Layout's lines. It moves the
 * shared baseline field down one line height at a time and sends each line to drawJustifiedLine or
 * drawPlainLine. Both painters test each character or word with isNumericBreak, which relies on
 * containsDigit. They draw matches with a separate paint in a fixed red, sized from the
 * content_text_size dimension. Since super.onDraw is never called, TextView's normal text
 * rendering does not run.
 */
package com.lorvono.boost.junk.system.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorvono.boost.junk.system.R;

import java.util.regex.Pattern;

public class JustifyTextView extends AppCompatTextView {

    /**
     * Set by onDraw before each line is drawn: it starts at the text size and grows by one line
     * height per line; drawJustifiedLine reads it directly instead of taking a parameter.
     */
    public int baseline;
    /**
     * Copied from getMeasuredWidth in onDraw; it is the width each justified line is stretched to.
     */
    public int measuredWidth;



    public JustifyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws one wrapped line a character at a time, adding the same extra gap after every
     * character so the line fills measuredWidth; lineWidth is the whole line's measured width
     * passed in by onDraw.
     */
    public final void drawJustifiedLine(Canvas canvas, @NonNull String line, float lineWidth) {
        //宽度保持和textView宽度一致
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor("#FF0000"));
        textPaint.setTextSize(getResources().getDimension(R.dimen.content_text_size));
        textPaint.setAntiAlias(true);



        //左边起始位置
        float letftStartWidth = 0;
        // A line longer than 3 characters that starts with two spaces first gets a two-space
        // indent, and drawing then continues from index 2.
        boolean containsTabs = line.length() > 3 &&
                ' ' == line.charAt(0) &&
                ' ' == line.charAt(1);

        // Two leading ASCII spaces are drawn as a fixed indent with the view paint and then cut
        // off, so the gap count below uses the shortened line.
        if (containsTabs) {
            String tabSpace = "  ";

            canvas.drawText(tabSpace, 0, baseline, getPaint());
            letftStartWidth = letftStartWidth + StaticLayout.getDesiredWidth(tabSpace, getPaint());
            line = line.substring(2);
        }

        // Gaps are counted as characters minus one, after any ASCII indent is removed.
        int lineNum = line.length() - 1;

        int begionIndex_chinese = 0;

        // Two leading ideographic spaces are drawn together without an extra gap, and the loop
        // starts after them; they are still counted in lineNum.
        if (line.length() > 2 && '\u3000' == line.charAt(0) && '\u3000' == line.charAt(1)) {
            String temp = line.substring(0, 2);

            if (isNumericBreak("", temp)) {
                canvas.drawText(temp, letftStartWidth, baseline, textPaint);
                letftStartWidth = letftStartWidth + StaticLayout.getDesiredWidth(temp, textPaint);
            } else {
                canvas.drawText(temp, letftStartWidth, baseline, getPaint());
                letftStartWidth = letftStartWidth + StaticLayout.getDesiredWidth(temp, getPaint());
            }

            begionIndex_chinese = 2;
        }

        // extra spacing added after each character
        float d = (measuredWidth - lineWidth) / lineNum;

        String temp = "";
        for (int i = begionIndex_chinese; i < line.length(); i++) {
            String current = String.valueOf(line.charAt(i));

            // temp holds the previous character, so a unit letter is highlighted only right after
            // a digit.
            if (isNumericBreak(temp, current)) {

                canvas.drawText(current, letftStartWidth, baseline, textPaint);
                letftStartWidth = letftStartWidth + (StaticLayout.getDesiredWidth(current, textPaint) + d);

            } else {
                canvas.drawText(current, letftStartWidth, baseline, getPaint());
                letftStartWidth = letftStartWidth + (StaticLayout.getDesiredWidth(current, getPaint()) + d);
            }

            temp = current;
        }

    }


    /**
     * Draws a line without stretching, starting at x = 0. Splitting on single spaces gives words,
     * and each word gets one space back, the last one included. A line with no space is split into
     * single characters instead, with no spaces added.
     */
    public final void drawPlainLine(Canvas canvas, String line, int baseline, TextPaint textPaint) {
        String[] words = line.split(" ");

        boolean addSpaceForWords = true;
        if (words.length == 1) {
            words = line.split("");
            addSpaceForWords = false;
        }

        float eachLineWidth = 0;

        String temp = "";
        TextPaint textPaint_num = new TextPaint();
        textPaint_num.setColor(Color.parseColor("#FF0000"));
        textPaint_num.setTextSize(getResources().getDimension(R.dimen.content_text_size));
        textPaint_num.setAntiAlias(true);

        for (String word : words) {
            if (addSpaceForWords) {
                word = word + " ";
            }

            // Words carry a trailing space, so a separate unit such as "MB " in "10 MB" is not
            // highlighted, while "10MB " is because it contains a digit.
            if (isNumericBreak(temp, word)) {
                canvas.drawText(word, eachLineWidth, baseline, textPaint_num);

                eachLineWidth = eachLineWidth + StaticLayout.getDesiredWidth(word, textPaint_num);
            } else {
                canvas.drawText(word, eachLineWidth, baseline, textPaint);

                // Plain words advance by getPaint(), which is the same paint onDraw passes in as
                // textPaint.
                eachLineWidth = eachLineWidth + StaticLayout.getDesiredWidth(word, getPaint());
            }

            temp = word;
        }
    }


    /**
     * True for any string containing a digit, and for a single '.', ',', the Arabic decimal
     * separator, '%', 'M' or 'K' right after a string with a digit, or 'B' right after exactly "K"
     * or "M". Traced on "5MB": '5' has a digit, 'M' follows '5', 'B' follows 'M', so all three are
     * highlighted.
     */
    public boolean isNumericBreak(String temp, String word_num) {
        //判断当前单词
        return (containsDigit(word_num) ||
                (word_num.equals(".") && containsDigit(temp)) ||
                (word_num.equals(",") && containsDigit(temp)) ||
                (word_num.equals("٫") && containsDigit(temp)) ||
                (word_num.equals("%") && containsDigit(temp)) ||
                (word_num.equals("M") && containsDigit(temp))||
                (word_num.equals("B") && (temp.equals("K")||temp.equals("M"))) ||
                (word_num.equals("K") && containsDigit(temp)));
    }


    /**
     * matches() must cover the whole string and '.' does not match line terminators, so a word
     * such as "5\n" returns false.
     */
    public final boolean containsDigit(String word) {
        //判断是否含有数字
        if (Pattern.compile(".*\\d+.*").matcher(word).matches() && !word.equals(" ")) {
            return true;
        }
        return false;
    }


    @Override
    public void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        measuredWidth = getMeasuredWidth();


        String mText = getText().toString();
        // The first baseline sits one text size below the view's top edge.
        baseline = 0;
        baseline = baseline + (int) getTextSize();
        Layout mLayout = getLayout();
        // Without a layout nothing is drawn, though paint state, measuredWidth and baseline are
        // already updated.
        if (mLayout == null ) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line height is ceil(descent - ascent), scaled by the spacing multiplier plus the extra
        // spacing and truncated to int; ascent -28, descent 7, multiplier 1.2 and add 0 give 42.
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        textHeight = (int) (textHeight * mLayout.getSpacingMultiplier() + mLayout.getSpacingAdd());

        for (int i = 0; i < mLayout.getLineCount(); i++) {

            int lineStart = mLayout.getLineStart(i);
            int lineEnd = mLayout.getLineEnd(i);

            float measureLineWidth = StaticLayout.getDesiredWidth(mText, lineStart, lineEnd, getPaint());

            String line = mText.substring(lineStart, lineEnd);

            // Empty lines, lines ending in a newline and the last line are drawn plain; only the
            // other wrapped lines are justified.
            boolean needScale = line != null && line.length() != 0 && line.charAt(line.length() - 1) != '\n';


            if (needScale) {

                    if (i == mLayout.getLineCount() - 1) {
                        drawPlainLine(canvas, line, baseline, paint);
                    } else {
                        drawJustifiedLine(canvas, line, measureLineWidth);
                    }
            } else {
                drawPlainLine(canvas, line, baseline, paint);
            }
            baseline = baseline + textHeight;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

}
