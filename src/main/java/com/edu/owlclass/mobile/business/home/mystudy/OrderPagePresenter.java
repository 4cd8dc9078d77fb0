/*
 * Loads the live-order list for LiveOrderListFragment. loadOrders shows the placeholder to guests;
 * for a logged-in user it shows loading and sends a LiveOrderListReq. On success it replaces the
 * orders list and shows it, or shows the placeholder when the list is empty; an HTTP error also
 * ends in the placeholder. The tag of each request is kept so onHide can cancel any request still
 * pending.
 */
package com.edu.owlclass.mobile.business.home.mystudy;

import com.edu.owlclass.mobile.data.api.LiveOrderListReq;
import com.edu.owlclass.mobile.data.api.LiveOrderListResp;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;

/**
 * @desction: 订单页
 */
public class OrderPagePresenter implements MyStudyContract.Presenter {

    private static final String TAG = "OrderPagePresenter";
    private LiveOrderListFragment fragment;
    private List<LiveOrderListResp.LiveOrder> orders;
    private ArrayList<String> requestTags;

    /**
     * Hands itself to the fragment through setPresenter once built.
     */
    public OrderPagePresenter(LiveOrderListFragment fragment) {
        this.fragment = fragment;
        orders = new ArrayList<>();
        fragment.setPresenter(this);
        if (requestTags == null) {
            requestTags = new ArrayList<>();
        }
    }

    @Override
    public void loadOrders(int index) {
        loadLiveOrders(index);
    }

    @Override
    public void loadMore(int index) {
        if(UserManager.getInstance().isLogin()){
        }
    }

    @Override
    public void onHide() {
        for (String reqTag : requestTags) {
            HttpManager.getInstance().cancelRequest(reqTag);
        }
    }

    private void loadLiveOrders(final int index) {
        // No request is sent for guests; the placeholder for this index is shown at once.
        if (!UserManager.getInstance().isLogin()) {
            fragment.showPlaceHolder(index);
            return;
        }
        fragment.showLoading();
        LiveOrderListReq reqOrderList = new LiveOrderListReq();
        String tag = reqOrderList.execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String url, Object body) {
                fragment.hideLoading();
                // Cleared before filling, so repeating loadOrders replaces the orders instead of
                // appending to them.
                orders.clear();
                LiveOrderListResp resp;
                // A null body becomes a new response object, which then goes through the same list
                // check as a real body.
                if (body == null) {
                    resp = new LiveOrderListResp();
                } else {
                    resp = (LiveOrderListResp) body;
                }
                // Both a null and an empty list show the placeholder, so the fragment never gets
                // an empty order list.
                if (resp.list != null && !resp.list.isEmpty()) {
                    orders.addAll(resp.list);
                    fragment.showOrders(index, orders);
                } else {
                    LogUtils.logInfo(TAG, "Live Order page reqOrderList null!");
                    fragment.showPlaceHolder(index);
                }
            }

            @Override
            public void onHttpError(String url, int errCode, HttpError error) {
                fragment.hideLoading();
                // Reads error.getCode(), so the handler needs a non-null HttpError.
                String errorTip = "Live Order page reqOrderList error:[" + error + "]" +
                        "resPCode:"
                        + error.getCode();

                LogUtils.logInfo(TAG, errorTip);
                fragment.showPlaceHolder(index);
            }

        }, LiveOrderListResp.class);
        // The tag returned by execute is recorded so onHide can cancel this request; the list
        // grows by one tag per load.
        requestTags.add(tag);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void deleteItems(int type, Object object) {
    }

}
