/*
 * Models one row of the grade picker, which is either a section title or a selectable grade with a
 * numeric value. The two static builders return flat lists in display order, with each title
 * followed by its grades. One builds from data in the code, the other from a server response.
 */
package com.edu.owlclass.mobile.business.init;

import com.edu.owlclass.mobile.data.api.ClassInfoResp;
import com.edu.owlclass.mobile.data.bean.GradeBean;
import com.edu.owlclass.mobile.data.bean.GradeGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GradeModel implements Serializable {
    /**
     * The adapter and the grid span lookup compare rows against these two values.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_GRADE = 1;
    
    int type;
    String title;
    /**
     * Only grade rows set this field, so title rows keep the default 0, which getSelectedGrade
     * treats as no selection.
     */
    int grade;

    public GradeModel() {
    }

    public GradeModel(int type, String title, int grade) {
        this.type = type;
        this.title = title;
        this.grade = grade;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    /**
     * Builds 16 rows: 4 titles and 12 grades. The grade values run 100, then 1 to 9, then 10 and
     * 11. A fresh list is created on every call, so callers may change it freely.
     */
    public static List<GradeModel> getLocal() {
        List<GradeModel> models = new ArrayList<>();
        models.add(new GradeModel(TYPE_TITLE, "少儿", 0));
        models.add(new GradeModel(TYPE_GRADE, "学前教育", 100));
        models.add(new GradeModel(TYPE_TITLE, "小学", 0));
        models.add(new GradeModel(TYPE_GRADE, "一年级", 1));
        models.add(new GradeModel(TYPE_GRADE, "二年级", 2));
        models.add(new GradeModel(TYPE_GRADE, "三年级", 3));
        models.add(new GradeModel(TYPE_GRADE, "四年级", 4));
        models.add(new GradeModel(TYPE_GRADE, "五年级", 5));
        models.add(new GradeModel(TYPE_GRADE, "六年级", 6));
        models.add(new GradeModel(TYPE_TITLE, "初中", 0));
        models.add(new GradeModel(TYPE_GRADE, "七年级", 7));
        models.add(new GradeModel(TYPE_GRADE, "八年级", 8));
        models.add(new GradeModel(TYPE_GRADE, "九年级", 9));
        models.add(new GradeModel(TYPE_TITLE, "高中", 0));
        models.add(new GradeModel(TYPE_GRADE, "必修", 10));
        models.add(new GradeModel(TYPE_GRADE, "选修", 11));
        
        return models;
    }

    /**
     * Flattens groups into rows. For example, two groups holding 2 and 3 grades give 7 rows:
     * title, grade, grade, title, grade, grade, grade. A null group list gives an empty list.
     */
    public static List<GradeModel> fromResp(ClassInfoResp resp) {
        List<GradeModel> models = new ArrayList<>();
        
        if (resp.getList() == null) {
            return models;
        }
        
        for (GradeGroup gradeGroup : resp.getList()) {
            
            GradeModel gradeModel = new GradeModel();
            gradeModel.setType(TYPE_TITLE);
            gradeModel.setTitle(gradeGroup.getTitle());
            models.add(gradeModel);
            
            for (GradeBean gradeBean: gradeGroup.getGradeList()) {
                GradeModel grade = new GradeModel();
                grade.setType(TYPE_GRADE);
                grade.setTitle(gradeBean.getGradeName());
                grade.setGrade(gradeBean.getGrade());
                models.add(grade);
            }
        }
        
        return models;
    }
}
