/*
 * Drives the meal screen. loadMeal fetches the meal detail, keeps the raw response, converts it
 * into a MealModel and a MealItem list, and pushes both to the view. Later clicks and the
 * post-purchase refresh reuse that cached state, so onBuyClick, onCourseClick and shareMeal act on
 * the last successful load, and onCourseClick and refreshAfterPurchase expect one to have
 * happened. Share requests run one at a time, tracked through shareRequestId. Detail request ids
 * are collected so that cancelRequests can cancel them.
 */
package com.edu.owlclass.mobile.business.meal;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.business.meal.model.MealItem;
import com.edu.owlclass.mobile.business.meal.model.MealModel;
import com.edu.owlclass.mobile.data.api.MealDetailReq;
import com.edu.owlclass.mobile.data.api.MealDetailResp;
import com.edu.owlclass.mobile.data.api.ShareReq;
import com.edu.owlclass.mobile.data.api.ShareResp;
import com.edu.owlclass.mobile.data.bean.MealBean;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.edu.owlclass.mobile.utils.social.UmengShare;
import com.lordara.base.util.NetworkUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;

public class MealPresenterImpl implements MealContract.MealPresenter {
    MealContract.MealView view;
    private MealModel meal;
    /**
     * onCourseClick indexes this list and mealDetail.getList() with the same position, so the two
     * must stay in the same order.
     */
    private List<MealItem> courses;
    private MealDetailResp mealDetail;
    /**
     * Non-null while a share request is pending; shareMeal ignores new shares until either
     * callback resets it.
     */
    private String shareRequestId;
    /**
     * Holds the ids of detail requests only, which cancelRequests cancels together.
     */
    private List<String> requestIds = new ArrayList<>();

    public MealPresenterImpl(MealContract.MealView view) {
        this.view = view;
    }


    @Override
    public void loadMeal(int mealId) {
        // Without a connection no request is sent and no loading indicator appears; only the error
        // layer is shown.
        if (!NetworkUtils.isConnected(MainApplicationLike.getContext())) {
            view.showNetError();
            return;
        }
        view.showLoading();
        String requestId = new MealDetailReq(mealId)
                .execute(new RequestEncoder() {
                    @Override
                    public void onHttpSuccess(String s, Object o) {
                        // Loading is hidden first on both the success and the error path, so the
                        // indicator does not stay up after a response.
                        view.hideLoading();
                        mealDetail = (MealDetailResp) o;
                        meal = MealModel.fromResponse(mealDetail);
                        courses = MealItem.fromDetailResp(mealDetail);
                        // The header is set before the course list, and showCourses then redraws
                        // the whole grid.
                        view.showMeal(meal);
                        view.showCourses(courses);
                        MealTracker.setMealDetail(mealDetail);
                        MealTracker.trackBuyStatus(mealDetail.getName(), mealDetail.getSource(), mealDetail.getGrade(),
                                mealDetail.getBuyStatusString());
                    }

                    @Override
                    public void onHttpError(String s, int i, HttpError httpError) {
                        view.hideLoading();
                        view.showNetError();
                    }
                }, MealDetailResp.class);
        // The id returned by execute is recorded so the request can be cancelled later.
        requestIds.add(requestId);
    }

    @Override
    public void onBuyClick() {
        // Only buy status 0 leads to the purchase screen; mealDetail is set in the same success
        // callback as meal, so it is non-null here.
        if (meal != null && meal.getBuyStatus() == 0) {
            MealTracker.trackBuyClick(mealDetail.getName(), mealDetail.getSource(), mealDetail.getGrade());
            view.navigateToBuy(meal);
        }
    }

    @Override
    public void refreshAfterPurchase() {
        // Marks the cached meal as bought with status 1, so the header shows the bought image and
        // onBuyClick stops navigating; no request is sent.
        meal.setCanBuy(false);
        meal.setBuyStatus(1);
        view.showMeal(meal);
    }

    @Override
    public void onCourseClick(int position) {
        // position is a course index from the adapter with the header already removed; it selects
        // the raw entry for tracking and the converted item for the course id.
        MealBean item = mealDetail.getList().get(position);
        MealTracker.trackCourseClick(mealDetail.getName(), mealDetail.getSource(), item.name, item.isGift,
                item.bookVersion, mealDetail.getGrade());
        MealItem mealItem = courses.get(position);
        view.navigateToCourse(mealItem.courseId);
    }

    @Override
    public void shareMeal(final SHARE_MEDIA shareMedia) {
        // Only one share request runs at a time, so a second pick while one is pending is dropped.
        if (shareRequestId != null) {
            return;
        }
        if (mealDetail == null) {
            return;
        }
        // Platforms are compared by their string form: WEIXIN maps to 2, WEIXIN_CIRCLE maps to 1,
        // and any other platform keeps -1.
        int shareType = -1;
        if (SHARE_MEDIA.WEIXIN.toString().equals(shareMedia.toString())) {
            shareType = 2;
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.toString()
                .equals(shareMedia.toString())) {
            shareType = 1;
        }
        shareRequestId = new ShareReq(mealDetail.mealId, 2, shareType)
                .execute(new RequestEncoder() {
                    @Override
                    public void onHttpSuccess(String s, Object o) {
                        // Reset before sharing, so a later share can start even if the share call
                        // throws.
                        shareRequestId = null;
                        ShareResp resp = (ShareResp) o;
                        UmengShare.getInstance().shareWebTo(
                                shareMedia, resp.getTitle(), resp.getSubtitle(), resp.getPicUrl(), resp.getActionUrl());

                    }

                    @Override
                    public void onHttpError(String s, int i, HttpError httpError) {
                        shareRequestId = null;
                        ToastUtils.show("分享失败");
                    }
                }, ShareResp.class);
    }

    @Override
    public void cancelRequests() {
        // Cancels each recorded detail request by id; share requests are not in this list.
        for (String request : requestIds) {
            HttpManager.getInstance().cancelById(request);
        }
    }

}
