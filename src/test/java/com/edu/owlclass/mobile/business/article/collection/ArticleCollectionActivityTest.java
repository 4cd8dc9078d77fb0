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
import com.edu.owlclass.mobile.business.article.collection.model.CollectItem;
import com.edu.owlclass.mobile.data.api.CollectResp;
import com.edu.owlclass.mobile.data.bean.CollectBean;
import com.zalnotix.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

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
    public void swipeMenuAndEditModeOverTheCollectedArticles() throws Exception {
        ArticleCollectionActivity activity = Robolectric.buildActivity(ArticleCollectionActivity.class).setup().get();
        idle();
        SwipeMenuListView list = activity.findViewById(R.id.listView);
        ArticleAdapter adapter = (ArticleAdapter) ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter();
        TextView edit = activity.findViewById(R.id.tv_edit);
        View editBar = activity.findViewById(R.id.rl_edit_bar);
        View delete = activity.findViewById(R.id.bt_delete);
        // the failed query leaves the list empty and edit mode unavailable
        assertEquals(0, adapter.getCount());
        edit.performClick();
        assertFalse(activity.titleBar.isEditing());
        assertEquals(View.GONE, editBar.getVisibility());

        // the list the presenter builds from a collect reply
        CollectResp resp = new CollectResp();
        resp.list = new ArrayList<>();
        for (int id = 1; id <= 3; id++) {
            CollectBean bean = new CollectBean();
            bean.id = id;
            bean.title = "article " + id;
            resp.list.add(bean);
        }
        Field field = ArticleCollectionActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        ArticleCollectionPresenter presenter = (ArticleCollectionPresenter) field.get(activity);
        presenter.articles = CollectItem.fromResponse(resp);
        activity.showArticles(presenter.articles);
        assertEquals(3, adapter.getCount());

        ViewGroup row = swipe(list, 0);
        assertTrue(open(row));
        TextView unCollect = (TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(0);
        assertEquals("取消收藏", unCollect.getText().toString());
        unCollect.performClick();
        assertFalse(open(row));
        idle();
        // removal waits for the server's confirmation, which cannot come here
        assertEquals(3, adapter.getCount());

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
        assertEquals(3, adapter.getSelectedItems().size());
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
