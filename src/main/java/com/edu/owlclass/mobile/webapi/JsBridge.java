/*
 * The object page scripts reach as JSInteractive. Most @JavascriptInterface methods wrap the
 * page's arguments in an EventBus event that BridgeWebView handles. Three of them open a screen or
 * finish the current activity directly. Static builders go the other way: they wrap an object as
 * escaped JSON inside a javascript: call to a page callback such as getUserInfoCallback or
 * callPayCallback, ready for runJavascript.
 */
package com.edu.owlclass.mobile.webapi;

import android.webkit.JavascriptInterface;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.business.buy.BuyPayActivity;
import com.edu.owlclass.mobile.business.live_course.LiveCourseActivity;
import com.edu.owlclass.mobile.config.GradePrefs;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.webapi.event.CallPayEvent;
import com.edu.owlclass.mobile.webapi.event.GetUserInfoEvent;
import com.edu.owlclass.mobile.webapi.event.OpenActivityEvent;
import com.edu.owlclass.mobile.webapi.event.OpenArticleEvent;
import com.edu.owlclass.mobile.webapi.event.OpenCourseEvent;
import com.edu.owlclass.mobile.webapi.event.OpenMealEvent;
import com.edu.owlclass.mobile.webapi.event.OpenPayPageEvent;
import com.edu.owlclass.mobile.webapi.event.OpenSharePageEvent;
import com.edu.owlclass.mobile.webapi.event.OpenTeacherEvent;
import com.google.gson.Gson;
import com.lordara.base.app.BaseApplicationLike;

import org.greenrobot.eventbus.EventBus;

public class JsBridge {

    /**
     * 获取WebView内容高度。
     *
     * @param height WebView高度。
     */
    @JavascriptInterface
    public void onGetWebContentHeight(int height) {
        // Only logs; the height comes from the script that buildContentHeightJs builds.
        LogUtils.logInfo("web", "content height = " + height);
    }


    /**
     * 构建APP获取用户登录信息的JavaScript，并返回用户实体的JSON形式。
     */
    public static String buildUserInfoCallbackJs(Object o) {
        // Produces for example javascript:getUserInfoCallback('{...}'). The JSON sits in single
        // quotes, so toEscapedJson must escape it enough to survive as a JS string literal.
        return "javascript:" + String.format("getUserInfoCallback('%s')", toEscapedJson(o));
    }

    /******* 业务交互方法API *******/

    /**
     * 获取用户信息接口，APP在此部分调用H5页面时会在此方法触发后，调用buildUserInfoCallbackJs方法，执行回调函数。
     */
    @JavascriptInterface
    public void getUserInfo() {
        // Returns nothing to the page. BridgeWebView's onGetUserInfo later runs the callback or
        // opens login.
        EventBus.getDefault().post(new GetUserInfoEvent());
    }


    /**
     * 构建APP获取支付结果，并返回支付结果的JSON形式。
     */
    public static String buildPayCallbackJs(Object o) {
        return "javascript:" + String.format("callPayCallback('%s')", toEscapedJson(o));
    }

    /**
     * 调用支付接口，APP在此部分调用H5页面时会在此方法触发后，调用buildPayCallbackJs方法，执行回调函数。
     * @param data 支付参数
     */
    @JavascriptInterface
    public void callPay(String data) {
        // The posted CallPayEvent opens BuyPayActivity. Any payment result reaches the page later
        // through buildPayCallbackJs.
        EventBus.getDefault().post(new CallPayEvent(data));
    }


    /**
     * 将指定对象转换为转义JSON字符串。
     *
     * @param o 指定对象。
     * @return 转义Json字符串。
     */
    public static String toEscapedJson(Object o) {
        return new Gson().toJson(o)
                .replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2")
                .replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
    }




    /**
     * 调起课程详情
     *
     * @param courseId 课程ID
     */
    @JavascriptInterface
    public void jsGetOpenCoursePage(int courseId) {
        // Each id-based jsGetOpen* method only posts an event. The matching BridgeWebView
        // subscriber opens the page, so nothing opens unless a BridgeWebView is attached and
        // registered.
        EventBus.getDefault().post(new OpenCourseEvent(courseId));
    }


    /**
     * 调起套餐详情
     *
     * @param packageId 套餐ID
     */
    @JavascriptInterface
    public void jsGetOpenPackagePage(int packageId) {
        EventBus.getDefault().post(new OpenMealEvent(packageId));
    }


    /**
     * 跳转讲师信息页
     * @param teacherUid 讲师ID
     */
    @JavascriptInterface
    public void jsGetOpenTeacherPage(int teacherUid) {
        EventBus.getDefault().post(new OpenTeacherEvent(teacherUid));
    }

    /**
     * 跳转活动页
     *
     * @param activityId 活动ID
     */
    @JavascriptInterface
    public void jsGetOpenActivityPage(int activityId) {
        EventBus.getDefault().post(new OpenActivityEvent(activityId));
    }

    /**
     * 跳转支付页面(唤起支付)
     *
     * @param payParam 支付参数JSON
     */

    @JavascriptInterface
    public void jsGetOpenPayPage(String payParam) {
        // The raw JSON is passed on as is. BridgeWebView reads its parsed params to create an
        // order and drops a second call while one is pending.
        EventBus.getDefault().post(new OpenPayPageEvent(payParam));
    }

    /**
     * 跳转文章
     *
     * @param articleId 文章ID
     */
    @JavascriptInterface
    public void jsGetOpenArticlePage(int articleId) {
        EventBus.getDefault().post(new OpenArticleEvent(articleId));
    }

    /**
     * 平台分享
     *
     * @param data 分享内容JSON
     */
    @JavascriptInterface
    public void jsGetOpenSharePage(String data) {
        // The JSON carries the title, subtitle, picture and link that the share board sends to the
        // chosen platform.
        EventBus.getDefault().post(new OpenSharePageEvent(data));

    }

    /**
     * 直播课优惠区
     */
    @JavascriptInterface
    public void jsGetOpenLiveCourseList() {
        // Unlike the event-based methods, this and the next two act directly. Here that means the
        // application context and the stored grade.
        LiveCourseActivity.start(MainApplicationLike.getContext(), GradePrefs.getGrade());
    }

    /**
     * 打开点播购买页
     */
    @JavascriptInterface
    public void jsGetOpenVodPay() {
        // Starts the purchase page from the base application's context, with no arguments from the
        // page.
        BuyPayActivity.start(BaseApplicationLike.getContext());
    }

    /**
     * finish 当前的activity
     */
    @JavascriptInterface
    public void jsFinishCurrAty() {
        // The null check keeps a call made with no current global activity from failing.
        if (MainApplicationLike.getGlobalActivity() != null) {
            MainApplicationLike.getGlobalActivity().finish();
        }
    }



    /******* 辅助方法 *******/

    /**
     * 构建APP获取WebView内容高度的JavaScript。
     */
    public static String buildContentHeightJs() {
        // When run through runJavascript, this makes the page report document.body.scrollHeight to
        // onGetWebContentHeight above.
        return "javascript:JSInteractive.onGetWebContentHeight(document.body.scrollHeight)";
    }


}
