/*
 * Defines the two sides of the comment screen. The view shows comments, confirms that a comment
 * was added and asks the user to log in. The presenter loads, pages, stars and submits comments.
 */
package com.edu.owlclass.mobile.business.comment;

import com.edu.owlclass.mobile.base.BasePageCallback;
import com.edu.owlclass.mobile.business.comment.model.Comment;

import java.util.List;

public interface CommentContract {
    interface CommentView extends BasePageCallback {
        void showComments(List<Comment> comments);

        void onCommentAdded();

        void showLogin();
    }

    interface CommentPresenter {
        void refreshComments(int commentType, int typeId);

        void loadMoreComments();

        void toggleCommentStar(int position);

        void submitComment(String comment);

        void toggleReplyStar(int position);
    }
}
