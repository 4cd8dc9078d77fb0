package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.List;

/** One page of the member's courses. */
public class VodCourseListResp implements Serializable {
    public List<VodCourseModel> list;

    /** A course row; progress and chapter title are updated in place by the class-learn answer. */
    public static class VodCourseModel implements Serializable {
        public int id;
        public String title;
        public String cover;
        public String chapterTitle;
        public int chapterTotal;
        public int currentProgress;
        public int timeStamp;

        public String getChapterTitle() {
            return chapterTitle;
        }
    }
}
