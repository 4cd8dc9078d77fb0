package com.edu.owlclass.mobile.data.bean;

import java.io.Serializable;

/** A lesson of a course: its video URL and whether it is free to watch. */
public class LessonBean implements Serializable {
    int id;
    String name;
    int type;
    String url;
    boolean free;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFree() {
        return free;
    }
}
