/*
 * Loads an activity's details over HTTP, turns them into an AdModel for the page view, and fetches
 * share content for the Umeng share helper. share does nothing until loadActiveInfo has stored a
 * response. Request ids are kept so cancelRequests can abort them, and the share id also marks a
 * share as busy.
 */
package com.edu.owlclass.mobile.business.active;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.business.active.model.AdModel;
import com.edu.owlclass.mobile.data.api.ActiveInfoReq;
import com.edu.owlclass.mobile.data.api.ActiveInfoRespUncheck;
import com.edu.owlclass.mobile.data.api.ShareReq;
import com.edu.owlclass.mobile.data.api.ShareResp;
import com.edu.owlclass.mobile.data.user.H5UserModel;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.AppConfigHolder.VideoContentManager;
import com.edu.owlclass.mobile.utils.Share.UmengShare;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.edu.owlclass.mobile.utils.UrlUtils;
import com.google.gson.Gson;
import com.lordara.base.util.CryptoHelper;
import com.lordara.base.util.NetworkUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;

public class ActivePresenter implements ActiveContract.ShareListener {
    private String pendingRequestId;
    private String activeInfoRequestId;
    private String shareRequestId;

    private ActiveContract.ActiveView view;
    private AdModel adModel;
    private ActiveInfoRespUncheck activeInfo;

    public ActivePresenter(ActiveContract.ActiveView view) {
        this.view = view;
    }

    /**
     * Passes every stored request id to HttpManager for cancellation, whether or not that request
     * is still running.
     */
    public void cancelRequests() {
        HttpManager.getInstance().cancelById(pendingRequestId);
        HttpManager.getInstance().cancelById(activeInfoRequestId);
        HttpManager.getInstance().cancelById(shareRequestId);
    }

    @Override
    public void loadActiveInfo(int id) {
        // Without a connection the view shows its network error, and no request or loading state
        // starts.
        if (!NetworkUtils.isConnected(MainApplicationLike.getContext())) {
            view.showNetError();
            return;
        }
        view.showLoading();

        ActiveInfoReq req = new ActiveInfoReq(id);
        activeInfoRequestId = req.execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String url, Object resp) {
                view.hideLoading();
                activeInfo = (ActiveInfoRespUncheck) resp;
                adModel = AdModel.fromResp(activeInfo);
                // The user becomes an H5UserModel, is serialized with Gson behind a fixed prefix,
                // is processed by CryptoHelper and is added as parameter e. Non-H5 models, or a
                // logged-out state, leave h5Url unchanged.
                if (adModel.isH5() && UserManager.getInstance().isLogin()) {//H5 页面附带加密后的用户信息
                    H5UserModel model = H5UserModel.fromUser(UserManager.getInstance().getUser());
                    String encryptString = CryptoHelper.decipherText(true, "SALT_PLACEHOLDER" + new Gson().toJson(model), 32);
                    adModel.h5Url = UrlUtils.appendParam(adModel.h5Url, "e="+encryptString);
                }

                // VideoContentManager's list is replaced with a one-element list holding this
                // model before showAd is called.
                List<AdModel> models = new ArrayList<>();
                models.add(adModel);
                VideoContentManager.getInstance().setVideos(models);
                view.showAd(adModel);
            }

            @Override
            public void onHttpError(String url, int errorCode, HttpError error) {
                view.showLoadError();
            }
        }, ActiveInfoRespUncheck.class);
    }

    @Override
    public void share(SHARE_MEDIA social) {
        // A non-null shareRequestId means a share request is in flight, so repeated taps are
        // ignored until a callback clears it. Without loaded activeInfo there is no id to share.
        if (shareRequestId != null) return;
        if (activeInfo == null) return;
        // Platform code sent to the server: WEIXIN gives 2, WEIXIN_CIRCLE gives 1, and any other
        // platform keeps -1. Platforms are compared by their toString values.
        int type = -1;
        if (SHARE_MEDIA.WEIXIN.toString().equals(social.toString())) {
            type = 2;
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.toString().equals(social.toString())) {
            type = 1;
        }

        shareRequestId = new ShareReq(activeInfo.id, 3, type).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String url, Object result) {
                // Clearing the id first lets the next tap share again. The server's title,
                // subtitle, picture and action URL become the shared web page.
                shareRequestId = null;
                ShareResp resp = (ShareResp) result;
                UmengShare.getInstance().shareWebTo(
                        social,
                        resp.getTitle(),
                        resp.getSubtitle(),
                        resp.getPicUrl(),
                        resp.getActionUrl());
            }

            @Override
            public void onHttpError(String url, int errorCode, HttpError error) {
                // The id is cleared on failure too; otherwise share would stay blocked.
                shareRequestId = null;
                ToastUtils.show("\u5206\u4eab\u5931\u8d25");
            }
        }, ShareResp.class);
    }
}
