/*
 * Client-side coupon model built from three server bean types by static factories, each of which
 * copies a different subset of fields. Fields a factory does not copy keep Java defaults (null, 0,
 * false). countSelected counts items by the usable and selected flags, the rest are plain
 * accessors.
 */
package com.edu.owlclass.mobile.business.coupon.model;

import com.edu.owlclass.mobile.data.api.CanGetCouponResp;
import com.edu.owlclass.mobile.data.bean.CanCouponBean;
import com.edu.owlclass.mobile.data.bean.CouponBean;

import java.util.ArrayList;
import java.util.List;

public class CouponItem {

    /**
     * 可使用
     */
    public static final int STATUS_USABLE = 1;
    /**
     * 已使用
     */
    public static final int STATUS_USED = 2;

    int couponId;
    String subtitle;
    String name;
    String desc;
    String showPic;
    /**
     * Copied from the bean in fromCouponBeans and fromGetCouponBeans, always false from
     * fromCanCouponBeans, and also decides the scope in fromCouponBeans.
     */
    boolean usable;
    double couponAmount;
    /**
     * Set only by fromCouponBeans, which picks one of the two scope strings passed in.
     */
    String scope;
    String startDate;
    String endDate;
    /**
     * Set only by fromCanCouponBeans, which copies the bean's price type into it.
     */
    int usableDays;
    /**
     * Filled from each bean's use range; isSpecialType compares it with one fixed value.
     */
    int type;
    String instructions;
    /**
     * Changed only through setChecked; no factory here sets it.
     */
    boolean checked;
    int useType;
    int priceType;
    private String expireTplStyleUrl;
    private String tplStyleUrl;

    /**
     * Defaults to false; fromCanCouponBeans sets it to true, and countSelected reads it.
     */
    boolean selected = false;

    /**
     * A null input gives a new empty list, and every bean becomes one item in the same order.
     * Scope is chosen per item after usable is copied: a bean with usable true gets usableScope,
     * otherwise unusableScope. Subtitle, usableDays, checked and selected are not set.
     */
    public static List<CouponItem> fromCouponBeans(List<CouponBean> beans,
                                                   String usableScope,
                                                   String unusableScope) {
        if (beans == null) {
            return new ArrayList<>();
        }
        List<CouponItem> list = new ArrayList<>();
        for (CouponBean bean : beans) {
            CouponItem couponItem = new CouponItem();
            couponItem.setInstructions(bean.getInstructions());
            couponItem.setTplStyleUrl(bean.getTplStyleUrl());
            couponItem.setExpireTplStyleUrl(bean.getExpireTplStyleUrl());
            couponItem.setType(bean.getUseRange());
            couponItem.setStartDate(bean.getStartDate());
            couponItem.setEndDate(bean.getEndDate());

            couponItem.setCouponId(bean.getCouponId());
            couponItem.setDesc(bean.getDesc());
            couponItem.setName(bean.getName());
            couponItem.setCouponAmount(bean.getCouponAmount());
            couponItem.setUsable(bean.getUsable());
            couponItem.setShowPic(bean.getShowPic());
            couponItem.setPriceType(bean.getPriceType());
            couponItem.setUseType(bean.getUseType());
            if (couponItem.isUsable()) {
                couponItem.setScope(usableScope);
            } else {
                couponItem.setScope(unusableScope);
            }
            list.add(couponItem);
        }
        return list;
    }

    /**
     * Reads the bean's public fields directly and presizes the list to the input size; null input
     * gives an empty list. Amount, price type, use type and scope are not copied, so they stay
     * 0.0, 0, 0 and null, and the coupon list screen receives items built this way.
     */
    public static List<CouponItem> fromGetCouponBeans(List<CanGetCouponResp.GetCouponBean> getCouponBeans) {
        if (getCouponBeans == null) {
            return new ArrayList<>();
        }
        List<CouponItem> items = new ArrayList<>(getCouponBeans.size());
        for (CanGetCouponResp.GetCouponBean getCouponBean : getCouponBeans) {
            CouponItem e1 = new CouponItem();
            e1.setInstructions(getCouponBean.instructions);
            e1.setTplStyleUrl(getCouponBean.tplStyleUrl);
            e1.setExpireTplStyleUrl(getCouponBean.expireTplStyleUrl);
            e1.setType(getCouponBean.useRange);
            e1.setStartDate(getCouponBean.startDate);
            e1.setEndDate(getCouponBean.endDate);

            e1.setCouponId(getCouponBean.couponId);
            e1.setDesc(getCouponBean.desc);
            e1.setName(getCouponBean.name);
            e1.setUsable(getCouponBean.usable);
            e1.setShowPic(getCouponBean.showPic);
            items.add(e1);
        }
        return items;
    }

    /**
     * Has no null check, so beans must be non-null or the loop throws. Each item is marked
     * selected and not usable.
     */
    public static List<CouponItem> fromCanCouponBeans(List<CanCouponBean> beans) {
        List<CouponItem> list = new ArrayList<>();
        for (CanCouponBean bean : beans) {
            CouponItem couponItem = new CouponItem();
            couponItem.setInstructions(bean.getInstructions());
            couponItem.setType(bean.getUseRange());
            couponItem.setStartDate(bean.getStartDate());
            couponItem.setEndDate(bean.getEndDate());

            couponItem.setCouponId(bean.getCouponId());
            // desc takes the instructions text, so desc and instructions hold the same value here.
            couponItem.setDesc(bean.getInstructions());
            couponItem.setName(bean.getName());
            couponItem.setSelected(true);
            couponItem.setUsable(false);
            couponItem.setCouponAmount(bean.getCouponAmount());
            couponItem.setShowPic(bean.getShowPic());
            couponItem.setUsableDays(bean.getPriceType());
            couponItem.setPriceType(bean.getPriceType());
            couponItem.setUseType(bean.getUseType());
            couponItem.setExpireTplStyleUrl(bean.getExpireTplStyleUrl());
            couponItem.setTplStyleUrl(bean.getTplStyleUrl());
            list.add(couponItem);
        }
        return list;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    /**
     * True only when type, filled from the bean's use range, equals 16.
     */
    public boolean isSpecialType() {
        return type == 16;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getUsableDays() {
        return usableDays;
    }

    public void setUsableDays(int usableDays) {
        this.usableDays = usableDays;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShowPic() {
        return showPic;
    }

    public void setShowPic(String showPic) {
        this.showPic = showPic;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Counts items that are usable or selected and returns 0 for null; for example, one usable
     * item, one selected but not usable item and one that is neither give 2. A list from
     * fromCanCouponBeans has every item selected, so its count equals its size.
     */
    public static int countSelected(List<CouponItem> items) {
        if (items == null) {
            return 0;
        }
        int count = 0;
        for (CouponItem item : items) {
            if (item.isUsable() || item.selected) {
                count++;
            }
        }
        return count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getExpireTplStyleUrl() {
        return expireTplStyleUrl;
    }

    public void setExpireTplStyleUrl(String expireTplStyleUrl) {
        this.expireTplStyleUrl = expireTplStyleUrl;
    }

    public String getTplStyleUrl() {
        return tplStyleUrl;
    }

    public void setTplStyleUrl(String tplStyleUrl) {
        this.tplStyleUrl = tplStyleUrl;
    }
}
