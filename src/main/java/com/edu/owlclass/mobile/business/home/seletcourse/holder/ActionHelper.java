/*
 * Turns a home-page click description into a screen launch. handleAction switches on a
 * HomeAction's actionType and either calls the target screen's own start method or fills an Intent
 * that is launched once after the switch. navigate does the same from an ActionContent for a
 * subset of those types, and openBuyPage builds the purchase Intent used by the "channelVip" type.
 * Every launch here uses the application context from getContext, and callers reach the class
 * through the single eager instance returned by getInstance.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.holder;

import android.content.Context;
import android.content.Intent;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.business.active.ActiveActivity;
import com.edu.owlclass.mobile.business.article_detail.ArticleDetailActivity;
import com.edu.owlclass.mobile.business.article_list.ArticleListActivity;
import com.edu.owlclass.mobile.business.buy.BuyPayActivity;
import com.edu.owlclass.mobile.business.coupon.CouponListActivity;
import com.edu.owlclass.mobile.business.detail.DetailActivity;
import com.edu.owlclass.mobile.business.h5.H5Activity;
import com.edu.owlclass.mobile.business.home.live.course.LiveCourseDetailActivity;
import com.edu.owlclass.mobile.business.home.teacher.TeacherCenterActivity;
import com.edu.owlclass.mobile.business.live_course.LiveCourseActivity;
import com.edu.owlclass.mobile.business.meal.MealActivity;
import com.edu.owlclass.mobile.business.subject.SubjectActivity;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.business.vod_course.VodCourseAty;
import com.edu.owlclass.mobile.data.bean.HomeAction;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.config.GradePrefs;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.ActivityLauncher;

import java.io.Serializable;

/**
 * 跳转帮助类 ActionHelper
 */

public class ActionHelper {

    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static final ActionHelper instance = new ActionHelper();

    public static ActionHelper getInstance() {
        return instance;
    }

    private ActionHelper() {
    }

    /**
     * 处理点击跳转.
     *
     * @param homeAction 跳转信息
     */
    public void handleAction(HomeAction homeAction) {
        // The message, including homeAction.toString(), is only built when logging is enabled.
        if (Logger.isEnabled()) {
            log("skip! homeAction = " + (homeAction == null ? "is null ?" : homeAction.toString()));
        }
        if (homeAction != null) {
            // Only cases that need extras or a login check fill this Intent; cases that call a
            // screen's own start method leave it null, so nothing is launched twice.
            Intent intent = null;
            Context context = getContext();
            // actionId carries whichever id the chosen screen needs, such as a meal, course, live
            // course, subject, activity, article or channel id, depending on actionType.
            int actionId = homeAction.actionId;
            String actionType = homeAction.actionType;
            // Types not listed fall through to default and open nothing.
            switch (actionType) {
                case "h5":
                    H5Activity.start(context, homeAction.actionUrl);
                    break;
                case "activity":
                    //活动
                    ActiveActivity.start(context, actionId);
                    break;
                // "meal" and "package" open the same screen with the id under MEAL_ID; for
                // example, actionType "package" with actionId 12 launches MealActivity carrying
                // MEAL_ID=12.
                case "meal":
                case "package":
                    //组合包
                    intent = new Intent(context, MealActivity.class);
                    intent.putExtra("MEAL_ID", actionId);
                    break;
                case "vodDetail":
                case "detail":
                    //点播详情
                    intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("COURSE_ID", actionId);
                    break;
                case "liveInfo":
                    //直播详情
                    LiveCourseDetailActivity.start(context, actionId);
                    break;
                case "subject":
                    //专题
                    intent = new Intent(context, SubjectActivity.class);
                    intent.putExtra("id", actionId);
                    break;
                case "couponCenter":
                    //优惠卷中心
                    if (UserManager.getInstance().isLogin()) {
                        intent = new Intent(getContext(), CouponListActivity.class);
                    } else {
                        intent = new Intent(getContext(), LoginActivity.class);
                    }
                    break;
                case "teacherList":
                    //教师列表
                    intent = new Intent(getContext(), TeacherCenterActivity.class);
                    break;
                // List types read actionClassId rather than actionId; NavHolder replaces a zero or
                // negative value with the saved grade before it gets here.
                case "liveList":
                    //直播列表
                    LiveCourseActivity.start(context, homeAction.actionClassId);
                    break;
                case "vodList":
                    //点播列表
                    VodCourseAty.start(context, homeAction.actionClassId, homeAction.actionCName);
                    break;
                // The purchase screen is launched inside openBuyPage, so intent stays null and the
                // launch below is skipped.
                case "channelVip":
                    openBuyPage(actionId);
                    break;
                case "article":
                    ArticleDetailActivity.start(context, actionId);
                    break;
                case "articleList":
                    ArticleListActivity.start(getContext());
                    break;
                default:
                    break;
            }
            // One launch point for every Intent-based case, after all extras have been set.
            if (intent != null) {
                ActivityLauncher.startActivity2(context, intent);
            }
        }
    }

