/*
 * Holds the notice list behind the message screen and sits between the view and MsgManager.
 * loadNotices replaces the cached list with the one MsgManager returns. Every later operation
 * edits that cached list in place, redraws the view at once, and then hands the matching
 * MsgManager call to an IO thread. switchTab and setAllSelected filter by showType, where 0 stands
 * for every type. release cancels any request still in flight.
 */
package com.edu.owlclass.mobile.business.notice;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.data.bean.NoticeBean;
import com.edu.owlclass.mobile.data.events.NoticeSelectEvent;
import com.edu.owlclass.mobile.data.message.MsgManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NoticePresenter implements NoticeContract.Presenter {
    private static final String TAG = "NoticePresenter";
    private List<NoticeBean> notices = new ArrayList<>();
    private NoticeContract.View2 view;

    public NoticePresenter(NoticeContract.View2 view) {
        this.view = view;
        // Registers itself with the view during construction, so the view holds its presenter
        // before any load starts.
        view.setPresenter(this);
    }

    @Override
    public void loadNotices() {
        MsgManager.getInstance().requestMessages(new MsgManager.MsgCallback() {
            @Override
            public void onMsgCallback(List<NoticeBean> noticeBeans) {
                // Keeps the callback's list object itself, so later local edits change that same
                // list.
                notices = noticeBeans;
                view.showNotices(notices);
            }
        });
    }

    @Override
    public void setAllSelected(int noticeType, boolean select) {
        // Nothing to select, so no redraw and no event.
        if (notices.isEmpty()) return;
        boolean changed = false;
        for (NoticeBean n : notices) {
            // A noticeType of 0 touches every notice. With 2, only notices whose showType is 2
            // change.
            if (noticeType != 0 && n.showType != noticeType) continue;
            n.select = select;
            changed = true;
        }
        // Redraws and posts NoticeSelectEvent only when at least one notice matched the type.
        if (changed) {
            view.showNotices(notices);
            EventBus.getDefault().post(new NoticeSelectEvent());
        }
    }

    @Override
    public void deleteNotices(final List<NoticeBean> delNotices) {
        // The local list is updated and shown first, so the screen reacts before the remote delete
        // runs on the IO thread.
        notices.removeAll(delNotices);
        view.showNotices(notices);

        MainApplicationLike.runOnIOThread(() ->
                deleteNoticesRemote(delNotices)
        );
    }

    private static void deleteNoticesRemote(List delNotices) {
        MsgManager.getInstance().deleteNotices(delNotices);
    }

    @Override
    public void deleteNotice(final NoticeBean notice) {
        notices.remove(notice);
        view.showNotices(notices);

        MainApplicationLike.runOnIOThread(() -> deleteNoticeRemote(notice));
    }

    private static void deleteNoticeRemote(NoticeBean notice) {
        MsgManager.getInstance().deleteNotice(notice);
    }

    @Override
    public void markNoticesRead(final List<NoticeBean> readNotices) {
        for (NoticeBean n : readNotices) {
            markLocallyRead(n);
        }
        view.showNotices(notices);

        MainApplicationLike.runOnIOThread(() ->
                markNoticesReadRemote(readNotices)
        );
    }

    private static void markNoticesReadRemote(List readNotices) {
        MsgManager.getInstance().markNoticesRead(readNotices);
    }

    @Override
    public void markNoticeRead(final NoticeBean noticeBean) {
        markLocallyRead(noticeBean);
        view.showNotices(notices);

        MainApplicationLike.runOnIOThread(() -> markNoticeReadRemote(noticeBean));
    }

    private static void markNoticeReadRemote(NoticeBean noticeBean) {
        MsgManager.getInstance().markNoticeRead(noticeBean);
    }

    private void markLocallyRead(NoticeBean n) {
        // n must be in notices. Otherwise indexOf gives -1 and add(-1, n) throws
        // IndexOutOfBoundsException. Re-adding at the saved index keeps the row in its place.
        int noticeIndex = notices.indexOf(n);
        notices.remove(n);
        n.isRead = true;
        notices.add(noticeIndex, n);
    }

    @Override
    public void switchTab(int tab) {
        // Tab 0 shows the whole cached list. Any other tab gets a new filtered list, e.g. tab 1
        // shows only notices with showType 1.
        if (tab == 0) {
            view.showNotices(notices);
            return;
        }
        List<NoticeBean> tempNotices = new ArrayList<>();
        for (NoticeBean n : notices) {
            if (tab == n.showType) {
                tempNotices.add(n);
            }
        }
        view.showNotices(tempNotices);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void release() {
        // Stops a pending requestMessages call, so its callback does not reach a released view.
        MsgManager.getInstance().cancelRequest();
    }
}
