/*
 * Holds a meal's detail reply: names, price, button images for each purchase state, the purchase
 * state isBuy, validity days and a list of MealBean entries. The fields are public and also have
 * getters and setters. getBuyStatusString turns isBuy into display text, and toString prints most
 * fields together with the list.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.bean.MealBean;

import java.io.Serializable;
import java.util.List;

public class MealDetailResp implements Serializable {
    /**
     * mealId : 700
     * name : 名称
     * showName : 展示名称
     * source : 来源
     * bg : 背景图片
     * price : 价格
     * grade : 适合年级
     * isBuy : 已购/… 0 未购买 1已购买 2已下架
     * buyBtNor : 购买按钮非焦点
     * buyBtFoc : 购买按钮焦点
     * boughtBt : 已购买按钮
     * soldBt : 已下架按钮
     */
    public String intro;
    public int mealId;
    /**
     * canBuy is a separate boolean from isBuy; nothing in this class derives one from the other.
     */
    public boolean canBuy;
    public String name;
    public String showName;
    public String source;
    public String bg;
    /**
     * price is a String, so parse it before doing arithmetic.
     */
    public String price;
    public String grade;
    /**
     * Other values than 0, 1 and 2 are allowed by the type; getBuyStatusString sends them to its
     * default branch.
     */
    public int isBuy;

    public String buyBtNor;
    public String buyBtFoc;
    public String boughtBt;
    public String soldBt;
    public int effectiveDays;
    /**
     * channelId has no getter or setter, unlike the other fields, so read it directly.
     */
    public int channelId;

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getMealId() {
        return mealId;
    }

    public void setMealId(int mealId) {
        this.mealId = mealId;
    }

    public boolean isCanBuy() {
        return canBuy;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public String getBuyBtNor() {
        return buyBtNor;
    }

    public void setBuyBtNor(String buyBtNor) {
        this.buyBtNor = buyBtNor;
    }

    public String getBuyBtFoc() {
        return buyBtFoc;
    }

    public void setBuyBtFoc(String buyBtFoc) {
        this.buyBtFoc = buyBtFoc;
    }

    public String getBoughtBt() {
        return boughtBt;
    }

    public void setBoughtBt(String boughtBt) {
        this.boughtBt = boughtBt;
    }

    public String getSoldBt() {
        return soldBt;
    }

    public void setSoldBt(String soldBt) {
        this.soldBt = soldBt;
    }

    public int getEffectiveDays() {
        return effectiveDays;
    }

    public void setEffectiveDays(int effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    /**
     * type : 1
     * mealName : 豪华套餐
     * boughtAvailable : 0
     * availableType : 永久有效
     * <p>
     * <p>
     * effective_time_type : 2
     * effective_time : 500
     * effective_to_time : 1543132800
     */
    public List<MealBean> list;


    /**
     * Returns the field itself, not a copy, so changes to the returned list show in this reply;
     * the result is null if unset.
     */
    public List<MealBean> getList() {
        return list;
    }

    public void setList(List<MealBean> list) {
        this.list = list;
    }

    public int getIsBuy() {
        return isBuy;
    }

    /**
     * Maps isBuy through a switch: 0, 1 and 2 return the not-bought, bought and removed labels.
     * Any other value, e.g. 3 or -1, returns the unknown label 未知.
     */
    public String getBuyStatusString() {
        switch (isBuy) {
            case 0:
                return "未购买";
            case 1:
                return "已购买";
            case 2:
                return "已下架";
            default:
                return "未知";
        }
    }

    /**
     * intro, canBuy and channelId are not included, so log output will not show them.
     */
    @Override
    public String toString() {
        return "MealDetailResp{" +
                "mealId=" + mealId +
                ", name='" + name + '\'' +
                ", showName='" + showName + '\'' +
                ", source='" + source + '\'' +
                ", bg='" + bg + '\'' +
                ", price='" + price + '\'' +
                ", grade='" + grade + '\'' +
                ", isBuy=" + isBuy +
                ", buyBtNor='" + buyBtNor + '\'' +
                ", buyBtFoc='" + buyBtFoc + '\'' +
                ", boughtBt='" + boughtBt + '\'' +
                ", soldBt='" + soldBt + '\'' +
                ", effectiveDays=" + effectiveDays +
                ", list=" + list +
                '}';
    }
}
