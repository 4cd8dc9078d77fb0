/*
 * Shows the comment list under a web article and lets the user star the article through the
 * adapter. createAdapter builds the adapter. loadArguments then reads the article from the
 * arguments, creates the presenter and hands the article to both. Star taps are logged and passed
 * to the presenter, and updated stats come back through updateStats to refresh the adapter.
 */
package com.edu.owlclass.mobile.business.article.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.edu.owlclass.mobile.business.article.ArticleContract;
import com.edu.owlclass.mobile.business.article.ArticlePresenter;
import com.edu.owlclass.mobile.business.article.ArticleTracker;
import com.edu.owlclass.mobile.business.article.adapter.WebArticleCommentAdapter;
import com.edu.owlclass.mobile.business.article.model.ArticleModel;
import com.edu.owlclass.mobile.business.comment.CommentFragment;
import com.edu.owlclass.mobile.business.comment.adapter.CommentAdapter;

/**
 * 评论列表
 */

public class WebArticleCommentFragment extends CommentFragment implements ArticleContract.View2 {


    ArticleModel article;
    ArticleContract.Presenter articlePresenter;
    WebArticleCommentAdapter commentAdapter;

    @Override
    protected CommentAdapter createAdapter() {
        commentAdapter = new WebArticleCommentAdapter();
        return commentAdapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void loadArguments() {
        super.loadArguments();

        // The arguments come from newInstance, which stores the model under the same key.
        Bundle bundle = getArguments();
        article = (ArticleModel) bundle.get("ARTICLE_MODEL");

        // The new presenter is not kept here. articlePresenter is set only through setPresenter,
        // and the next line needs that to have happened.
        new ArticlePresenter(this);
        articlePresenter.setArticle(article);
        // commentAdapter must already exist from createAdapter.
        commentAdapter.setArticle(article);
        commentAdapter.setStarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCollectClick(v);
            }
        });
    }

    private void onCollectClick(View v) {
        if (article == null) return;

        // The star's selected state is read before toggling, so tapping a selected star is logged
        // as a cancel.
        if (v.isSelected()) { //取消收藏
            ArticleTracker.trackCancelLikeClick(article.title);
        } else {
            //点击收藏图标统计
            ArticleTracker.trackLikeClick(article.title);
        }

        articlePresenter.toggleStar();
    }

    @Override
    protected int getCommentType() {
        return 2;
    }

    public static Fragment newInstance(ArticleModel articleModel) {
        WebArticleCommentFragment fragment = new WebArticleCommentFragment();
        Bundle args = new Bundle();
        args.putInt("id", articleModel.getId());
        args.putSerializable("ARTICLE_MODEL", articleModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showArticle(ArticleModel article) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void setPresenter(ArticleContract.Presenter presenter) {
        this.articlePresenter = presenter;
    }

    @Override
    public void updateStats(ArticleModel article) {
        commentAdapter.setArticleAndRefresh(article);
    }

    @Override
    public void setCollect(boolean isCollect) {

    }
}
