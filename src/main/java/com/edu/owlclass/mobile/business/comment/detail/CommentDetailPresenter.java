/*
 * Fetches a comment with its replies through ReplyReq, hands it to the view, and lets the user add
 * or remove a star on the comment or on its first reply through StarReq. The parsed Comment is
 * kept and mutated in place after each successful star call, and then the view re-renders it.
 * starRequest also acts as an in-flight guard shared by both toggles, so only one star call runs
 * at a time. release cancels the load and any pending star call by their stored ids.
 */
package com.edu.owlclass.mobile.business.comment.detail;

import com.edu.owlclass.mobile.business.comment.model.Comment;
import com.edu.owlclass.mobile.business.comment.model.Reply;
import com.edu.owlclass.mobile.business.comment.model.TitleModel;
import com.edu.owlclass.mobile.data.api.ReplyReq;
import com.edu.owlclass.mobile.data.api.ReplyResp;
import com.edu.owlclass.mobile.data.api.StarReq;
import com.edu.owlclass.mobile.data.api.StarResp;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

public class CommentDetailPresenter implements CommentDetailContract.CommentPresenter {
    CommentDetailContract.CommentDetailView view;
    /**
     * These hold the ids returned by execute, which release uses to cancel. starRequest is
     * non-null from the moment a star call starts until one of its callbacks runs.
     */
    private String replyRequest;
    private String starRequest;
    /**
     * Null until the load succeeds, and both toggles return early while it is null.
     */
    Comment comment;
    /**
     * Kept for the star calls, which derive their target type from it.
     */
    private int commentType;

    public CommentDetailPresenter(CommentDetailContract.CommentDetailView view) {
        this.view = view;
    }

    @Override
    public void loadComment(int courseId, int id, int type) {
        this.commentType = type;
        replyRequest = new ReplyReq(id, type, courseId).execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String mark, Object data) {
                ReplyResp resp = (ReplyResp) data;
                comment = Comment.parseReply(resp);
                view.showComment(comment);

                TitleModel model = TitleModel.fromResp(resp);
                view.showTitle(model);
            }

            // A failed load leaves the screen unfilled and comment null, so later star taps are
            // ignored.
            @Override
            public void onHttpError(String mark, int code, HttpError error) {
            }
        }, ReplyResp.class);
    }

    @Override
    public void toggleCommentStar() {
        // Login is checked first, so a logged-out user is redirected even before the comment has
        // loaded.
        if (!UserManager.getInstance().isLogin()) {
            view.navigateToLogin();
            return;
        }
        // The tap is ignored when no comment is loaded, when its id is not positive, or when a
        // star call for either target is still pending.
        if (comment == null || comment.getId() <= 0 || starRequest != null) {
            return;
        }

        if (comment.isCanStar()) {
            // Comments use the odd type 2 * commentType - 1 and replies use the even type 2 *
            // commentType. For example, commentType 1 gives 1 and 2, and commentType 2 gives 3 and
            // 4.
            starRequest = new StarReq(comment.getId(), "add", 2 * commentType - 1)
                    .execute(new RequestEncoder() {
                        @Override
                        public void onHttpSuccess(String mark, Object data) {
                            // The guard is cleared first, so a later toggle can run even when the
                            // response reports the star as not applied.
                            starRequest = null;
                            // Local state changes only when the server reports success; for
                            // example, 5 stars become 6 and the comment can no longer be starred.
                            if (((StarResp) data).isStarStatus()) {
                                int commentStars = comment.getStars();
                                comment.setStars(commentStars + 1);
                                comment.setCanStar(false);
                                view.showComment(comment);
                            }
                        }

                        @Override
                        public void onHttpError(String mark, int code, HttpError error) {
                            starRequest = null;
                        }
                    }, StarResp.class);
        } else {
            // Removal mirrors adding: on success the count drops by one and starring is allowed
            // again.
            starRequest = new StarReq(comment.getId(), "del", 2 * commentType - 1)
                    .execute(new RequestEncoder() {
                        @Override
                        public void onHttpSuccess(String mark, Object data) {
                            starRequest = null;
                            if (((StarResp) data).isStarStatus()) {
                                int commentStars = comment.getStars();
                                comment.setStars(commentStars - 1);
                                comment.setCanStar(true);
                                view.showComment(comment);
                            }
                        }

                        @Override
                        public void onHttpError(String mark, int code, HttpError error) {
                            starRequest = null;
                        }
                    }, StarResp.class);
        }

    }

    @Override
    public void toggleResponseStar() {
        if (!UserManager.getInstance().isLogin()) {
            view.navigateToLogin();
            return;
        }
        // This toggle shares starRequest with the comment toggle, so a pending comment star also
        // blocks it.
        if (comment == null || comment.getReplies() == null || comment.getReplies().isEmpty() || starRequest != null) {
            return;
        }
        // Declared final so the callbacks update this exact Reply object, which is the first
        // element the view renders.
        final Reply reply = comment.getReplies().get(0);
        if (reply.isCanStar()) {
            starRequest = new StarReq(reply.getId(), "add", 2 * commentType)
                    .execute(new RequestEncoder() {
                        @Override
                        public void onHttpSuccess(String mark, Object data) {
                            starRequest = null;
                            if (((StarResp) data).isStarStatus()) {
                                int replyStars = reply.getStars();
                                reply.setStars(replyStars + 1);
                                reply.setCanStar(false);
                                // The whole comment is re-rendered because the reply lives inside
                                // it.
                                view.showComment(comment);
                            }
                        }

                        @Override
                        public void onHttpError(String mark, int code, HttpError error) {
                            starRequest = null;
                        }
                    }, StarResp.class);
        } else {
            starRequest = new StarReq(reply.getId(), "del", 2 * commentType)
                    .execute(new RequestEncoder() {
                        @Override
                        public void onHttpSuccess(String mark, Object data) {
                            starRequest = null;
                            if (((StarResp) data).isStarStatus()) {
                                int replyStars = reply.getStars();
                                reply.setStars(replyStars - 1);
                                reply.setCanStar(true);
                                view.showComment(comment);
                            }
                        }

                        @Override
                        public void onHttpError(String mark, int code, HttpError error) {
                            starRequest = null;
                        }
                    }, StarResp.class);
        }
    }

    @Override
    public void release() {
        // Cancels whichever load and star calls these ids refer to; the fields themselves are left
        // unchanged.
        HttpManager.getInstance().cancelById(replyRequest);
        HttpManager.getInstance().cancelById(starRequest);
    }


}
