/*
 * Action strings that choose which screen a tapped message opens; a comment's commentType is also
 * compared against the course, article and activity values.
 */
package com.edu.owlclass.mobile.business.notice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 作用对象
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NoticeType {
    String TYPE_COURSE = "course";
    String TYPE_ARTICLE = "article";
    String TYPE_ACTIVITY = "activity";
    String TYPE_COMMENT = "comment";
    String TYPE_BUY = "buy";
    String TYPE_COMMENT_DETAIL = "commentDetail";
}
