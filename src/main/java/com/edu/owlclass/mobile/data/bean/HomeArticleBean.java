/*
 * Adds article fields (picture, title, intro, status and its own id) to the action fields
 * inherited from HomeAction. Serializable is already inherited from HomeAction, and the implements
 * clause here restates it.
 */
package com.edu.owlclass.mobile.data.bean;

import java.io.Serializable;

public class HomeArticleBean extends HomeAction implements Serializable {
    public String pic;
    public String title;
    public String intro;
    public int status;
    public int id;

    @Override
    public String toString() {
        // Prints this class's fields first, then the inherited action fields, which it reads
        // directly because they are public in HomeAction.
        return "HomeArticleBean{" +
                "pic='" + pic + '\'' +
                ", title='" + title + '\'' +
                ", intro='" + intro + '\'' +
                ", status=" + status +
                ", id=" + id +
                ", actionType='" + actionType + '\'' +
                ", actionId=" + actionId +
                ", actionUrl='" + actionUrl + '\'' +
                ", actionClassId=" + actionClassId +
                ", actionClassName='" + actionClassName + '\'' +
                ", actionCName='" + actionCName + '\'' +
                ", actionCid=" + actionCid +
                ", actionDetailName='" + actionDetailName + '\'' +
                '}';
    }
}
