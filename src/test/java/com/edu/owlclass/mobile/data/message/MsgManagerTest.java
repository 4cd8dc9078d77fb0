package com.edu.owlclass.mobile.data.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.edu.owlclass.mobile.data.bean.NoticeBean;
import com.edu.owlclass.mobile.data.events.MsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Notices kept in the app's database and the unread badge (a guest sees the system notices, member -1). */
@RunWith(RobolectricTestRunner.class)
public class MsgManagerTest {

    public static class Badge {
        MsgEvent last;

        @Subscribe
        public void onMsg(MsgEvent event) {
            last = event;
        }
    }

    private final Badge badge = new Badge();

    @After
    public void unregister() {
        EventBus.getDefault().unregister(badge);
    }

    @Test
    public void storedNoticesCountUnread() {
        EventBus.getDefault().register(badge);
        MsgManager manager = MsgManager.getInstance();
        int base = manager.refreshUnreadCount();

        assertTrue(manager.insertNotice(notice(9001)));
        NoticeBean second = notice(9002);
        assertTrue(manager.insertNotice(second));
        // The same notice is stored once.
        assertFalse(manager.insertNotice(notice(9001)));
        assertEquals(base + 2, manager.refreshUnreadCount());
        assertTrue(badge.last.hasUnRead);
        assertEquals(String.valueOf(base + 2), badge.last.count);

        manager.markNoticeRead(second);
        assertEquals(base + 1, manager.refreshUnreadCount());
    }

    private static NoticeBean notice(int msgId) {
        NoticeBean notice = new NoticeBean();
        notice.msgId = msgId;
        notice.memberId = -1;
        notice.title = "notice " + msgId;
        notice.timestamp = msgId;
        return notice;
    }
}
