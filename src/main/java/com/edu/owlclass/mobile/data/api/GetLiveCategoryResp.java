/*
 * Holds two lists of LiveCourseCategoryBean, one for grades and one for subjects. The fields are
 * public and are also reached through getters and setters that return and store the lists
 * themselves.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.bean.LiveCourseCategoryBean;

import java.io.Serializable;
import java.util.List;

public class GetLiveCategoryResp implements Serializable {

    public List<LiveCourseCategoryBean> gradeList;
    public List<LiveCourseCategoryBean> subList;

    public List<LiveCourseCategoryBean> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<LiveCourseCategoryBean> gradeList) {
        this.gradeList = gradeList;
    }

    public List<LiveCourseCategoryBean> getSubList() {
        return subList;
    }

    public void setSubList(List<LiveCourseCategoryBean> subList) {
        this.subList = subList;
    }
}
