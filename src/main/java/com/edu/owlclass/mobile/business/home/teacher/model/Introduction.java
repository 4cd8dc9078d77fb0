/*
 * Holds a title, an icon and content copied from a TeacherBean.Introduce, with helpers that
 * convert either one entry or a whole list.
 */
package com.edu.owlclass.mobile.business.home.teacher.model;

import com.edu.owlclass.mobile.data.bean.TeacherBean;

import java.util.ArrayList;
import java.util.List;

public class Introduction {
    String title;
    String icon;
    String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static Introduction fromIntroduce(TeacherBean.Introduce introduce){
        Introduction intrd = new Introduction();
        intrd.setTitle(introduce.getTitle());
        intrd.setContent(introduce.getContent());
        intrd.setIcon(introduce.getIcon());
        return intrd;
    }

    /**
     * A null list gives an empty list. Otherwise each entry is converted in order, and a null
     * entry throws NullPointerException inside fromIntroduce.
     */
    public static List<Introduction> fromIntroduces(List<TeacherBean.Introduce> intrds){
        if(intrds == null){
            return new ArrayList<>();
        }
        List<Introduction> introductions = new ArrayList<>();
        for (TeacherBean.Introduce introduce : intrds){
            introductions.add(fromIntroduce(introduce));
        }
        return introductions;
    }

}
