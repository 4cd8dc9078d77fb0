package com.edu.owlclass.mobile.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Shows the time an order stays payable; the pay screen sets it once a second.
 */
public class CountDownView extends AppCompatTextView {

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Remaining milliseconds as "mm:ss" ("HH:mm:ss" from an hour on); below zero counts as zero.
     * 65000 shows 01:05.
     */
    public void setTime(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        String time = hours > 0
                ? String.format(Locale.US, "%02d:%02d:%02d", hours, (seconds / 60) % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        setText(time);
    }
}
