/*
 * Paged learning-list response. Each entry carries progress counts and purchase flags, and
 * getNoticeInfo turns those flags into one of two notice texts.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.List;

public class LiveCourseLearnResp implements Serializable {

    public int nowPage;
    public int totalPage;

    public List<LiveCourseLearnModel> list;

    public static class LiveCourseLearnModel implements Serializable{

        public int id;
        public String title;
        public String openTime;
        public String subject;
        public int chapterTotal;
        public int currentIndex;
        public int buyState;
        public int isSignUp;
        public int isFree;

        /**
         * Free (isFree 1) or bought (buyState 1) returns the course-ended, replay-available text.
         * For example, isFree 0 and buyState 0 returns the purchase prompt.
         */
        public String getNoticeInfo() {
            if (isFree == 1) {
                return "课程已结束，还可观看回放哦";
            } else if (buyState == 1) {
                return "课程已结束，还可观看回放哦";
            }
            return "购买可享受完整课程";
        }
    }
}
