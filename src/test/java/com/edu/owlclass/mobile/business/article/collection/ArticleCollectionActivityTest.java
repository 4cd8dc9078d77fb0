package com.edu.owlclass.mobile.business.article.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.article.collection.adapter.ArticleAdapter;
import com.edu.owlclass.mobile.data.api.CollectResp;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.PendingRequests;
import com.zalnotix.base.http.request.engine.DataEngine;
import com.zalnotix.base.http.request.error.HttpError;
import com.zalnotix.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ArticleCollectionActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
    }

    private static ViewGroup swipe(SwipeMenuListView list, int row) {
        idle();
        ViewGroup rowView = (ViewGroup) list.getChildAt(row);
        float y = rowView.getTop() + rowView.getHeight() / 2f;
        float from = list.getWidth() - 10, to = 10;
        long t = SystemClock.uptimeMillis();
        float[] xs = {from, (from + to) / 2, to, to};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + 10 * i, actions[i], xs[i], y, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        return rowView;
    }

    private static boolean open(ViewGroup row) {
        return row.getChildAt(1).getTranslationX() < 0;
    }

    @Test
    public void aFailedFirstLoadHidesTheSpinner() throws Exception {
        PendingRequests.dropAll(CollectResp.class);
        ArticleCollectionActivity activity = Robolectric.buildActivity(ArticleCollectionActivity.class).setup().get();
        View loading = activity.findViewById(R.id.loading_view);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // the collect query's own callback gets the server's error
        DataEngine load = PendingRequests.find(CollectResp.class);
        load.getListener().onHttpError("", 500, new HttpError("server error", 500));
        HttpManager.getInstance().cancel(load.getRequestId());
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void swipeMenuAndEditModeOverTheCollectedArticles() throws Exception {
        ArticleCollectionActivity activity = Robolectric.buildActivity(ArticleCollectionActivity.class).setup().get();
        // the collect query's own callback gets three articles, as the server would answer
        DataEngine load = PendingRequests.find(CollectResp.class);
        PendingRequests.answer(load, "{\"status\":true,\"list\":["
                + "{\"id\":1,\"title\":\"article 1\"},{\"id\":2,\"title\":\"article 2\"},{\"id\":3,\"title\":\"article 3\"}]}");
        HttpManager.getInstance().cancel(load.getRequestId());
        idle();
        SwipeMenuListView list = activity.findViewById(R.id.listView);
        ArticleAdapter adapter = (ArticleAdapter) ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter();
        TextView edit = activity.findViewById(R.id.tv_edit);
        View editBar = activity.findViewById(R.id.rl_edit_bar);
        View delete = activity.findViewById(R.id.bt_delete);
        assertEquals(3, adapter.getCount());

        ViewGroup row = swipe(list, 0);
        assertTrue(open(row));
        TextView unCollect = (TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(0);
        assertEquals("取消收藏", unCollect.getText().toString());
        unCollect.performClick();
        assertFalse(open(row));
        // the row goes once the server confirms the delete
        assertEquals(3, adapter.getCount());
        PendingRequests.answer(PendingRequests.find(CollectResp.class), "{\"status\":true}");
        assertEquals(2, adapter.getCount());

        edit.performClick();
        assertTrue(activity.titleBar.isEditing());
        assertEquals(View.VISIBLE, editBar.getVisibility());
        assertFalse(delete.isEnabled());
        idle();
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.cb_select).getVisibility());
        assertFalse(open(swipe(list, 0)));   // no swiping while editing

        ((ViewGroup) list.getChildAt(1)).getChildAt(1).performClick();
        assertTrue(adapter.getItemAt(1).isSelected());
        assertTrue(delete.isEnabled());

        TextView selectAll = activity.findViewById(R.id.tv_select);
        selectAll.performClick();
        assertEquals(2, adapter.getSelectedItems().size());
        selectAll.performClick();
        assertEquals(0, adapter.getSelectedItems().size());
        assertFalse(delete.isEnabled());

        // back leaves edit mode before it closes the screen
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertFalse(activity.titleBar.isEditing());
        assertEquals(View.GONE, editBar.getVisibility());
        idle();
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.cb_select).getVisibility());
    }
}
