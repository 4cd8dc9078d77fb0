package com.edu.owlclass.mobile.webapi.event;

/** The H5 page asks to open a course detail page. */
public class OpenCourseEvent {
    private final int id;

    public OpenCourseEvent(int id) {
        this.id = id;
    }

    public int getCourseId() {
        return id;
    }
}
