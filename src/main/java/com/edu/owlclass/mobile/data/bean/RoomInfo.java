/*
 * Holds a live room's course, chapter and teacher details as public Serializable fields with no
 * methods.
 */
package com.edu.owlclass.mobile.data.bean;

import java.io.Serializable;

public class RoomInfo implements Serializable{
    public String teacherPhoto;
    public String chapterDesc;
    public int chapterId;
    public String chapterOpen;
    public int courseId;
    public String courseName;
    public String chapter;
    public String teacherName;
    public String teacherTitle;
}
