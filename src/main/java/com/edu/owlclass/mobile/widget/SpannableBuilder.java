/*
 * Wraps a fixed string so that size, colour and bold spans can be chained onto a chosen substring.
 * range picks the span bounds and each styling call applies to the last range chosen.
 */
package com.edu.owlclass.mobile.widget;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class SpannableBuilder extends SpannableString {

    private int spanStart = -1;
    private int spanEnd = -1;
    private String text;

    public SpannableBuilder(String text) {
        super(text);
        this.text = text;
    }

    /**
     * Only the first match is used: "Price 30" with "30" gives 6 to 8. When there is no match,
     * spanStart is -1, so the styling calls below do nothing.
     */
    public SpannableBuilder range(String str) {
        spanStart = text.indexOf(str);
        spanEnd = spanStart + str.length();
        return this;
    }

    /**
     * Uses AbsoluteSizeSpan's single-argument form, so the size is in pixels.
     */
    public SpannableBuilder size(int size) {
        if (spanStart >= 0 && spanEnd >= 0) {
            setSpan(new AbsoluteSizeSpan(size), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return this;
    }

    public SpannableBuilder color(int color) {
        if (spanStart >= 0 && spanEnd >= 0) {
            setSpan(new ForegroundColorSpan(color), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return this;
    }

    public SpannableBuilder bold(boolean bold) {
        if (spanStart >= 0 && spanEnd >= 0) {
            StyleSpan span = bold ? new StyleSpan(Typeface.BOLD) : new StyleSpan(Typeface.NORMAL);
            setSpan(span, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return this;
    }
}
