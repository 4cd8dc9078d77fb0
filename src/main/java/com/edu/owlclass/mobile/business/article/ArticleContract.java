/*
 * Defines the two sides of the article screen: the view that shows the article, stats, collect
 * state, errors and login prompt, and the presenter that loads the article and handles star,
 * collect, share and teardown.
 */
package com.edu.owlclass.mobile.business.article;

import com.edu.owlclass.mobile.business.article.model.ArticleModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ArticleContract {

    /**
     * Implemented by ArticleActivity.
     */
    interface View2 {
        void showArticle(ArticleModel resp);

        void setPresenter(Presenter presenter);

        void showError(String error);

        void setCollect(boolean collect);

        void updateStats(ArticleModel article);

        void showLogin();
    }

    /**
     * Its toggle methods flip the current star and collect state.
     */
    interface Presenter {
        void refresh();

        void loadArticle(int articleId);

        void scheduleStar(int articleId, String action);

        void setArticle(ArticleModel article);

        void share(SHARE_MEDIA share_media);

        void scheduleCollect(String action);

        void detach();

        void toggleCollect();

        void toggleStar();
    }

}
