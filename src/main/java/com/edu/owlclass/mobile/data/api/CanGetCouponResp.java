/*
 * Serializable response holding a list of GetCouponBean entries, one per coupon, exposed through
 * getList and setList.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.List;

public class CanGetCouponResp implements Serializable {
    public CanGetCouponResp() {

    }

    /**
     * Starts as null, so getList may return null.
     */
    List<GetCouponBean> list;

    public List<GetCouponBean> getList() {
        return list;
    }

    public void setList(List<GetCouponBean> list) {
        this.list = list;
    }

    /**
     * One coupon: its id, name and description; start and end dates as strings; a picture;
     * template style URLs for the normal and expired states; a use range; instructions; and a
     * usable flag.
     */
    public static class GetCouponBean implements Serializable{
        public int couponId;
        public String name;
        public String desc;
        public String startDate;
        public String endDate;
        public String showPic;
        public int useRange;
        public String tplStyleUrl;
        public String expireTplStyleUrl;
        public String instructions;

        public boolean usable;

        /**
         * Prints every field, including usable.
         */
        @Override
        public String toString() {
            return "GetCouponBean{" +
                    "couponId=" + couponId +
                    ", name='" + name + '\'' +
                    ", desc='" + desc + '\'' +
                    ", startDate='" + startDate + '\'' +
                    ", endDate='" + endDate + '\'' +
                    ", showPic='" + showPic + '\'' +
                    ", useRange=" + useRange +
                    ", tplStyleUrl='" + tplStyleUrl + '\'' +
                    ", expireTplStyleUrl='" + expireTplStyleUrl + '\'' +
                    ", instructions='" + instructions + '\'' +
                    ", usable=" + usable +
                    '}';
        }
    }

}
