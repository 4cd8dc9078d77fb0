/*
 * Draws each day cell of a month grid for the calendar library. The selected day gets a filled
 * circle, days with a scheme get a small grey dot, and the day number is drawn in a paint chosen
 * by state. onPreviewHook() derives the circle radius from the inherited mItemWidth and mItemHeight values. The circle is raised
 * by circleOffset and the dot sits circleRadius below the same reference point.
 */
package com.edu.owlclass.mobile.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class IndexMonthView extends MonthView {
    private static final int DEFAULT_RADIUS_DIVISOR = 6;
    /**
     * 用于绘制日期下方小点
     */
    private Paint dotPaint = new Paint();
    /**
     * 选中圆的半径
     */
    private int circleRadius;
    /**
     * 选中圆向上的偏移量
     */
    private int circleOffset;
    public static final String CLASS_NAME = IndexMonthView.class.getSimpleName();

    public IndexMonthView(Context context) {
        super(context);

        dotPaint.setAntiAlias(true);

        mOtherMonthTextPaint.setAntiAlias(true);
        mOtherMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mOtherMonthTextPaint.setFakeBoldText(true);


        circleOffset = toDp(context,6f);
    }

    @Override
    protected void onPreviewHook() {
        super.onPreviewHook();
        // Dividing before doubling truncates: if the smaller of mItemWidth and mItemHeight is 100, the radius is 100
        // / 6 = 16, times 2 = 32.
        circleRadius = Math.min(mItemWidth, mItemHeight) / DEFAULT_RADIUS_DIVISOR * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(mItemWidth / 2 + x, mItemHeight / 2 + y - circleOffset, circleRadius, mSelectedPaint);
        return true;

    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        dotPaint.setColor(0xFF9196A3);
        // The dot radius is a fixed 6 pixels, not scaled by density, and its centre lies
        // circleRadius below mItemHeight / 2 + y.
        canvas.drawCircle(mItemWidth / 2 + x, mItemHeight / 2 + y + circleRadius, 6f, dotPaint);
    }


    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int top = y - mItemHeight / 6;
        // mOtherMonthTextPaint is reset to light grey on every call; the selected branch turns it white, and without
        // the reset it would stay white for later cells.
        mOtherMonthTextPaint.setColor(0xFFE1E1E1);
        if (isSelected) {
            mOtherMonthTextPaint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top + mTextBaseLine, mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    top + mTextBaseLine, calendar.isCurrentDay() ? mSelectedPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

        }
    }

    /**
     * dp转px
     */
    private static int toDp(Context context, float dpVal) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: density 2.625
        // and 6 dp give 15.75 + 0.5 = 16.25, which becomes 16.
        return (int) (context.getResources().getDisplayMetrics().density * dpVal + 0.5F);
    }
}
