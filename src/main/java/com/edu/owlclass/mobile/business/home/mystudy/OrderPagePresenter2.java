/*
 * Loads the signed-in user's orders in pages of 12, turns them into StudyItem cards and hands them
 * to the view, and deletes orders by id. queryOrders replaces the held list with the first page,
 * while queryMoreOrders asks for the next page starting at the current list size and appends it.
 * Each request id goes into requestIds so onHide can cancel it. Results arrive through
 * RequestEncoder callbacks, which call into the view and, after a delete, post a ValueEvent on the
 * default EventBus.
 */
package com.edu.owlclass.mobile.business.home.mystudy;

import com.edu.owlclass.mobile.data.api.OrderListReq;
import com.edu.owlclass.mobile.data.api.OrderListResp;
import com.edu.owlclass.mobile.data.events.ValueEvent;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Define: com.edu.owlclass.mobile.business.home.mystudy.OrderPagePresenter2
 */
public class OrderPagePresenter2 implements MyStudyContract.Presenter {

    private static final String TAG = "OrderPagePresenter";
    /**
     * Page length for both the first query and each load-more request.
     */
    private static final int PAGE_SIZE = 12;

    private MyStudyContract.View2 view;
    /**
     * Cards shown so far; its size is the offset of the next load-more page.
     */
    private List<StudyItem> orders;
    /**
     * Ids of every request issued by this presenter, kept so onHide can cancel them.
     */
    private ArrayList<String> requestIds;

    public OrderPagePresenter2(MyStudyContract.View2 view) {
        this.view = view;
        orders = new ArrayList<>();
        view.showData(this);
        if (requestIds == null) {
            requestIds = new ArrayList<>();
        }
    }

    @Override
    public void loadOrders(final int position) {
        queryOrders(position);
    }

    @Override
    public void deleteItems(final int position, Object t) {
        // The unchecked cast expects a list of order id strings; position 0 is passed whatever
        // position was given, so the ValueEvent posted after success carries 0.
        deleteOrders(0, (List<String>) t);
        MyStudyTracker.trackDeleteClick("我的购买");
    }

    @Override
    public void loadMore(final int position) {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        queryMoreOrders(position);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {
        // Cancels each id recorded since construction; ids are never removed from the list after a
        // request completes.
        for (String rid : requestIds) {
            HttpManager.getInstance().cancelById(rid);
        }
    }

    private void queryOrders(final int position) {
        if (!UserManager.getInstance().isLogin()) {
            view.showError(position);
            return;
        }

        view.showLoading();

        // First page: offset 0, length 12; the returned cards replace orders rather than extending
        // it.
        String rid = new OrderListReq("query", null, 0, PAGE_SIZE)
                .execute(new RequestEncoder() {
                    @Override
                    public void onHttpSuccess(String requestId, Object result) {
                        view.hideLoading();
                        if (result != null) {
                            OrderListResp resp = (OrderListResp) result;
                            // 赋值
                            orders = StudyItem.fromOrderList(position, resp);
                            view.showOrders(position, orders);
                        } else {
                            LogUtils.logInfo(TAG, "MyStudy page reqOrderList null!");
                            // A null result is treated as a failure, so the view gets the same
                            // error call as a transport error.
                            view.showError(position);
                        }
                    }

                    @Override
                    public void onHttpError(String requestId, int resPCode, HttpError error) {
                        view.hideLoading();
                        LogUtils.logInfo(TAG, "MyStudy page reqOrderList error:"
                                + "[" + error + "]"
                                + "resPCode:" + error.getCode());
                        view.showError(position);
                    }
                }, OrderListResp.class);
        // Recorded after execute returns, so onHide can cancel this request.
        requestIds.add(rid);
    }

    private void deleteOrders(final int position, List<String> t) {
        String rid = new OrderListReq("del", t)
                .execute(new RequestEncoder() {
                    @Override
                    public void onHttpSuccess(String requestId, Object result) {
                        view.showDeleteSuccess();
                        // position is the caller's value, which is 0 from deleteItems; a failed
                        // delete only logs and tells the view nothing.
                        EventBus.getDefault().post(new ValueEvent(position));
                    }

                    @Override
                    public void onHttpError(String requestId, int resPCode, HttpError error) {
                        LogUtils.logInfo(TAG, "MyStudy page delOrderList error:"
                                + "[" + error + "]"
                                + "resPCode:" + error.getCode());
                    }
                }, OrderListResp.class);
        requestIds.add(rid);
    }

    private void queryMoreOrders(final int position) {

        if (!UserManager.getInstance().isLogin()) {
            view.showError(position);
            return;
        }

        // The offset is the number of cards already held: with 12 cards the request asks for
        // entries from 12 onward, another 12 at most.
        String rid = new OrderListReq("query", null, orders.size(), PAGE_SIZE)
                .execute(new RequestEncoder() {
                    @Override
                    public void onHttpSuccess(String requestId, Object result) {
                        view.hideLoading();
                        // A null result or an error leaves orders and the view untouched; only
                        // hideLoading is called.
                        if (result != null) {
                            OrderListResp resp = (OrderListResp) result;
                            // 赋值
                            List<StudyItem> neworders = StudyItem.fromOrderList(position, resp);
                            orders.addAll(neworders);
                            view.showOrders(position, orders);
                        }
                    }

                    @Override
                    public void onHttpError(String requestId, int resPCode, HttpError error) {
                        view.hideLoading();
                    }
                }, OrderListResp.class);
        requestIds.add(rid);
    }

}
