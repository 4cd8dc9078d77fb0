package com.zalnotix.swipemenulistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwipeMenuListViewTest {

    private SwipeMenuListView list;
    private boolean swipeEnabled = true;
    private final List<int[]> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(com.lordara.base.app.HostActivity.class).setup().get();
        list = new SwipeMenuListView(activity);
        list.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                for (String title : new String[]{"read", "delete"}) {
                    SwipeMenuItem item = new SwipeMenuItem(menu.getContext());
                    item.setBackground(new ColorDrawable(Color.RED));
                    item.setWidth(100);
                    item.setTitle(title);
                    item.setTitleColor(Color.WHITE);
                    menu.addMenuItem(item);
                }
            }
        });
        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                clicks.add(new int[]{position, index, menu.getMenuItems().size()});
                return false;
            }
        });
        list.setAdapter(new BaseSwipeAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
                view.setText("row " + position);
                view.setHeight(80);
                return view;
            }

            @Override
            public boolean isSwipeEnabled(int position) {
                return swipeEnabled;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private void swipe(float y, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        dispatch(t, MotionEvent.ACTION_DOWN, fromX, y);
        dispatch(t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y);
        dispatch(t + 20, MotionEvent.ACTION_MOVE, toX, y);
        dispatch(t + 30, MotionEvent.ACTION_UP, toX, y);
    }

    private void dispatch(long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    private SwipeMenuLayout row(int position) {
        return (SwipeMenuLayout) list.getChildAt(position);
    }

    @Test
    public void swipeLeftOpensMenuAndMenuClickReachesListenerThenCloses() {
        assertEquals(3, list.getChildCount());
        SwipeMenuLayout row = row(1);
        assertEquals(200, row.getMenuWidth());
        assertFalse(row.isOpen());

        swipe(120, 400, 100);
        assertTrue(row.isOpen());
        assertEquals(-200f, row.getContentView().getTranslationX(), 0f);

        ViewGroup menuView = (ViewGroup) row.getChildAt(0);
        assertEquals("delete", ((TextView) menuView.getChildAt(1)).getText().toString());
        menuView.getChildAt(1).performClick();
        assertEquals(1, clicks.size());
        assertEquals(1, clicks.get(0)[0]);
        assertEquals(1, clicks.get(0)[1]);
        assertEquals(2, clicks.get(0)[2]);
        // the listener returned false: the row closes
        assertFalse(row.isOpen());
        assertEquals(0f, row.getContentView().getTranslationX(), 0f);
    }

    @Test
    public void shortSwipeSnapsBackAndDisabledRowsDoNotSwipe() {
        swipe(40, 400, 330);
        assertFalse(row(0).isOpen());

        swipeEnabled = false;
        swipe(40, 400, 100);
        assertFalse(row(0).isOpen());
        assertEquals(0f, row(0).getContentView().getTranslationX(), 0f);
        // a closed row's buttons do nothing
        ((ViewGroup) row(0).getChildAt(0)).getChildAt(0).performClick();
        assertTrue(clicks.isEmpty());
    }

    @Test
    public void touchingAnotherRowClosesTheOpenOne() {
        swipe(40, 400, 100);
        assertTrue(row(0).isOpen());
        swipe(200, 400, 100);
        assertFalse(row(0).isOpen());
        assertTrue(row(2).isOpen());
        assertSame(row(2), list.getChildAt(2));
    }
}
