/*
 * A comment adapter whose hasHeader answers false, so the base adapter is told there is no header
 * row.
 */
package com.edu.owlclass.mobile.business.article.adapter;

import com.edu.owlclass.mobile.business.comment.adapter.CommentAdapter;

public class NoHeaderCommentAdapter extends CommentAdapter {
    @Override
    protected boolean hasHeader() {
        return false;
    }
}
