// Stand-in for the haibin CalendarView library's common painter base (not served): paints, cell sizes and day taps.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Lays the days out in rows of seven cells; subclasses draw each cell. */
public abstract class BaseView extends View {
    /** Text of the days of the shown month. */
    protected Paint mCurMonthTextPaint = new Paint();
    /** Text of the leading and trailing days of the neighbouring months. */
    protected Paint mOtherMonthTextPaint = new Paint();
    /** Fill behind the selected day; also the text of today. */
    protected Paint mSelectedPaint = new Paint();
    /** Mark of a day that has a scheme. */
    protected Paint mSchemePaint = new Paint();
    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline of the day number, measured from the top of a cell. */
    protected float mTextBaseLine;

    CalendarView mHost;
    final List<Calendar> mItems = new ArrayList<>();

    public BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        float textSize = 15 * context.getResources().getDisplayMetrics().scaledDensity;
        mItemHeight = (int) (48 * density + 0.5f);
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSelectedPaint}) {
            p.setAntiAlias(true);
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(textSize);
        }
        mCurMonthTextPaint.setColor(0xFF333333);
        mOtherMonthTextPaint.setColor(0xFFBBBBBB);
        mSelectedPaint.setColor(0xFF3A8DFF);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setColor(0xFF9196A3);
    }

    /** Called once the cell sizes are known, before drawing. */
    protected void onPreviewHook() {
    }

    void setItems(List<Calendar> items) {
        mItems.clear();
        mItems.addAll(items);
        requestLayout();
        invalidate();
    }

    int rows() {
        return (mItems.size() + 6) / 7;
    }

    boolean isSelected(Calendar day) {
        return mHost != null && day.equals(mHost.getSelectedCalendar());
    }

    boolean hasScheme(Calendar day) {
        return mHost != null && mHost.hasScheme(day);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, Math.max(rows(), 1) * mItemHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        onPreviewHook();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int col = Math.min((int) (event.getX() / mItemWidth), 6);
            int index = (int) (event.getY() / mItemHeight) * 7 + col;
            if (index >= 0 && index < mItems.size() && mHost != null) {
                mHost.onDayClicked(mItems.get(index));
            }
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
