/*
 * Calendar response: a map from string keys to day entries, each holding its chapters. Two helpers
 * on a chapter decide whether to show the buy button and the notice text, using only isFree and
 * buyState.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class LiveCalendarResp implements Serializable {
    public Map<String, LiveCalendarItem> list;

    public static class LiveCalendarItem implements Serializable {
        public String date;
        public List<LiveCalendarChapter> items;
    }

    public static class LiveCalendarChapter implements Serializable {
        public int liveId;
        public String name;
        public String subject;
        public String openTime;
        public int status;

        public int willStart;
        public int isFree;
        public int buyState;
        public int chaperType;
        public int chapterId;
        public String chapterName;
        public String chapterDes;
        public String chapterOpenTime;
        public String playUrl;
        public List<Teacher> lecturer;

        /**
         * True only for a paid chapter (isFree 0) that is not bought (buyState 0); for example
         * isFree 0 and buyState 2 gives false.
         */
        public boolean isShowBuyBtn() {
            return isFree == 0 && buyState == 0;
        }

        /**
         * False only when isFree is 0 and buyState is 1; a free chapter shows the notice whatever
         * buyState holds.
         */
        public boolean isShowNoticeInfo() {
            return isFree !=0 || buyState != 1;
        }

    }

    public static class Teacher implements Serializable {

        public int teacherId;
        public String teacherName;
        public String teacherHeadImg;

    }
}
