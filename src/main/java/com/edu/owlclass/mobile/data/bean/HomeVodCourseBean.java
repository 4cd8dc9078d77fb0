/*
 * Adds an on-demand course's id, name, cid, picture, cname, classId and className to the inherited
 * HomeAction fields. It is serializable through HomeAction and has no methods beyond toString.
 */
package com.edu.owlclass.mobile.data.bean;

import java.io.Serializable;

public class HomeVodCourseBean extends HomeAction implements Serializable {
    public int id;
    public String name;
    public int cid;
    public String pic;
    public String cname;
    public int classId;
    public String className;

    @Override
    public String toString() {
        // Prints the course fields and then the inherited action fields; fields added to either
        // class must also be added here to appear in logs.
        return "HomeVodCourseBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", cid=" + cid +
                ", pic='" + pic + '\'' +
                ", cname='" + cname + '\'' +
                ", classId=" + classId +
                ", className='" + className + '\'' +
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
