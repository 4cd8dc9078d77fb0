package com.edu.owlclass.mobile.data.events;

/** Open the meal whose id is size. */
public class SizeEvent {
    public int size;

    public SizeEvent(int size) {
        this.size = size;
    }
}
