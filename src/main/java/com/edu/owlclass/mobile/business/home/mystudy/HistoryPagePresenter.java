/*
 * Backs a paged list of the user's play history: loadOrders fetches the first page of records
 * grouped by course from PlayRecordManager and shows them as StudyItem rows, and loadMore appends
 * the next page. The shared collections list carries state between the loads, because its size is
 * the offset of the next page. Deletion passes the selected records to PlayRecordManager and
 * notifies the view only on success. onHide cancels requests listed in requestTags and then clears
 * PlayRecordManager.
 */
package com.edu.owlclass.mobile.business.home.mystudy;

import com.edu.owlclass.mobile.data.greendao.PlayRecordEntity;
import com.edu.owlclass.mobile.data.playrecord.BooleanCallback;
import com.edu.owlclass.mobile.data.playrecord.PlayRecordManager;
import com.edu.owlclass.mobile.data.playrecord.RecordListCallback;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.zalnotix.base.http.HttpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @desction: 历史页
 */
public class HistoryPagePresenter implements MyStudyContract.Presenter {

    private static final String TAG = "HistoryPagePresenter";
    /**
     * Records per page; after 12 rows are held the next fetch starts at offset 12.
     */
    private static final int PAGE_SIZE = 12;
    private MyStudyContract.View2 view;
    private List<StudyItem> collections;
    private ArrayList<String> requestTags;

    /**
     * Hands itself to the view through showData as soon as it is built.
     */
    public HistoryPagePresenter(MyStudyContract.View2 view) {
        this.view = view;
        collections = new ArrayList<>();
        view.showData(this);
        if (requestTags == null) {
            requestTags = new ArrayList<>();
        }
    }

    @Override
    public void loadOrders(int type) {
        loadHistory(type);
    }

    @Override
    public void loadMore(int type) {
        // Paging is skipped when no user is logged in, so guests keep only the first page.
        if(!UserManager.getInstance().isLogin()){
            return;
        }
        loadMoreHistory(type);
    }

    @Override
    public void deleteItems(int type, Object object) {
        // The view's object is cast unchecked to a list of PlayRecordEntity; any other type fails
        // with ClassCastException once the list is read.
        removeHistory(2, (List<PlayRecordEntity>) object);
        MyStudyTracker.trackDeleteClick("学习历史");
    }

    @Override
    public void onHide() {
        for (String reqTag : requestTags) {
            HttpManager.getInstance().cancelById(reqTag);
        }
        PlayRecordManager.getInstance().clear();
    }

    /**
     * 加载历史
     * @param type
     */
    private void loadHistory(final int type) {
        view.showLoading();
        PlayRecordManager.getInstance().fetchRecordsByCourse(0, PAGE_SIZE, new RecordListCallback() {
            @Override
            public void onLoaded(List<PlayRecordEntity> data) {
                view.hideLoading();
                // With no records the view shows its error state, and the list kept from an
                // earlier load stays as it was.
                if (data.size() > 0) {
                    //update ui
                    collections = StudyItem.fromPlayRecordList(type, data);
                    view.showOrders(type, collections);
                } else {
                    LogUtils.logInfo(TAG, "MyStudy page reqPlayRecordList null!");
                    view.showError(type);
                }

            }
        });
    }

    /**
     * 加载更多
     * @param type
     */
    private void loadMoreHistory(final int type) {
        // Offset equals rows already held; e.g. 24 rows means the request starts at 24, and an
        // empty reply changes nothing.
        PlayRecordManager.getInstance().fetchRecordsByCourse(collections.size(), PAGE_SIZE, new RecordListCallback() {
            @Override
            public void onLoaded(List<PlayRecordEntity> data) {
                view.hideLoading();
                if (data.size() > 0) {
                    //update ui
                    List<StudyItem> others = StudyItem.fromPlayRecordList(type, data);
                    collections.addAll(others);
                    view.showOrders(type, collections);
                }
            }
        });
    }

    /**
     * 删除
     * @param type
     * @param records
     */
    private void removeHistory(int type, List<PlayRecordEntity> records) {
        PlayRecordManager.getInstance().deleteRecords(records, new BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                // A false result gives the view no callback; the rows stay until the next load.
                if (result) {
                    view.showDeleteSuccess();
                }
            }
        });
    }

    @Override
    public void onShow() {
    }

}
