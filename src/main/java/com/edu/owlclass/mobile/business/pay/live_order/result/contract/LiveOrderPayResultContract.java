/*
 * Defines the two sides of the pay-result screen: the presenter implements ResultView and the
 * activity implements ResultHost. Callers must call loadFromIntent before getResultBean, or they
 * get null.
 */
package com.edu.owlclass.mobile.business.pay.live_order.result.contract;

import android.app.Activity;
import android.content.Intent;

import com.edu.owlclass.mobile.business.pay.live_order.result.bean.LiveOrderPayResultBean;

public interface LiveOrderPayResultContract {

    interface ResultView {

        void loadFromIntent(Intent intent);

        LiveOrderPayResultBean getResultBean();

        void onPaySuccess();

        void release();
    }

    interface ResultHost {

        void setPresenter(ResultView presenter);

        Activity getActivity();
    }
}
