// Stand-in for the haibin CalendarView library's CalendarView (not served): a small month calendar with a day range, scheme marks and select listeners.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one month (weeks start on Sunday) under a row of weekday names. The painter is the class
 * named by the layout attribute {@code app:month_view}, else a plain one. A day is picked by a tap
 * or by paging; every pick is reported to the {@link OnCalendarSelectListener}.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /** A tapped day lies outside the range set by {@link #setRange}. */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final MonthView monthView;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener listener;
    private Calendar selected = Calendar.today();
    private Calendar min = Calendar.of(1971, 1, 1);
    private Calendar max = Calendar.of(2055, 12, 31);

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : WEEK_DAYS) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(12);
            label.setTextColor(Color.GRAY);
            weekBar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthView = createMonthView(context, attrs);
        monthView.mHost = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showMonth(selected.getYear(), selected.getMonth());
    }

    private static MonthView createMonthView(Context context, AttributeSet attrs) {
        int attr = context.getResources().getIdentifier("month_view", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            String name = a.getString(0);
            a.recycle();
            if (name != null) {
                try {
                    return (MonthView) Class.forName(name).getConstructor(Context.class).newInstance(context);
                } catch (ReflectiveOperationException | ClassCastException e) {
                    throw new IllegalArgumentException("month_view: " + name, e);
                }
            }
        }
        return new PlainMonthView(context);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Limits the days that can be picked (months 1-12); a selection outside moves to the nearest end. */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        min = Calendar.of(minYear, minYearMonth, minYearDay);
        max = Calendar.of(maxYear, maxYearMonth, maxYearDay);
        Calendar target = selected.compareTo(min) < 0 ? firstDayFrom(min) : selected.compareTo(max) > 0 ? lastDayUpTo(max) : null;
        if (target != null) {
            selected = day(target.getYear(), target.getMonth(), target.getDay());
            showMonth(selected.getYear(), selected.getMonth());
        }
    }

    /** Selects today, if it lies in the range. */
    public void scrollToCurrent() {
        Calendar today = Calendar.today();
        if (inRange(today)) {
            select(today, false);
        }
    }

    /** Shows the previous month and selects its first day in range (today in today's month). */
    public void scrollToPre() {
        int year = selected.getYear();
        int month = selected.getMonth() - 1;
        if (month < 1) {
            month = 12;
            year--;
        }
        pageTo(year, month);
    }

    /** Shows the next month and selects its first day in range (today in today's month). */
    public void scrollToNext() {
        int year = selected.getYear();
        int month = selected.getMonth() + 1;
        if (month > 12) {
            month = 1;
            year++;
        }
        pageTo(year, month);
    }

    /** Replaces the marked days; keys are {@link Calendar#toString()}. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        monthView.invalidate();
    }

    public void clearSchemeDate() {
        schemes.clear();
        monthView.invalidate();
    }

    boolean hasScheme(Calendar day) {
        return schemes.containsKey(day.toString());
    }

    void onDayClicked(Calendar day) {
        if (!inRange(day)) {
            if (listener != null) {
                listener.onCalendarOutOfRange(day);
            }
            return;
        }
        select(day, true);
    }

    private void pageTo(int year, int month) {
        Calendar first = Calendar.of(year, month, 1);
        Calendar last = Calendar.of(year, month, daysIn(year, month));
        if (last.compareTo(min) < 0 || first.compareTo(max) > 0) {
            return;
        }
        Calendar today = Calendar.today();
        Calendar target = today.getYear() == year && today.getMonth() == month && inRange(today) ? today
                : first.compareTo(min) < 0 ? min : first;
        select(target, false);
    }

    private void select(Calendar day, boolean isClick) {
        selected = day(day.getYear(), day.getMonth(), day.getDay());
        showMonth(selected.getYear(), selected.getMonth());
        if (listener != null) {
            listener.onCalendarSelect(selected, isClick);
        }
    }

    private boolean inRange(Calendar day) {
        return day.compareTo(min) >= 0 && day.compareTo(max) <= 0;
    }

    /** The first real day on or after the given one (which may name a day past the month's end). */
    private static Calendar firstDayFrom(Calendar c) {
        return c.getDay() > daysIn(c.getYear(), c.getMonth()) ? nextMonthStart(c) : c;
    }

    private static Calendar lastDayUpTo(Calendar c) {
        return Calendar.of(c.getYear(), c.getMonth(), Math.min(c.getDay(), daysIn(c.getYear(), c.getMonth())));
    }

    private static Calendar nextMonthStart(Calendar c) {
        return c.getMonth() == 12 ? Calendar.of(c.getYear() + 1, 1, 1) : Calendar.of(c.getYear(), c.getMonth() + 1, 1);
    }

    private static int daysIn(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar day = Calendar.of(year, month, dayOfMonth);
        day.setCurrentMonth(true);
        day.setCurrentDay(day.equals(Calendar.today()));
        return day;
    }

    /** Fills the painter with six weeks around the given month. */
    private void showMonth(int year, int month) {
        Calendar today = Calendar.today();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - c.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> cells = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            Calendar cell = Calendar.of(c);
            cell.setCurrentMonth(cell.getYear() == year && cell.getMonth() == month);
            cell.setCurrentDay(cell.equals(today));
            cells.add(cell);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.setItems(cells);
    }

    /** The painter used when the layout names none: a filled circle, a dot and the number. */
    private static class PlainMonthView extends MonthView {
        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            mCurMonthTextPaint.setColor(isSelected ? Color.WHITE : 0xFF333333);
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    isSelected ? mCurMonthTextPaint : calendar.isCurrentDay() ? mSelectedPaint
                            : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
