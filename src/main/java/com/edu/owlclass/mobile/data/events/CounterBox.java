package com.edu.owlclass.mobile.data.events;

/** The number of selected study items. */
public class CounterBox {
    private int count;

    public CounterBox() {
    }

    public CounterBox(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
