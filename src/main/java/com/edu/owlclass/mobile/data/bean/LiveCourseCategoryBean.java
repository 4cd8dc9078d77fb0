package com.edu.owlclass.mobile.data.bean;

import java.io.Serializable;

/** A grade or subject of the live course filter; id -1 marks a group header. */
public class LiveCourseCategoryBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
