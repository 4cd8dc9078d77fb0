package com.edu.owlclass.mobile.webapi.event;

/** The H5 page asks to open a meal detail page. */
public class OpenMealEvent {
    private final int id;

    public OpenMealEvent(int id) {
        this.id = id;
    }

    public int getMealId() {
        return id;
    }
}
