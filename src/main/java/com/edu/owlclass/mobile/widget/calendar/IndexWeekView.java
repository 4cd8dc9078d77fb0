/*
 * Draws one week row for the calendar library with the same look as IndexMonthView: a raised
 * circle behind the selected day, a grey dot for days with a scheme, and the day number coloured
 * by state. The drawing methods receive no row y value, so every vertical position comes from mItemHeight
 * alone.
 */
package com.edu.owlclass.mobile.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class IndexWeekView extends WeekView {

    private static final int DEFAULT_RADIUS_DIVISOR = 5;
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


    public IndexWeekView(Context context) {
        super(context);

        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setFakeBoldText(true);


        circleOffset = toDp(context,5f);
    }

    @Override
    protected void onPreviewHook() {
        // Same divide-then-double rule as the month view: if the smaller of mItemWidth and mItemHeight is 90, the
        // radius is 90 / 6 = 15, times 2 = 30.
        circleRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {

        canvas.drawCircle(mItemWidth / 2 + x, mItemHeight / 2 - circleOffset, circleRadius, mSelectedPaint);
        return true;

    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        dotPaint.setColor(0xFF9196A3);
        // The dot is a fixed 6-pixel radius, centred circleRadius below mItemHeight / 2.
        canvas.drawCircle(mItemWidth / 2 + x, mItemHeight / 2 + circleRadius, 6f, dotPaint);
    }


    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // mOtherMonthTextPaint is reset to light grey each call so the white set for a selected day does not carry
        // over to later cells.
        mOtherMonthTextPaint.setColor(0xFFE1E1E1);
        if (isSelected) {
            mOtherMonthTextPaint.setColor(Color.WHITE);
            // The number's baseline is mItemHeight / 2, the same height the circle centre is measured from
            // before circleOffset is subtracted.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mItemHeight / 2, mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mItemHeight / 2, calendar.isCurrentDay() ?
                            mSelectedPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint
            );

        }
    }

    /**
     * dp转px
     */
    private static int toDp(Context context, float dpVal) {
        // Same rounding as the month view: density 3 and 5 dp give 15 + 0.5 = 15.5, which becomes
        // 15.
        return (int) (context.getResources().getDisplayMetrics().density * dpVal + 0.5F);
    }
}
