package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.bean.CanCouponBean;
import com.edu.owlclass.mobile.data.bean.CouponBean;

import java.io.Serializable;
import java.util.List;

/** Coupons for an order: the member's coupons (list, each says if usable) and those the screens list as unavailable (canCoupons). */
public class GetCouponResp implements Serializable {
    private List<CouponBean> list;
    private List<CanCouponBean> canCoupons;

    public List<CouponBean> getList() {
        return list;
    }

    public List<CanCouponBean> getCanCoupons() {
        return canCoupons;
    }
}
