package com.edu.owlclass.mobile.business.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.WrapperListAdapter;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.notice.adapter.MsgAdapter;
import com.edu.owlclass.mobile.data.bean.MsgExtraBean;
import com.edu.owlclass.mobile.data.bean.NoticeBean;
import com.edu.owlclass.mobile.data.greendao.GreenHelper;
import com.edu.owlclass.mobile.data.greendao.MsgEntity;
import com.edu.owlclass.mobile.data.message.MsgManager;
import com.zalnotix.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    private static NoticeBean notice(int msgId, long timestamp) {
        NoticeBean n = new NoticeBean();
        n.msgId = msgId;
        n.memberId = -1;
        n.showType = 1;
        n.title = "notice " + msgId;
        n.content = "";
        n.action = "course";
        n.timestamp = timestamp;
        n.extra = new MsgExtraBean();
        return n;
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            // request retries are scheduled on the main looper: let the clock move on
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    private static List<MsgEntity> stored() {
        return GreenHelper.getInstance().getMsgEntityDao().queryBuilder().list();
    }

    /** Swipes the row left to open its menu and taps the menu button at index. */
    private static void swipeAndTap(SwipeMenuListView list, int row, int index) {
        shadowOf(Looper.getMainLooper()).idle();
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
        ((ViewGroup) rowView.getChildAt(0)).getChildAt(index).performClick();
    }

    @Test
    public void localMessagesShowWhenTheServerFailsAndSwipeMarksReadAndDeletes() throws Exception {
        MsgManager.getInstance().insertNotice(notice(1, 100));
        MsgManager.getInstance().insertNotice(notice(2, 200));

        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        final SwipeMenuListView list = activity.findViewById(R.id.listView);
        final MsgAdapter adapter = (MsgAdapter) ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter();
        await(() -> adapter.getCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());
        // newest first, both unread
        assertEquals(2, adapter.getNotice(0).msgId);
        assertFalse(adapter.getNotice(0).isRead);

        swipeAndTap(list, 0, 0);   // 标记已读
        assertTrue(adapter.getNotice(0).isRead);
        assertFalse(adapter.getNotice(1).isRead);
        await(() -> stored().size() == 2 && readIn(stored(), 2) && !readIn(stored(), 1));

        swipeAndTap(list, 1, 1);   // 删除
        assertEquals(1, adapter.getCount());
        assertEquals(2, adapter.getNotice(0).msgId);
        await(() -> stored().size() == 1);
    }

    private static boolean readIn(List<MsgEntity> entities, int msgId) {
        for (MsgEntity e : entities) {
            if (e.getMsgId() == msgId) {
                return e.getIsRead();
            }
        }
        return false;
    }
}
