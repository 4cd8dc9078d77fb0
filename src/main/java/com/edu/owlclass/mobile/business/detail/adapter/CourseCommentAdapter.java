/*
 * Reuses CommentAdapter unchanged, except that its hasHeader hook is overridden to report false.
 */
package com.edu.owlclass.mobile.business.detail.adapter;

import com.edu.owlclass.mobile.business.comment.adapter.CommentAdapter;

public class CourseCommentAdapter extends CommentAdapter {

    @Override
    protected boolean hasHeader() {
        return false;
    }
}
