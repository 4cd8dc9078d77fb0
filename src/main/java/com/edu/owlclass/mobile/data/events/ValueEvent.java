package com.edu.owlclass.mobile.data.events;

/** Items of the list of the given type were removed; delivered to UpdateEvent subscribers too. */
public class ValueEvent implements UpdateEvent {
    public int type;

    public ValueEvent(int type) {
        this.type = type;
    }
}
