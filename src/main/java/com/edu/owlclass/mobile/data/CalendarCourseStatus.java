/*
 * Turns a course's numeric state, file sources and review flag into a calendar status through the
 * static getType switch, with NONE for any state outside 0 to 4.
 */
package com.edu.owlclass.mobile.data;

import com.lordara.base.util.StringUtils;

public enum CalendarCourseStatus {

    PLAY_BACK, FINISH, LIVE, PREPARE, NONE;

    public static CalendarCourseStatus getType(int state, String fileSources, int reviewFlag) {
        switch (state) {
            case 0:
            case 1:
            case 2:
                // States 0, 1 and 2 share this check: getType(2, null, 1) gives PREPARE, and any
                // other flag gives NONE.
                if (reviewFlag == 1) return PREPARE;
                return NONE;
            case 3:
                return LIVE;
            case 4:
                if (StringUtils.isEmpty(fileSources)) return FINISH;
                return PLAY_BACK;
            default:
                return NONE;
        }
    }
}
