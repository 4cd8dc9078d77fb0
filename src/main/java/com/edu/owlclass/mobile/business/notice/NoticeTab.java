/*
 * Integer ids of the four message tabs; notices are matched to a tab by their showType, and the
 * annotation is kept only in source.
 */
package com.edu.owlclass.mobile.business.notice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 消息的分类
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NoticeTab {
    int TAB_ALL = 0;
    int TAB_PUSH = 1;
    int TAB_REMIND = 2;
    int TAB_REPLY = 3;
}
