package com.edu.owlclass.mobile.business.live_calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.data.api.LiveCalendarResp.LiveCalendarChapter;
import com.edu.owlclass.mobile.databinding.CalendarItemLayoutBinding;
import com.edu.owlclass.mobile.databinding.LiveCalendarActivityBinding;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LiveCalendarActivityTest {

    private static void waitForVisible(View view) throws InterruptedException {
        for (int i = 0; i < 200 && view.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(25);
        }
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void pickingADayFiltersTheMonthAndPagingAsksForTheNextMonth() throws Exception {
        LiveCalendarActivity activity = Robolectric.buildActivity(LiveCalendarActivity.class).setup().get();
        CalendarView calendarView = activity.findViewById(R.id.calendarView);
        LiveCalendarActivityBinding binding = DataBindingUtil.findBinding(calendarView);
        Calendar today = calendarView.getSelectedCalendar();
        assertEquals(today.getYear() + "年" + today.getMonth() + "月", binding.getText());

        // this month's request fails: the error view
        waitForVisible(binding.weekContainer);

        // a tap on a day of the third week selects it; with no month loaded its list is empty
        View month = calendarView.getChildAt(1);
        tap(month, month.getWidth() / 14f * 7, month.getHeight() / 2.5f);
        Calendar picked = calendarView.getSelectedCalendar();
        assertEquals(today.getMonth(), picked.getMonth());
        assertEquals(View.VISIBLE, binding.monthContainer.getVisibility());
        assertEquals(View.GONE, binding.weekContainer.getVisibility());

        // the next month: its title and its own request, which fails too
        activity.findViewById(R.id.next_day_iv).performClick();
        Calendar next = calendarView.getSelectedCalendar();
        assertEquals(next.getYear() + "年" + next.getMonth() + "月", binding.getText());
        assertEquals(View.VISIBLE, binding.loadingView.getVisibility());
        waitForVisible(binding.weekContainer);
    }

    private static int monthNumber(Calendar day) {
        return day.getYear() * 12 + day.getMonth() - 1;
    }

    @Test
    public void theCalendarReachesSixMonthsEachWayAndNoFurther() {
        LiveCalendarActivity activity = Robolectric.buildActivity(LiveCalendarActivity.class).setup().get();
        CalendarView calendarView = activity.findViewById(R.id.calendarView);
        int thisMonth = monthNumber(calendarView.getSelectedCalendar());
        for (int i = 0; i < 7; i++) {
            calendarView.scrollToNext();
        }
        assertEquals(thisMonth + 6, monthNumber(calendarView.getSelectedCalendar()));
        for (int i = 0; i < 14; i++) {
            calendarView.scrollToPre();
        }
        assertEquals(thisMonth - 6, monthNumber(calendarView.getSelectedCalendar()));
    }

    @Test
    public void aRowHiddenForAChapterWithoutStatusShowsTheStatusOfTheNextChapterItHolds() {
        LiveCalendarActivity activity = Robolectric.buildActivity(LiveCalendarActivity.class).setup().get();
        LiveCalendarActivityBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.calendarView));
        ListAdapter<LiveCalendarChapter> adapter = binding.getAdapter();
        LiveCalendarChapter live = new LiveCalendarChapter();
        live.status = 3;
        adapter.setItems(Arrays.asList(new LiveCalendarChapter(), live));

        // one row bound to the chapter without status, then recycled for the live one
        ListAdapter.BindingHolder row = (ListAdapter.BindingHolder) adapter.createViewHolder(binding.liveList, 0);
        View labels = ((CalendarItemLayoutBinding) row.getBinding()).chapterTypeInfo;
        adapter.bindViewHolder(row, 0);
        assertEquals(View.GONE, labels.getVisibility());
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, labels.getVisibility());
    }
}
