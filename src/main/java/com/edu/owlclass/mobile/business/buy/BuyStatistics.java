/*
 * Sends the buy page's analytics events: page show, pay click, pay success and coupon choice. Each
 * method builds a HashMap of values and passes it to report2 from EventReporter2. The user name is
 * used when someone is logged in, and the goods title is chosen by buy type 1 to 4.
 */
package com.edu.owlclass.mobile.business.buy;

import com.edu.owlclass.mobile.base.EventReporter2;
import com.edu.owlclass.mobile.business.coupon.model.CouponItem;
import com.edu.owlclass.mobile.data.user.UserManager;

import java.util.HashMap;

/**
 * All methods are static; BuyPayPresenter calls them with values already worked out from the
 * selected card and coupon.
 */
public class BuyStatistics extends EventReporter2 {

    /*购买页曝光*/
    public static void reportPageShow(String title,int buyType,String recommendId){
        HashMap<String, Object> data = new HashMap<>();
        // A blank value goes in when no user is logged in, so getUser is only called for a
        // logged-in user.
        if (!UserManager.getInstance().isLogin()){
            data.put("","");
        }else {
            data.put("", UserManager.getInstance().getUser().getUserName());
        }
        // Types 1, 2 and 3 put the title; type 4 puts no title, and any other type adds nothing
        // here.
        if (buyType == 1){
            data.put("", title);
            data.put("", "");
        }else if (buyType == 2){
            data.put("", title);
            data.put("", "");
        }else if (buyType == 3){
            data.put("", title);
            data.put("", "");
        }else if (buyType == 4){
            data.put("", "");
            data.put("", "");
        }
        report2("",data);
    }
    /*点击支付*/
    public static void reportPayClick(String series_name, double amount, int pay_type, String combo_name,int buy_type,
                                      CouponItem coupon, String recommendId,float discount){
        HashMap<String, Object> data = new HashMap<>();
        // payTypeName turns the numeric pay type into the reported value.
        data.put("", payTypeName(pay_type));
        if (!UserManager.getInstance().isLogin()){
            data.put("","");
        }else {
            data.put("", UserManager.getInstance().getUser().getUserName());
        }
        if (buy_type == 1){
            data.put("", series_name);
            data.put("", "");
        }else if (buy_type == 2){
            data.put("", series_name);
            data.put("", "");
        }else if (buy_type == 3){
            data.put("", series_name);
            data.put("", "");
        }else if (buy_type == 4){
            data.put("", "");
            data.put("", "");
        }
        // The amount is the card price passed in by onPayClick.
        data.put("", String.format("",amount));
        data.put("", combo_name);
        data.put("", payTypeName(pay_type));
        // Coupon fields are written in both branches; only the coupon branch uses the discount
        // value.
        if (coupon == null ){
            data.put("是否使用优惠券","");
            data.put("", "");
        }else {
            data.put("是否使用优惠券","");
            data.put("", String.format("",discount));
        }
        report2("",data);
    }
    /*支付成功*/
    public static void reportPaySuccess(String series_name, double amount, int pay_type, String combo_name,int buy_type,
                                        String tagId, CouponItem coupon, String recommendId,float discount){
        HashMap<String, Object> data = new HashMap<>();
        if (!UserManager.getInstance().isLogin()){
            data.put("","");
        }else {
            data.put("", UserManager.getInstance().getUser().getUserName());
        }
        if (buy_type == 1){
            data.put("", series_name);
            data.put("", "");
        }else if (buy_type == 2){
            data.put("", series_name);
            data.put("", "");
        }else if (buy_type == 3){
            data.put("", series_name);
            data.put("", "");
        }else if (buy_type == 4){
            data.put("", "");
            data.put("", "");
        }
        // Here the amount is the order's total price from the order query, not the card price.
        data.put("", String.format("",amount));
        data.put("", combo_name);
        // tagId is the tag passed to loadPriceInfo, reported only on payment success.
        data.put("", tagId);
        data.put("", payTypeName(pay_type));
        if (coupon == null ){
            data.put("是否使用优惠券","");
            data.put("", "");
        }else {
            data.put("是否使用优惠券","");
            data.put("", String.format("",discount));
        }
        report2("",data);
    }
    /*选择优惠券*/
    public static void reportCouponSelect(String couponName){
        HashMap<String, Object> data = new HashMap<>();
        // An empty name is passed when the coupon is cleared.
        data.put("", couponName);
        report2("",data);
    }
}
