package com.edu.owlclass.mobile.data.events;

/** The search page that needs more results. */
public class PositionBox {
    private int position;

    public PositionBox(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
