/*
 * Chooses how a chapter is shown from its state, file sources, teaching category and review flag,
 * using the same state rules as CalendarCourseStatus, except that state 4 with sources splits by
 * category.
 */
package com.edu.owlclass.mobile.data;

import com.lordara.base.util.StringUtils;

public enum ChapterType {
    VIDEO, //视频
    REVIEW,//预习
    FINISH,//结束
    LIVE,//直播
    NONE,//不显示
    PREPARE;//准备

    public static ChapterType getType(int state, String fileSources, int teachCatId, int reviewFlag) {
        switch (state) {
            case 0:
            case 1:
            case 2:
                if (reviewFlag == 1) return PREPARE;
                return NONE;
            case 3:
                return LIVE;
            case 4:
                if (StringUtils.isEmpty(fileSources)) return FINISH;
                // teachCatId is read only here: 1 gives REVIEW and any other value gives VIDEO.
                if (teachCatId == 1) return REVIEW;
                return VIDEO;
            default:
                return NONE;
        }
    }
}
