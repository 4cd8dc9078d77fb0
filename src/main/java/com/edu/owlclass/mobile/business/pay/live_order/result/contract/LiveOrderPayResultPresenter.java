/*
 * Holds the result bean for the pay-result activity and posts the success event. It registers
 * itself with its host on construction. It reads the bean from the launch Intent when asked and
 * keeps it until the activity requests it.
 */
package com.edu.owlclass.mobile.business.pay.live_order.result.contract;

import android.content.Intent;

import com.edu.owlclass.mobile.business.pay.live_order.event.LiveOrderPaySuccessEvent;
import com.edu.owlclass.mobile.business.pay.live_order.result.LiveOrderPayResultAty;
import com.edu.owlclass.mobile.business.pay.live_order.result.bean.LiveOrderPayResultBean;
import com.edu.owlclass.mobile.utils.EventBusUtils;

public class LiveOrderPayResultPresenter implements LiveOrderPayResultContract.ResultView {

    private LiveOrderPayResultContract.ResultHost host;
    private LiveOrderPayResultBean resultBean;

    public LiveOrderPayResultPresenter(LiveOrderPayResultContract.ResultHost host) {
        this.host = host;
        // Registering here means the host can use the presenter as soon as the constructor
        // returns, with no separate setup call.
        host.setPresenter(this);
    }

    @Override
    public void loadFromIntent(Intent intent) {
        // The cast is unchecked. If the extra is missing, resultBean becomes null; the key is the
        // one start() writes.
        this.resultBean = (LiveOrderPayResultBean) intent.getSerializableExtra(LiveOrderPayResultAty.EXTRA_RESULT_BEAN);
    }

    @Override
    public LiveOrderPayResultBean getResultBean() {
        return resultBean;
    }

    @Override
    public void onPaySuccess() {
        // Posts a new empty event on each call, through EventBusUtils.
        EventBusUtils.post(new LiveOrderPaySuccessEvent());
    }

    @Override
    public void release() {

    }
}
