/*
 * Builds a SpannableString from one text and lets callers chain styling calls that attach color,
 * bold, absolute-size and line-height spans by matching substrings, then hands out the result with
 * build. Styles apply only to the text present at call time; append rebuilds the string and
 * carries existing spans over at their old positions, so text appended later stays unstyled unless
 * it is styled afterwards.
 */
package org.evdeno.wei.vlife.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.StyleSpan;

import com.google.common.base.Supplier;

public class StringSpanBuilder {
    private SpannableString spannableString;

    public StringSpanBuilder(String text) {
        spannableString = new SpannableString(text);
    }

    // 通用方法：查找并应用样式
    private <T> void applySpanToAllMatches(String target, Supplier<T> spanProvider) {
        // An empty target would match at the same index forever, so null and empty targets are
        // ignored. Matches do not overlap: in aaa, the target aa is styled once, from 0 to 2,
        // because the search resumes at the match end.
        if (target == null || target.isEmpty()) return;


        String text = spannableString.toString();
        int targetLength = target.length();
        int startFrom = 0;
        while (startFrom < text.length()) {
            int start = text.indexOf(target, startFrom);
            if (start == -1) break; // 无更多匹配项
            int end = start + targetLength;
            // The supplier yields a new span object per match, because setting an already attached
            // span again only moves it to the new range.
            spannableString.setSpan(spanProvider.get(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            startFrom = end; // 继续从后面查找
        }
    }

    public StringSpanBuilder append(String text) {
        String newText = spannableString.toString() + text;
        SpannableString newSpannable = new SpannableString(newText);
        // 复制原有的样式（加粗、颜色、行距）到新的 SpannableString
        Object[] spans = spannableString.getSpans(0, spannableString.length(), Object.class);
        for (Object span : spans) {
            int start = spannableString.getSpanStart(span);
            int end = spannableString.getSpanEnd(span);
            int flags = spannableString.getSpanFlags(span);
            // 直接复制原有的样式到新文本
            newSpannable.setSpan(span, start, end, flags);
        }

        // 更新 spannableString 为新的 SpannableString
        spannableString = newSpannable;
        return this;
    }

    public SpannableString build() {
        return spannableString;
    }

    public StringSpanBuilder setColor(String target, int color) {
        applySpanToAllMatches(target, () -> new ForegroundColorSpan(color));
        return this;
    }

    /**
     * Unlike setColor and setAbsoluteSize, only the first occurrence is bolded, and target must
     * not be null.
     */
    public StringSpanBuilder setBold(String target) {
        String text = spannableString.toString();
        int start = text.indexOf(target);
        if (start != -1) {
            int end = start + target.length();
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public StringSpanBuilder setAbsoluteSize(String target, int sizeSp) {
        applySpanToAllMatches(target, () -> new AbsoluteSizeSpan(sizeSp, true));
        return this;
    }

    /**
     * Covers only the text present now; the span grows each line's font metrics to at least
     * heightPx and never shrinks a taller line.
     */
    public StringSpanBuilder setLineHeight(int heightPx) {

        // 创建自定义 LineHeightSpan
        LineHeightSpan lineHeightSpan = new LineHeightSpan() {
            @Override
            public void chooseHeight(CharSequence text, int start, int end,
                                     int spanstartv, int v, Paint.FontMetricsInt fm) {
                if (fm != null) {
                    int originalHeight = fm.descent - fm.ascent;
                    if (originalHeight < heightPx) {
                        // The extra space is split evenly above and below: ascent -20 and descent
                        // 5 give 25, so with heightPx 40 diff is 7 and the line becomes 39, as
                        // integer division drops the odd pixel.
                        int diff = (heightPx - originalHeight) / 2;
                        fm.descent += diff;
                        fm.ascent -= diff;
                    }
                }
            }
        };

        // 应用到整个 SpannableString
        spannableString.setSpan(lineHeightSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

}
