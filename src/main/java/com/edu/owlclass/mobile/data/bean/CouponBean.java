package com.edu.owlclass.mobile.data.bean;

import java.io.Serializable;

/** A coupon of the member, as GetCouponResp lists it. */
public class CouponBean implements Serializable {
    private int couponId;
    private String name;
    private String desc;
    private String instructions;
    private String tplStyleUrl;
    private String expireTplStyleUrl;
    private int useRange;
    private int useType;
    private int priceType;
    private double couponAmount;
    private String startDate;
    private String endDate;
    private String showPic;
    private boolean usable;

    public int getCouponId() {
        return couponId;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getTplStyleUrl() {
        return tplStyleUrl;
    }

    public String getExpireTplStyleUrl() {
        return expireTplStyleUrl;
    }

    public int getUseRange() {
        return useRange;
    }

    public int getUseType() {
        return useType;
    }

    public int getPriceType() {
        return priceType;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getShowPic() {
        return showPic;
    }

    public boolean getUsable() {
        return usable;
    }
}
