package com.edu.owlclass.mobile.webapi.event;

/** The H5 page asks to open a teacher page. */
public class OpenTeacherEvent {
    private final int id;

    public OpenTeacherEvent(int id) {
        this.id = id;
    }

    public int getTeacherId() {
        return id;
    }
}
