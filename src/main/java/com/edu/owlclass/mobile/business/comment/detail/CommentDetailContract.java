/*
 * Pairs the comment detail screen with its presenter: the view receives the title, the comment and
 * login prompts, while the presenter loads data, toggles stars and cancels its work on release.
 */
package com.edu.owlclass.mobile.business.comment.detail;

import com.edu.owlclass.mobile.base.BasePageCallback;
import com.edu.owlclass.mobile.business.comment.model.Comment;
import com.edu.owlclass.mobile.business.comment.model.TitleModel;

public interface CommentDetailContract {
    interface CommentDetailView extends BasePageCallback {

        void showTitle(TitleModel title);

        void showComment(Comment comment);

        void navigateToLogin();
    }

    interface CommentPresenter {
        void loadComment(int courseId, int id, int type);

        void toggleCommentStar();

        void toggleResponseStar();

        void release();
    }
}
