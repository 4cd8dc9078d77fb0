/*
 * Loads a live course's detail and keeps the last successful result, which later share requests
 * need for the course id. The first successful load reports a detail-page event at once. After
 * that, the resume-annotated method reports the event again from the stored result. It also sends
 * signup requests and share requests, and for shares it hands the server's title, subtitle,
 * picture and action link to the Umeng share call.
 */
package com.edu.owlclass.mobile.business.home.live.course;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.edu.owlclass.mobile.data.api.LiveCourseDetailReq;
import com.edu.owlclass.mobile.data.api.LiveCourseDetailResp;
import com.edu.owlclass.mobile.data.api.LiveCourseSignupReq;
import com.edu.owlclass.mobile.data.api.LiveCourseSignupResp;
import com.edu.owlclass.mobile.data.api.ShareReq;
import com.edu.owlclass.mobile.data.api.ShareResp;
import com.edu.owlclass.mobile.data.viewmodel.BaseOwlViewModel;
import com.edu.owlclass.mobile.data.viewmodel.callback.DelegatingRequestCallback;
import com.edu.owlclass.mobile.data.viewmodel.callback.RequestCallback;
import com.edu.owlclass.mobile.data.viewmodel.callback.SimpleRequestCallback;
import com.edu.owlclass.mobile.tracking.CourseEvents;
import com.edu.owlclass.mobile.utils.Share;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalnotix.base.http.request.error.HttpError;

public class LiveCourseDetailViewModel extends BaseOwlViewModel {

    private static final String TAG = "#LiveCourseDetailViewModel";
    /**
     * Starts true and is cleared on the first successful load, so the immediate report happens
     * only once per ViewModel.
     */
    private boolean reportPending = true;
    private LiveCourseDetailResp detailResp;

    public LiveCourseDetailViewModel(Application application) {
        super(application);
    }

    public void loadDetail(int courseId, RequestCallback<LiveCourseDetailResp> callback) {
        requestIfNotRunning(true, new LiveCourseDetailReq(courseId).setRequestAssertData(false),
                LiveCourseDetailResp.class,
                new DelegatingRequestCallback<LiveCourseDetailResp>(callback) {
                    @Override
                    public void onSuccess(LiveCourseDetailResp data) {
                        // The result is stored before the caller's callback runs, so code in that
                        // callback can already call share.
                        detailResp = data;
                        super.onSuccess(data);
                        if (reportPending) {
                            reportPending = false;
                            reportShowLiveCourseDetailAty();
                        }
                    }
                });
    }

    /**
     * Runs on each ON_RESUME when this object is registered as a lifecycle observer. It reports
     * nothing until a detail has loaded.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void reportShowLiveCourseDetailAty() {
        // Reading the field into a local keeps the null check and the report on the same object.
        LiveCourseDetailResp resp = detailResp;
        if (resp != null) {
            CourseEvents.reportCourseDetail(resp);
        }
    }

    public void signup(int cid, int clid, RequestCallback<LiveCourseSignupResp> callback) {
        requestIfNotRunning(true, new LiveCourseSignupReq(cid, clid), LiveCourseSignupResp.class, callback);
    }

    /**
     * Needs a detail to have loaded first, because it reads detailResp.cid. The platform is
     * matched by its toString value: WEIXIN maps to 2, WEIXIN_CIRCLE maps to 1, and any other
     * platform is sent as -1.
     */
    public void share(final SHARE_MEDIA share_media) {

        int shareApp = -1;
        if (SHARE_MEDIA.WEIXIN.toString().equals(share_media.toString())) {//微信

            shareApp = 2;
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.toString().equals(share_media.toString())) {//朋友圈

            shareApp = 1;
        }

        requestIfNotRunning(true, new ShareReq(detailResp.cid, 6, shareApp), ShareResp.class,
                new SimpleRequestCallback<ShareResp>() {
            @Override
            public void onSuccess(ShareResp shareResp) {
                Share.UmengShare.getInstance().shareWebTo(share_media, shareResp.getTitle(),
                        shareResp.getSubtitle(), shareResp.getPicUrl(), shareResp.getActionUrl());
            }

            @Override
            public void onError(HttpError error) {
                // On a failed request only a toast with the error code is shown, and nothing is
                // shared.
                ToastUtils.show("分享失败 : " + error.getCode());
            }
        });

    }
}
