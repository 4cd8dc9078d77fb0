/*
 * Fetches a target's comments in pages and holds them in one in-memory list, and sends the whole
 * list to the view after every change. refreshComments stores targetId and sourceType, and every
 * later request reuses them. Starring, unstarring and submitting first check login and send the
 * view to its login prompt when the user is signed out. The starCall and submitCall handles are
 * non-null while a request is in flight, so only one star request and one submit run at a time.
 * Local star counts and the local list change only when the server response reports success.
 */
package com.edu.owlclass.mobile.business.comment;

import android.text.TextUtils;

import com.edu.owlclass.mobile.business.comment.model.Comment;
import com.edu.owlclass.mobile.business.comment.model.Reply;
import com.edu.owlclass.mobile.data.api.CommentReq;
import com.edu.owlclass.mobile.data.api.CommentResp;
import com.edu.owlclass.mobile.data.api.StarReq;
import com.edu.owlclass.mobile.data.api.StarResp;
import com.edu.owlclass.mobile.data.api.SubviewReq;
import com.edu.owlclass.mobile.data.api.SubviewResp;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.ArrayList;
import java.util.List;

public class CommentPresenter implements CommentContract.CommentPresenter{

    private static final String TAG = "CommentPresenter";
    private static final int PAGE_SIZE = 10;

    /**
     * The view receives every list update and the login, loading and comment-added signals.
     */
    CommentContract.CommentView view;
    private int targetId;
    /**
     * Shared by the comment and reply toggles, so a pending star on either blocks both until its
     * callback clears it.
     */
    private String starCall;
    private String submitCall;
    private String commentCall;
    /**
     * Indexes here match the positions that the star toggles receive, which the adapter gives
     * without its header offset.
     */
    private List<Comment> comments = new ArrayList<>();

    private int sourceType;

    public CommentPresenter(CommentContract.CommentView view) {
        this.view = view;
    }

    @Override
    public void refreshComments(int targetId, int sourceType) {
        this.targetId = targetId;
        this.sourceType = sourceType;
        // The second argument is the number of comments already held, so a refresh always asks for
        // the first PAGE_SIZE items starting at 0.
        commentCall = new CommentReq(this.targetId,0,PAGE_SIZE, sourceType,0)
                .execute(new RequestEncoder() {
                    @Override
                    public void onHttpSuccess(String url, Object response) {
                        // Replaces the list instead of appending to it, so a refresh drops any
                        // pages loaded earlier.
                        comments = Comment.parseComments((CommentResp) response);
                        view.showComments(comments);
                    }

                    @Override
                    public void onHttpError(String url, int code, HttpError error) {
                        // On failure the view is shown the list as it was before the refresh.
                        view.showComments(comments);
                    }
                },CommentResp.class);
    }

    @Override
    public void loadMoreComments() {
        // The offset is the current list size. For example, with 10 comments held, the request
        // starts at 10. Comments added locally by submitComment also raise this count.
        commentCall = new CommentReq(targetId,comments.size(),PAGE_SIZE, sourceType,0)
                .execute(new RequestEncoder() {
                    @Override
                    public void onHttpSuccess(String url, Object response) {
                        // Called on both success and error, so the loading indicator is always
                        // dismissed.
                        view.hideLoading();
                        List<Comment> cmts = Comment.parseComments((CommentResp) response);
                        comments.addAll(cmts);
                        view.showComments(comments);
                    }

                    @Override
                    public void onHttpError(String url, int code, HttpError error) {
                        view.hideLoading();
                    }
                },CommentResp.class);
    }

