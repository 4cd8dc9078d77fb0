/*
 * Sends the article detail HTTP requests and exposes their results. loadArticle, updateCollect and
 * updateStar each return a new MutableLiveData. It starts in the loading state and later receives
 * one success or error Resource from the request callback. share returns nothing: it passes the
 * server's share content to the Umeng share helper and shows a toast on failure. shareTaskId keeps
 * a second share request from starting while one is pending.
 */
package com.edu.owlclass.mobile.business.article_detail;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.ArticleReq;
import com.edu.owlclass.mobile.data.api.ArticleResp;
import com.edu.owlclass.mobile.data.api.CollectReq;
import com.edu.owlclass.mobile.data.api.CollectResp;
import com.edu.owlclass.mobile.data.api.ShareReq;
import com.edu.owlclass.mobile.data.api.ShareResp;
import com.edu.owlclass.mobile.data.api.StarReq;
import com.edu.owlclass.mobile.data.api.StarResp;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.Share;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.lordara.base.util.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

public class ArticleDetailViewModel extends AndroidViewModel {

    public static final String TAG = ArticleDetailViewModel.class.getSimpleName();


    // ================== http 请求参数 ==================
    private final static int HTTP_NO_CONTENT = 204;//内容不存在
    //文章类型
    private static final int ARTICLE_TYPE = 8;

    /**
     * Holds the value returned by the pending share request's execute; both callbacks reset it to
     * an empty string, and a non-empty value makes share return at once.
     */
    private String shareTaskId;

    public ArticleDetailViewModel(Application app) {
        super(app);
    }

    /**
     * 加载文章内容
     */
    public MutableLiveData<Resource<ArticleResp>> loadArticle(int articleId) {
        final MutableLiveData<Resource<ArticleResp>> result = new MutableLiveData<>();
        // setValue is the main-thread LiveData setter, so both this call and the callbacks below
        // expect the main thread.
        result.setValue(Resource.<ArticleResp>loading(null));
        ArticleReq req = new ArticleReq(articleId);
        RequestEncoder encoder = new RequestEncoder() {
            @Override
            public void onHttpSuccess(String tag, Object object) {
                ArticleResp resp = (ArticleResp) object;
                result.setValue(Resource.success(resp));
            }

            @Override
            public void onHttpError(String tag, int responseCode, HttpError error) {
                if (responseCode == HTTP_NO_CONTENT) {
                    result.setValue(Resource.<ArticleResp>success(null));
                } else {
                    // Errors other than 204 carry null data and pass the request tag as the
                    // message.
                    result.setValue(Resource.<ArticleResp>error(null, tag));

                }
            }
        };
        req.execute(encoder, ArticleResp.class);
        return result;
    }

    /**
     * 收藏/取消收藏
     */
    public MutableLiveData<Resource<Boolean>> updateCollect(boolean isCollect, int articleId) {
        final MutableLiveData<Resource<Boolean>> result = new MutableLiveData<>();
        result.setValue(Resource.loading(false));
        // A collected article sends "del", otherwise "add".
        String action = isCollect ? "del" : "add";
        CollectReq req = new CollectReq(action, articleId);
        RequestEncoder encoder = new RequestEncoder() {
            @Override
            public void onHttpSuccess(String tag, Object object) {
                CollectResp resp = (CollectResp) object;
                // The data is the server's status flag, which the activity uses to choose a
                // success or failure toast.
                result.setValue(Resource.success(resp.status));
            }

            @Override
            public void onHttpError(String tag, int responseCode, HttpError error) {

                result.setValue(Resource.<Boolean>error(false, tag));
            }
        };
        req.execute(encoder, CollectResp.class);
        return result;
    }

    /**
     * 获取分享信息
     */
    public void share(int articleId, final SHARE_MEDIA media) {
        if (!StringUtils.isEmpty(shareTaskId)) {
            LogUtils.logInfo(TAG, "doShare shareTaskId not empty");
            return;
        }
        // Maps the chosen platform by string comparison: WeChat friends gives 2, WeChat Moments
        // gives 1, and any other platform keeps -1.
        int shareMode = -1;//分享方式 1-wechat_circle;2-wechat_friend
        if (SHARE_MEDIA.WEIXIN.toString().equals(media.toString())) {
            shareMode = 2;
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.toString().equals(media.toString())) {
            shareMode = 1;
        }

        ShareReq req = new ShareReq(articleId, 5, shareMode);
        RequestEncoder encoder = new RequestEncoder() {
            @Override
            public void onHttpSuccess(String tag, Object object) {
                // Cleared before sharing so that a later share can start again.
                shareTaskId = "";
                ShareResp shareResp = (ShareResp) object;
                Share.UmengShare umengShare = Share.UmengShare.getInstance();
                umengShare.shareWebTo(media, shareResp.getTitle(), shareResp.getSubtitle(), shareResp.getPicUrl(), shareResp.getActionUrl());
            }

            @Override
            public void onHttpError(String tag, int responseCode, HttpError error) {
                shareTaskId = "";
                ToastUtils.show("分享失败");
            }
        };
        shareTaskId = req.execute(encoder, ShareResp.class);
    }

    /**
     * 点赞
     */
    public MutableLiveData<Resource<Boolean>> updateStar(int articleId, boolean isStarred) {
        final MutableLiveData<Resource<Boolean>> result = new MutableLiveData<>();
        result.setValue(Resource.loading(false));
        // Already starred sends "del", otherwise "add".
        String action = isStarred ? "del" : "add";
        StarReq req = new StarReq(articleId, action, ARTICLE_TYPE);
        RequestEncoder encoder = new RequestEncoder() {
            @Override
            public void onHttpSuccess(String tag, Object object) {
                StarResp resp = (StarResp) object;
                // The activity flips its own star flag on any success and does not read this
                // value.
                result.setValue(Resource.success(resp.isStarStatus()));
            }

            @Override
            public void onHttpError(String tag, int responseCode, HttpError error) {
                result.setValue(Resource.<Boolean>error(false, tag));
            }
        };
        req.execute(encoder, StarResp.class);
        return result;
    }
}
