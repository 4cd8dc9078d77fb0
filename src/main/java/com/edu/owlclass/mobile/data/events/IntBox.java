package com.edu.owlclass.mobile.data.events;

/** The lesson index that the player switched to. */
public class IntBox {
    private int value;

    public IntBox(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
