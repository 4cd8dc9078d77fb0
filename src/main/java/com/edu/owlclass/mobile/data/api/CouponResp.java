/*
 * Holds a coupon count and coupon lists split into usable, used and expired, each made of
 * CanGetCouponResp.GetCouponBean items. Fields are package-private and reached through plain
 * getters and setters. The getters return the stored lists themselves, so changing a returned list
 * changes this object.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.List;

public class CouponResp implements Serializable{
    /**
     * The count is stored as received and is not derived from the list sizes here.
     */
    int canCouponNum;
    List<CanGetCouponResp.GetCouponBean> usableCoupons;
    List<CanGetCouponResp.GetCouponBean> usedCoupons;
    List<CanGetCouponResp.GetCouponBean> expiredCoupons;

    public int getCanCouponNum() {
        return canCouponNum;
    }

    public void setCanCouponNum(int canCouponNum) {
        this.canCouponNum = canCouponNum;
    }

    public List<CanGetCouponResp.GetCouponBean> getUsableCoupons() {
        return usableCoupons;
    }

    public void setUsableCoupons(List<CanGetCouponResp.GetCouponBean> usableCoupons) {
        this.usableCoupons = usableCoupons;
    }

    public List<CanGetCouponResp.GetCouponBean> getUsedCoupons() {
        return usedCoupons;
    }

    public void setUsedCoupons(List<CanGetCouponResp.GetCouponBean> usedCoupons) {
        this.usedCoupons = usedCoupons;
    }

    public List<CanGetCouponResp.GetCouponBean> getExpiredCoupons() {
        return expiredCoupons;
    }

    public void setExpiredCoupons(List<CanGetCouponResp.GetCouponBean> expiredCoupons) {
        this.expiredCoupons = expiredCoupons;
    }
}
