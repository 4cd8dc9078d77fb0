/*
 * Serializable holder for the outcome of a live-order payment: a success flag, a pay time, the
 * order it concerns and an error type. The constructors chain from fewest to most arguments, so a
 * result built from an order alone starts unsuccessful with pay time 0. No constructor sets
 * errorType, so it stays 0 until a caller assigns it.
 */
package com.edu.owlclass.mobile.business.pay.live_order.result.bean;

import com.edu.owlclass.mobile.business.pay.live_order.bean.LiveOrderPayOrderBean;

import java.io.Serializable;

/**
 * @desc: 支付结果bean
 */
public class LiveOrderPayResultBean implements Serializable {

    public long payTime;

    public boolean isSuccess;

    public LiveOrderPayOrderBean liveOrderPayOrderBean;

    public int errorType;

    public LiveOrderPayResultBean() {

    }

    public LiveOrderPayResultBean(LiveOrderPayOrderBean payOrderBean) {
        this(0, payOrderBean);
    }

    public LiveOrderPayResultBean(long payTime, LiveOrderPayOrderBean liveOrderPayOrderBean) {
        this(false, payTime, liveOrderPayOrderBean);
    }

    public LiveOrderPayResultBean(boolean isSuccess, long payTime, LiveOrderPayOrderBean liveOrderPayOrderBean) {
        this.isSuccess = isSuccess;
        this.payTime = payTime;
        this.liveOrderPayOrderBean = liveOrderPayOrderBean;
    }

    @Override
    public String toString() {
        return "LiveOrderPayResultBean{" +
                "payTime=" + payTime +
                ", isSuccess=" + isSuccess +
                ", liveOrderPayOrderBean=" + liveOrderPayOrderBean +
                ", errorType=" + errorType +
                '}';
    }
}
