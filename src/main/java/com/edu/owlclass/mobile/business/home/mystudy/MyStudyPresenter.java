/*
 * Drives the three tabs of a study page, chosen by an int type: 0 is orders fetched from the
 * server in pages, 1 is favourites from CollectManager and 2 is play records from
 * PlayRecordManager. Each load call goes to a loader for its type, whose callback passes a
 * StudyItem list or an error state to the view. Each delete goes to a remover for its type which,
 * on success, posts a ValueEvent carrying the type on the default EventBus instead of updating the
 * view. Order pages build up in the shared orders list, and the ids of HTTP requests are collected
 * so that release() can cancel them.
 */
package com.edu.owlclass.mobile.business.home.mystudy;

import com.edu.owlclass.mobile.data.api.OrderListReq;
import com.edu.owlclass.mobile.data.api.OrderListResp;
import com.edu.owlclass.mobile.data.collect.CollectListCallback;
import com.edu.owlclass.mobile.data.collect.CollectManager;
import com.edu.owlclass.mobile.data.collect.CollectResultCallback;
import com.edu.owlclass.mobile.data.events.ValueEvent;
import com.edu.owlclass.mobile.data.greendao.CollectEntity;
import com.edu.owlclass.mobile.data.greendao.PlayRecordEntity;
import com.edu.owlclass.mobile.data.playrecord.BooleanCallback;
import com.edu.owlclass.mobile.data.playrecord.PlayRecordManager;
import com.edu.owlclass.mobile.data.playrecord.RecordListCallback;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyStudyPresenter implements MyStudyContract.Presenter {
    private static final String TAG = "#StudyPresenter";
    private MyStudyContract.View2 view;
    /**
     * Order items for tab 0. The first page replaces this list and each later page is appended to
     * it; its size is the offset for the next page request.
     */
    private List<StudyItem> orders;
    private static final int PAGE_SIZE = 12;
    /**
     * Ids returned by each OrderListReq.execute call, kept for release() to cancel.
     */
    private List<String> pendingRequests;

    public MyStudyPresenter(MyStudyContract.View2 view) {
        this.view = view;
        orders = new ArrayList<>();
        this.view.showData(this);
        if (pendingRequests == null) {
            pendingRequests = new ArrayList<>();
        }
    }

    @Override
    public void release() {
        for (String pendingRequest : pendingRequests) {
            HttpManager.getInstance().cancelById(pendingRequest);
        }
    }

    @Override
    public void loadOrders(final int type) {
        switch (type) {
            case 0:
                loadFirstOrders(type);
                break;
            case 1:
                loadFavorites(type);
                break;
            case 2:
                loadPlayRecords(type);
                break;
        }
    }


    @Override
    public void deleteItems(final int type, Object objects) {
        switch (type) {
            case 0:
                deleteOrders(type, (List<String>) objects);
                MyStudyTracker.trackDeleteClick("我的购买");
                break;
            case 1:
                removeFavorites(type, (List<CollectEntity>) objects);
                MyStudyTracker.trackDeleteClick("我的收藏");
                break;
            case 2:
                deletePlayRecords(type, (List<PlayRecordEntity>) objects);
                MyStudyTracker.trackDeleteClick("学习历史");
                break;
        }
    }

    @Override
    public void loadMore(final int type) {
        if (type == 0) {
            loadMoreOrders(type);
        }
    }

    @Override
    public void start() {

    }

    private void loadPlayRecords(final int type) {
        PlayRecordManager.getInstance().fetchAllRecords(new RecordListCallback() {
            @Override
            public void onLoaded(List<PlayRecordEntity> records) {
                // An empty record list is shown to the view as the tab's error state, not as an
                // empty list.
                if (records.size() > 0) {
                    view.showOrders(type, StudyItem.fromPlayRecordList(type, records));
                } else {
                    LogUtils.logInfo(TAG, "MyStudy page reqPlayRecordList null!");
                    view.showError(type);
                }
            }
        });
    }

    private void loadFavorites(final int type) {
        CollectManager.getInstance().fetchAllCollects(new CollectListCallback() {
            @Override
            public void onLoaded(List<CollectEntity> collectEntities) {
                // As with play records, no favourites means the error state.
                if (collectEntities.size() > 0) {
                    view.showOrders(type, StudyItem.fromCollects(type, collectEntities));
                } else {
                    LogUtils.logInfo(TAG, "MyStudy page reqFavList null!");
                    view.showError(type);
                }
            }
        });
    }

    private void loadFirstOrders(final int type) {
        // Orders belong to a user: without a login no request is made and the tab shows its error
        // state.
        if (!UserManager.getInstance().isLogin()) {
            view.showError(type);
            return;
        }
        // Requests offset 0 with PAGE_SIZE (12) items and records the returned id for release().
        pendingRequests.add(new OrderListReq("query", null, 0, PAGE_SIZE).execute(new RequestEncoder() {

            @Override
            public void onHttpSuccess(String url, Object response) {
                if (response != null) {
                    OrderListResp orderListResp = (OrderListResp) response;
                    // Replaces rather than appends, so reloading tab 0 drops any pages added by
                    // loadMore.
                    orders = StudyItem.fromOrderList(type, orderListResp);
                    view.showOrders(type, orders);
                } else {
                    LogUtils.logInfo(TAG, "MyStudy page reqOrderList null!");
                    view.showError(type);
                }
            }

            @Override
            public void onHttpError(String url, int errCode, HttpError error) {
                LogUtils.logInfo(TAG, "MyStudy page reqOrderList error:[" + error + "]resPCode:" + error.getCode());
                view.showError(type);
            }

        }, OrderListResp.class));

    }

    private void loadMoreOrders(final int type) {
        if (!UserManager.getInstance().isLogin()) {
            view.showError(type);
            return;
        }
        // The offset is the number of orders already held. For example, after one full page of 12
        // the next request asks for items from 12 onward.
        pendingRequests.add(new OrderListReq("query", null, orders.size(), PAGE_SIZE).execute(new RequestEncoder() {

            @Override
            public void onHttpSuccess(String url, Object response) {
                if (response != null) {
                    OrderListResp orderListResp = (OrderListResp) response;
                    // The new page is appended and the whole list, not just the new page, goes to
                    // showOrders.
                    List<StudyItem> data = StudyItem.fromOrderList(type, orderListResp);
                    orders.addAll(data);
                    view.showOrders(type, orders);
                }
            }

            @Override
            public void onHttpError(String url, int errCode, HttpError error) {
            }

        }, OrderListResp.class));

    }

    private void deletePlayRecords(final int type, List<PlayRecordEntity> data) {
        PlayRecordManager.getInstance().deleteRecords(data, new BooleanCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    // Reports the deletion through a ValueEvent with the tab type; listeners to
                    // that event, not this presenter, refresh the view.
                    EventBus.getDefault().post(new ValueEvent(type));
                }
            }
        });
    }

    private void removeFavorites(final int type, List<CollectEntity> entities) {
        CollectManager.getInstance().removeCollects(entities, new CollectResultCallback() {
            @Override
            public void onResult(boolean removeSuccess) {
                LogUtils.logInfo(TAG, "delFavList:" + removeSuccess);
                if (removeSuccess) {
                    EventBus.getDefault().post(new ValueEvent(type));
                }
            }
        });
    }


    private void deleteOrders(final int type, List<String> data) {
        // Deletes the given order ids on the server with the "del" action. Any success callback
        // posts the event without looking at the response.
        pendingRequests.add(new OrderListReq("del", data).execute(new RequestEncoder() {

            @Override
            public void onHttpSuccess(String url, Object response) {
                EventBus.getDefault().post(new ValueEvent(type));
            }

            @Override
            public void onHttpError(String url, int errCode, HttpError error) {
                // A failed delete is only logged; the view is not told.
                LogUtils.logInfo(TAG, "MyStudy page delOrderList error:[" + error + "]resPCode:" + error.getCode());
            }

        }, OrderListResp.class));
    }
}
