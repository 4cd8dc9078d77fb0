/*
 * Response for the home layout request: a layout version, an interval, the grade, and a list of
 * HomeLayout sections. Each section carries a name, a type string and one field per content kind.
 * Nothing in this class ties type to a field, so any of the content fields may be null and readers
 * must check before use.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.bean.HomeArticleBean;
import com.edu.owlclass.mobile.data.bean.HomeBannerBean;
import com.edu.owlclass.mobile.data.bean.HomeColumnBean;
import com.edu.owlclass.mobile.data.bean.HomeLiveCourseBean;
import com.edu.owlclass.mobile.data.bean.HomeNavBean;
import com.edu.owlclass.mobile.data.bean.HomeTransImgBean;
import com.edu.owlclass.mobile.data.bean.HomeVodCourseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeLayoutResp implements Serializable {

    public int version;
    public int interval;
    public int grade;
    /**
     * Not defaulted, so it is null when the body has no list.
     */
    public ArrayList<HomeLayout> list;

    /**
     * One layout section; id is kept but is not printed by toString.
     */
    public static class HomeLayout implements Serializable {
        public String name;
        public String type;
        public HomeArticleBean article;
        public HomeColumnBean column;
        public HomeLiveCourseBean liveCourse;
        public ArrayList<HomeNavBean> nav;
        public HomeTransImgBean transverseImg;
        public ArrayList<HomeVodCourseBean> vodCourse;
        public ArrayList<HomeBannerBean> banner;

        public int id;

        @Override
        public String toString() {
            return "HomeLayout{" +
                    "name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", article=" + article +
                    ", column=" + column +
                    ", liveCourse=" + liveCourse +
                    ", nav=" + nav +
                    ", transverseImg=" + transverseImg +
                    ", vodCourse=" + vodCourse +
                    ", banner=" + banner +
                    '}';
        }
    }
}
