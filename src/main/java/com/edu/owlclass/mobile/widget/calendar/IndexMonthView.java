/*
 * Draws each day cell of a month grid for the calendar library. The selected day gets a filled
 * circle, days with a scheme get a small grey dot, and the day number is drawn in a paint chosen
 * by state. a() derives the circle radius from the inherited x and w values. The circle is raised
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

        j.setAntiAlias(true);
        j.setTextAlign(Paint.Align.CENTER);
        j.setFakeBoldText(true);


        circleOffset = toDp(context,6f);
    }

    @Override
    protected void a() {
        super.a();
        // Dividing before doubling truncates: if the smaller of x and w is 100, the radius is 100
        // / 6 = 16, times 2 = 32.
        circleRadius = Math.min(x, w) / DEFAULT_RADIUS_DIVISOR * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(this.x / 2 + x, w / 2 + y - circleOffset, circleRadius, s);
        return true;

    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        dotPaint.setColor(0xFF9196A3);
        // The dot radius is a fixed 6 pixels, not scaled by density, and its centre lies
        // circleRadius below w / 2 + y.
        canvas.drawCircle(this.x / 2 + x, w / 2 + y + circleRadius, 6f, dotPaint);
    }


    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + this.x / 2;
        int top = y - w / 6;
        // j is reset to light grey on every call; the selected branch turns it white, and without
        // the reset it would stay white for later cells.
        j.setColor(0xFFE1E1E1);
        if (isSelected) {
            j.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top + this.y, j);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    top + this.y, calendar.isCurrentDay() ? s :
                            calendar.isCurrentMonth() ? i : j);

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
