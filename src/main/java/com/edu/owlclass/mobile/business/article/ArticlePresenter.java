/*
 * Presenter for an article screen that loads an article through ArticleReq, keeps the resulting
 * ArticleModel and pushes it to the view. Collect and star actions go through a one-second
 * debounce on a Handler, and doCollect or doStar sends a request only when the model differs from
 * the requested state. Each in-flight request's tag is kept in a field, so detach can cancel all
 * four and drop pending debounce messages. doCollect and doStar read article without a null check,
 * so loadArticle must have succeeded or setArticle been called before a debounced message fires.
 */
package com.edu.owlclass.mobile.business.article;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.edu.owlclass.mobile.business.article.model.ArticleModel;
import com.edu.owlclass.mobile.data.api.ArticleReq;
import com.edu.owlclass.mobile.data.api.ArticleResp;
import com.edu.owlclass.mobile.data.api.CollectReq;
import com.edu.owlclass.mobile.data.api.CollectResp;
import com.edu.owlclass.mobile.data.api.ShareReq;
import com.edu.owlclass.mobile.data.api.ShareResp;
import com.edu.owlclass.mobile.data.api.StarReq;
import com.edu.owlclass.mobile.data.api.StarResp;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.Share;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

public class ArticlePresenter implements ArticleContract.Presenter {

