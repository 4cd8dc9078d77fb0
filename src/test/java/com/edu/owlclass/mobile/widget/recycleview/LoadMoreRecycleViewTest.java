package com.edu.owlclass.mobile.widget.recycleview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lists' paging: the next page is asked for once the end comes near, never twice at once. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreRecycleViewTest {

    private int loads;
    private boolean loading;

    @Test
    public void nearTheEndLoadsTheNextPageOnce() {
        Activity activity = Robolectric.buildActivity(com.lordara.base.app.HostActivity.class).setup().get();
        LoadMoreRecycleView list = new LoadMoreRecycleView(activity);
        list.setAdapter(new Rows(30));
        list.setCallBack(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public boolean canLoadMore() {
                return true;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void onLoadMore() {
                loads++;
                loading = true;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 400));
        layout(list);

        scrollTo(list, 10);
        assertEquals(0, loads);
        scrollTo(list, 29);
        assertEquals(1, loads);
        // Still loading: a second stop at the end asks for nothing more.
        scrollTo(list, 20);
        scrollTo(list, 29);
        assertEquals(1, loads);
    }

    /** Jumps near position, then a slow finger drag stops the list there (drag, then idle). */
    private static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 200, 200 - i * 3, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 200, 170, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
    }

    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(480, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
