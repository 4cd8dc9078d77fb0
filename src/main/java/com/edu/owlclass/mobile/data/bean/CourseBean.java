/*
 * Carries one course entry as public String and int fields and is Serializable for Java
 * serialization. Only slotType and hadSeen have accessors, and the other fields are read and
 * written directly.
 */
package com.edu.owlclass.mobile.data.bean;

import java.io.Serializable;

public class CourseBean implements Serializable{
    public String actionType;
    public String title;
    public String pic;
    public int id;
    public String type;
    public String grade;
    public String bookVersion;
    public String subject;
    public String source;

    public int slotType;
    //是否播放过
    public int hadSeen;

    public int getSlotType() {
        return slotType;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public int getHadSeen() {
        return hadSeen;
    }

    public void setHadSeen(int hadSeen) {
        this.hadSeen = hadSeen;
    }

    @Override
    public String toString() {
        // slotType and hadSeen are left out, so log output built from this method does not show
        // them.
        return "CourseBean{" +
                "actionType='" + actionType + '\'' +
                ", title='" + title + '\'' +
                ", pic='" + pic + '\'' +
                ", id=" + id +
                ", type='" + type + '\'' +
                ", grade='" + grade + '\'' +
                ", bookVersion='" + bookVersion + '\'' +
                ", subject='" + subject + '\'' +
                ", source='" + source + '\'' +
                '}';
    }
}