    /**
     * 跳转
     *
     * @param actionType 跳转类型
     * @param content    内容
     */
    public void navigate(String actionType, ActionContent content) {
        if (Logger.isEnabled()) {
            log("skip! actionType = " + actionType + " ; actionContent = " + content);
        }
        Intent intent = null;
        Context context = getContext();
        // Only the eight listed types are handled and there is no default case, so any other type
        // opens nothing. content is read without a null check by every handled case.
        switch (actionType) {
            case "detail":
            case "vodDetail":
                //详情
                intent = new Intent(context, DetailActivity.class);
                intent.putExtra("COURSE_ID", content.actionId);
                break;
            case "activity":
                //活动
                ActiveActivity.start(context, content.actionId);
                break;
            case "couponCenter":
                //优惠券
                if (UserManager.getInstance().isLogin()) {
                    intent = new Intent(getContext(), CouponListActivity.class);
                } else {
                    intent = new Intent(getContext(), LoginActivity.class);
                }
                break;
            case "h5":
                H5Activity.start(context, content.actionUrl);
                break;
            case "liveInfo":
                //直播详情
                LiveCourseDetailActivity.start(context, content.actionId);
                break;
            case "liveList":
                //直播课程
                LiveCourseActivity.start(context, content.actionClassId);
                break;
            case "vodList":
                //点播列表
                VodCourseAty.start(context, content.actionClassId, content.actionCName);
                break;
        }
        if (intent != null) {
            ActivityLauncher.startActivity2(context, intent);
        }
    }


    /**
     * Supplies the application-wide context for every launch in this class, not the context of the
     * view that was clicked.
     */
    private Context getContext() {
        return MainApplicationLike.getContext();
    }


    /**
     * Opens the purchase screen for a channel. BUY_TYPE 3 is passed as it is, channelId goes under
     * both BUY_ID and CHANNEL_ID, and the grade name is read from GradePrefs at call time. For
     * example, channelId 7 sends BUY_ID=7 and CHANNEL_ID=7.
     */
    public void openBuyPage(int channelId) {
        Intent intent = new Intent(getContext(), BuyPayActivity.class);
        intent.putExtra("BUY_TYPE", 3);
        intent.putExtra("BUY_ID", channelId);
        intent.putExtra("CHANNEL_ID", channelId);
        intent.putExtra("GRADE", GradePrefs.getGradeName());
        ActivityLauncher.startActivity2(getContext(), intent);
    }

    private void log(String content) {
        Logger.debug("ActionHelper", content);
    }


    /**
     * Holds the fields that navigate reads. Being Serializable lets it be stored in an Intent or
     * Bundle as an extra.
     */
    public static class ActionContent implements Serializable {

        public String actionType;
        //detail activity liveinfo 使用
        public int actionId;
        public String actionUrl;
        // liveList、vodList 使用
        public int actionClassId;
        public String actionCName;
        public int actionCid;

        /**
         * Used by navigate's debug log line when logging is enabled.
         */
        @Override
        public String toString() {
            return "ActionContent{" +
                    "actionType='" + actionType + '\'' +
                    ", actionId=" + actionId +
                    ", actionUrl='" + actionUrl + '\'' +
                    ", actionClassId=" + actionClassId +
                    ", actionCName='" + actionCName + '\'' +
                    ", actionCid=" + actionCid +
                    '}';
        }
    }

}
