/*
 * Backs a paged list of the user's favorites: loadOrders fetches the first page from
 * CollectManager, converts it to StudyItem rows and hands them to the view, and loadMore asks for
 * the next page and appends it. The collections list is the state shared by both loads, and the
 * next page's offset is its size, so loadMore depends on an earlier first load. Deletion passes
 * the selected entities to CollectManager and tells the view only when removal succeeds. onHide
 * cancels requests listed in requestTags and any requests CollectManager holds.
 */
package com.edu.owlclass.mobile.business.home.mystudy;

import com.edu.owlclass.mobile.data.collect.BooleanCallback;
import com.edu.owlclass.mobile.data.collect.CollectListCallback;
import com.edu.owlclass.mobile.data.collect.CollectManager;
import com.edu.owlclass.mobile.data.greendao.CollectEntity;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.HttpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @desction: 收藏列表
 */
public class CollectionPagePresenter implements MyStudyContract.Presenter {

    private static final String TAG = "CollectionPagePresenter";
    /**
     * Size of the first page and of every later page; e.g. after one full page the next request
     * starts at offset 12 and asks for 12 more.
     */
    private static final int PAGE_SIZE = 12;
    private MyStudyContract.View2 view;
    private List<StudyItem> collections;
    private ArrayList<String> requestTags;

    /**
     * Registers itself with the view through showData before any load runs, so the view holds this
     * presenter from construction on.
     */
    public CollectionPagePresenter(MyStudyContract.View2 view) {
        this.view = view;
        collections = new ArrayList<>();
        view.showData(this);
        if (requestTags == null) {
            requestTags = new ArrayList<>();
        }
    }

    @Override
    public void loadOrders(int type) {
        loadCollections(type);
    }

    @Override
    public void loadMore(int type) {
        // Guests get no further pages; the call returns without touching the view or the list.
        if(!UserManager.getInstance().isLogin()){
            return;
        }
        loadMoreCollections(type);
    }

    @Override
    public void deleteItems(int type, Object object) {
        // The object from the view is cast unchecked to a list of CollectEntity, so the view must
        // pass exactly that type or a ClassCastException follows when the list is used.
        removeCollections(1, (List<CollectEntity>) object);
        MyStudyTracker.trackDeleteClick("我的收藏");
    }

    @Override
    public void onHide() {
        for (String reqTag : requestTags) {
            HttpManager.getInstance().cancelById(reqTag);
        }
        CollectManager.getInstance().cancelRequests();
    }

    /**
     * 加载收藏数据
     * @param type
     */
    private void loadCollections(final int type) {
        view.showLoading();
        CollectManager.getInstance().loadCollects(0, PAGE_SIZE, new CollectListCallback() {
            @Override
            public void onLoaded(List<CollectEntity> data) {
                view.hideLoading();
                // An empty first page keeps the previous list and shows the view's error state for
                // this type instead of an empty list.
                if (data.size() > 0) {
                    //update ui
                    collections = StudyItem.fromCollects(type, data);
                    view.showOrders(type, collections);
                } else {
                    LogUtils.logInfo(TAG, "MyStudy page reqFavList null!");
                    view.showError(type);
                }
            }
        });
    }

    /**
     * 加载更多
     * @param type
     */
    private void loadMoreCollections(final int type) {
        // Offset is the count already held; with 12 items the request covers entries 12 to 23, and
        // an empty reply leaves the list and view unchanged.
        CollectManager.getInstance().loadCollects(collections.size(), PAGE_SIZE, new CollectListCallback() {
            @Override
            public void onLoaded(List<CollectEntity> data) {
                view.hideLoading();
                if (data.size() > 0) {
                    //update ui
                    List<StudyItem> others = StudyItem.fromCollects(type, data);
                    collections.addAll(others);
                    view.showOrders(type, collections);
                }
            }
        });
    }

    /**
     * 删除收藏
     * @param type
     * @param collects
     */
    private void removeCollections(int type, List<CollectEntity> collects) {
        CollectManager.getInstance().removeCollects(collects, new BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                LogUtils.logInfo(TAG, "delFavList:" + result);
                // A failed removal is only logged; the view gets no callback and the list is not
                // changed here.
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