    /**
     * Stars or unstars the comment at position.
     */
    @Override
    public void toggleCommentStar(int position) {
        // Login is checked before the position, so a signed-out user gets the login prompt even
        // for an out-of-range tap.
        if (!UserManager.getInstance().isLogin()){
            view.showLogin();
            return;
        }
        if (position >= comments.size()) return;
        // Taps are dropped while any star request is pending, which prevents double counting.
        if (starCall != null) return;

        final Comment comment = comments.get(position);
        int commentId = comment.getId();
        // Comments with a non-positive id are never sent to the server.
        if (commentId <= 0) return;
        // Comments and replies use different catalog ids. For example, targetId 7 gives 13 here,
        // and the reply toggle gives 14.
        int catalogId = targetId*2-1; // 乘以2：1代表评论，2代表回复
        if (comment.isCanStar()){ // 点赞
            starCall = new StarReq(commentId,"add",catalogId).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String url, Object response) {
                    // Cleared first, on success and in onHttpError, so the next tap can proceed
                    // whatever the response says.
                    starCall = null;
                    // The count and flag change only when the server confirms. Otherwise the row
                    // keeps its old state.
                    if (((StarResp) response).isStarStatus()){
                        int stars = comment.getStars();
                        comment.setStars(stars+1);
                        comment.setCanStar(false);
                        view.showComments(comments);
                    }
                }

                @Override
                public void onHttpError(String url, int code, HttpError error) {
                    starCall = null;
                }
            },StarResp.class);
        } else { // 取消赞
            starCall = new StarReq(commentId,"del",catalogId).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String url, Object response) {
                    starCall = null;
                    if (((StarResp) response).isStarStatus()){
                        int stars = comment.getStars();
                        comment.setStars(stars-1);
                        comment.setCanStar(true);
                        view.showComments(comments);
                    }
                }

                @Override
                public void onHttpError(String url, int code, HttpError error) {
                    starCall = null;
                }
            },StarResp.class);
        }
    }

    /**
     * Stars or unstars the first reply of the comment at position.
     */
    @Override
    public void toggleReplyStar(int position) {
        if (!UserManager.getInstance().isLogin()){
            view.showLogin();
            return;
        }
        if (position >= comments.size()) return;
        if (starCall != null) return;

        final Comment comment = comments.get(position);
        // Only the first reply is handled, which matches the single reply the adapter displays.
        final Reply reply = comment.getReplies().get(0);
        int catalogId = targetId*2;
        if (reply.isCanStar()){ // 点赞
            starCall = new StarReq(reply.getId(),"add",catalogId).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String url, Object response) {
                    starCall = null;
                    if (((StarResp) response).isStarStatus()){
                        int stars = reply.getStars();
                        reply.setStars(stars+1);
                        reply.setCanStar(false);
                        view.showComments(comments);
                    }
                }

                @Override
                public void onHttpError(String url, int code, HttpError error) {
                    starCall = null;
                }
            },StarResp.class);
        } else { // 取消赞
            starCall = new StarReq(reply.getId(),"del",catalogId).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String url, Object response) {
                    starCall = null;
                    if (((StarResp) response).isStarStatus()){
                        int stars = reply.getStars();
                        reply.setStars(stars-1);
                        reply.setCanStar(true);
                        view.showComments(comments);
                    }
                }

                @Override
                public void onHttpError(String url, int code, HttpError error) {
                    starCall = null;
                }
            },StarResp.class);
        }
    }

    @Override
    public void submitComment(final String content) {
        if (!UserManager.getInstance().isLogin()){
            view.showLogin();
            return;
        }
        // Null or empty text is ignored without telling the view.
        if (TextUtils.isEmpty(content)) return;
        if (submitCall != null) return;

        LogUtils.logInfo(TAG,"submitComment: "+ content);

        submitCall = new SubviewReq(targetId,content, sourceType)
                .execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String url, Object response) {
                // On success a local Comment is built from the current user's profile. No id is
                // set on it here, and the server list is not reloaded.
                if (((SubviewResp) response).isStatus()){
                    UserModel model = UserManager.getInstance().getUser();
                    Comment comment = new Comment();
                    comment.setHeadPic(model.getPic());
                    comment.setContent(content);
                    comment.setUserName(model.getName());
                    comment.setStars(0);
                    // Converts milliseconds to whole seconds since the epoch.
                    comment.setTimestamp(System.currentTimeMillis()/1000);

                    // The newest comment is inserted at index 0, so it appears first.
                    comments.add(0,comment);
                    view.showComments(comments);
                    view.onCommentAdded();
                    ToastUtils.show("评论提交成功");
                }
                // Cleared whether or not the status was true, so a rejected submit can be retried.
                submitCall = null;
            }

            @Override
            public void onHttpError(String url, int code, HttpError error) {
                submitCall = null;
            }
        },SubviewResp.class);
    }

}
