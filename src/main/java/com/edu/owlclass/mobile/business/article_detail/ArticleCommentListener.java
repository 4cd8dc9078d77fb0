/*
 * Single callback the article page implements to open its comment-writing dialog.
 */
package com.edu.owlclass.mobile.business.article_detail;

public interface ArticleCommentListener {
    void showCommentDialog();
}