    private static final String TAG = "ArticlePresenter";
    /**
     * Separate message codes let removeMessages cancel a pending collect without touching a
     * pending star, and the reverse.
     */
    private static final int MSG_COLLECT = 1001;
    private static final int MSG_STAR = 1002;
    private ArticleContract.View2 view;
    private ArticleModel article;
    /**
     * Request tags returned by execute; an empty tag means the request is idle, and detach passes
     * each tag to cancelRequest.
     */
    private String articleRequest = "";
    private int articleId = 0;
    /**
     * Bound to the looper of the thread that builds the presenter, so debounced actions run there;
     * msg.obj carries the ActionType string.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COLLECT:
                    doCollect((String) msg.obj);
                    break;
                case MSG_STAR:
                    doStar((String) msg.obj);
                    break;
            }
        }
    };
    private String collectRequest = "";
    // Collect state the view shows after a toggle; null means the view follows the model.
    private Boolean collectShown = null;

    private String shareRequest = "";

    private String starRequest = "";

    public ArticlePresenter(ArticleContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadArticle(int id) {
        this.articleId = id;
        articleRequest = new ArticleReq(id).execute(new RequestEncoder() {

            @Override
            public void onHttpSuccess(String tag, Object t) {
                articleRequest = "";
                ArticleResp resp = (ArticleResp) t;
                // The model takes the id passed to loadArticle, and the raw response goes to
                // ArticleTracker so trackCourseClick can read the title later.
                article = ArticleModel.fromResp(resp, articleId);
                view.showArticle(article);
                ArticleTracker.setLatestResp(resp);
            }

            @Override
            public void onHttpError(String tag, int httpCode, HttpError error) {
                articleRequest = "";
                LogUtils.logInfo(TAG, "onHttpError: " + httpCode);
                // HTTP 204 gets its own message, and every other error code gets the generic one.
                if(httpCode == 204){
                    view.showError("该文章已下线");
                }else {
                    view.showError("请求数据出错，请稍后重试");
                }
            }
        }, ArticleResp.class);
    }

    @Override
    public void refresh() {

    }

    // Collect requests are debounced by one second.
    @Override
    public void scheduleCollect(@ActionType String action) {
        // Dropping the pending message means only the last action within one second is sent: add
        // at 0 ms and del at 400 ms send only del, at 1400 ms.
        handler.removeMessages(MSG_COLLECT);
        Message msg = new Message();
        msg.what = MSG_COLLECT;
        msg.obj = action;
        handler.sendMessageDelayed(msg, 1000);
    }

    private void doCollect(@ActionType final String action) {
        // Skips when the model already has the requested state (collected and add, or not
        // collected and del); any other action is always skipped, because one side reduces to
        // isCollect and the other to its negation. Clearing collectShown makes the next toggle
        // read the model again.
        if (article.isCollect == "add".equals(action) || !article.isCollect == "del".equals(action)) {
            LogUtils.logInfo(TAG, "not need req, isCollect: " + article.isCollect + ", action: " + action);
            collectShown = null;
            return;
        }
        collectRequest = new CollectReq(action, articleId).execute(new RequestEncoder() {

            @Override
            public void onHttpSuccess(String tag, Object t) {
                collectRequest = "";
                collectShown = null;
                // The model changes only when the server reports success, and the view is then
                // reset to the model either way, which undoes the immediate flip on failure.
                if (((CollectResp) t).status) {
                    article.isCollect = "add".equals(action);
                }
                view.setCollect(article.isCollect);
            }

            @Override
            public void onHttpError(String tag, int httpCode, HttpError error) {
                collectRequest = "";
                collectShown = null;
                // On error the view reverts to the unchanged model state.
                view.setCollect(article.isCollect);
            }
        }, CollectResp.class);
    }

    @Override
    public void share(SHARE_MEDIA media) {
        // Ignores taps while a share is in flight or before any article is set.
        if (!shareRequest.isEmpty() || article == null) {
            LogUtils.logInfo(TAG, "doShare shareTaskId not empty");
            return;
        }

        // WEIXIN maps to 2, WEIXIN_CIRCLE to 1, and any other platform to -1, compared through
        // toString.
        int platformType = -1;
        if (SHARE_MEDIA.WEIXIN.toString().equals(media.toString())) {
            platformType = 2;
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.toString().equals(media.toString())) {
            platformType = 1;
        }
        shareRequest = new ShareReq(articleId, 5, platformType).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String s, Object shareResp) {
                shareRequest = "";
                ShareResp share = (ShareResp) shareResp;
                // The server supplies title, subtitle, picture and link, and the platform is the
                // media the caller chose.
                Share.UmengShare.getInstance().shareWebTo(media, share.getTitle(), share.getSubtitle(), share.getPicUrl(), share.getActionUrl());
            }

            @Override
            public void onHttpError(String s, int i, HttpError httpError) {
                shareRequest = "";
                ToastUtils.show("分享失败");
            }
        }, ShareResp.class);
    }

    // Star requests are debounced by one second.
    @Override
    public void scheduleStar(int articleId, String action) {
        // Overwrites the id that doCollect, doStar and share send.
        this.articleId = articleId;
        handler.removeMessages(MSG_STAR);
        Message msg = new Message();
        msg.what = MSG_STAR;
        msg.obj = action;
        handler.sendMessageDelayed(msg, 1000);
    }

    @Override
    public void toggleCollect() {
        if (article == null) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            // The view flips at once, and the request follows after the one-second debounce in
            // scheduleCollect.
            boolean shown = collectShown != null ? collectShown : article.isCollect;
            collectShown = !shown;
            if (shown) {
                view.setCollect(false);
                scheduleCollect(ActionType.DEL);
            } else {
                view.setCollect(true);
                scheduleCollect(ActionType.ADD);
            }
        } else {
            view.showLogin();
        }
    }

    @Override
    public void toggleStar() {
        // The login check runs before the busy check, so a logged-out tap always shows login.
        if (!UserManager.getInstance().isLogin()) {
            view.showLogin();
            return;
        }

        // Only one star request runs at a time; the tag may be "" or null after completion, and
        // TextUtils.isEmpty treats both as idle.
        if(!TextUtils.isEmpty(starRequest) || article == null){
            return;
        }

        // canHitstar true means not yet starred, so add is sent; on success the count rises by one
        // and further adds are blocked.
        if(article.isCanHitstar()){
            starRequest = new StarReq(article.getId(), ActionType.ADD, 7).execute(new RequestEncoder() {

                @Override
                public void onHttpError(String s, int i, HttpError httpError) {
                    // On error the model and view are left unchanged.
                    starRequest = null;
                }

                @Override
                public void onHttpSuccess(String s, Object starResp) {
                    starRequest = null;
                    if(((StarResp) starResp).isStarStatus()){
                        int stars = article.getStars();
                        article.setStars(stars + 1);
                        article.setCanHitstar(false);
                        view.updateStats(article);
                    }
                }

            }, StarResp.class);
        }else {
            // Reverse of the add branch: on success the count drops by one and starring is allowed
            // again.
            starRequest = new StarReq(article.getId(), ActionType.DEL, 7).execute(new RequestEncoder() {

                @Override
                public void onHttpError(String s, int i, HttpError httpError) {
                    starRequest = null;
                }

                @Override
                public void onHttpSuccess(String s, Object starResp) {
                    starRequest = null;
                    if(((StarResp) starResp).isStarStatus()){
                        int stars = article.getStars();
                        article.setStars(stars - 1);
                        article.setCanHitstar(true);
                        view.updateStats(article);
                    }
                }
            }, StarResp.class);
        }
    }

    @Override
    public void setArticle(ArticleModel articleModel) {
        // Replaces the model without a request; toggleCollect, toggleStar and share stop returning
        // early once it is set.
        this.article = articleModel;
    }

    private void doStar(@ActionType String action){
        // add is skipped when canHitstar is false, and del when canHitstar is true; any other
        // action is always skipped, since the two sides then require opposite canHitstar values.
        if (!article.canHitstar == "add".equals(action) || article.canHitstar == "del".equals(action)) {
            LogUtils.logInfo(TAG, "not need req, canStar: " + article.canHitstar + ", action: " + action);
            return;
        }
        // Uses the articleId field set by scheduleStar, while toggleStar sends article.getId().
        starRequest = new StarReq(articleId, action, 8).execute(new RequestEncoder() {

            @Override
            public void onHttpSuccess(String tag, Object t) {
                starRequest = "";
                if (((StarResp) t).isStarStatus()) {
                    if (ActionType.ADD.equals(action)) {
                        article.setCanHitstar(false);
                        // The pre-increment updates the field and passes the new value, so the net
                        // change is +1.
                        article.setStars(++article.stars);
                    } else if (ActionType.DEL.equals(action)) {
                        article.setCanHitstar(true);
                        article.setStars(--article.stars);
                    }
                }
                // The view is refreshed even when the server reports no change.
                view.updateStats(article);
            }

            @Override
            public void onHttpError(String tag, int httpCode, HttpError error) {
                LogUtils.logInfo(TAG, "onHttpError: " + httpCode);
                starRequest = "";
                view.updateStats(article);
            }
        }, StarResp.class);
    }

    @Override
    public void detach() {
        HttpManager.getInstance().cancelRequest(starRequest);
        HttpManager.getInstance().cancelRequest(shareRequest);
        HttpManager.getInstance().cancelRequest(collectRequest);
        HttpManager.getInstance().cancelRequest(articleRequest);
        // Removing all messages stops debounced collect or star actions from running after detach.
        handler.removeCallbacksAndMessages(null);
    }

}
