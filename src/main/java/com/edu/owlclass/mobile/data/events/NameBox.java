package com.edu.owlclass.mobile.data.events;

/** A WeChat payment succeeded; name is the prepay id. */
public class NameBox {
    private String name;

    public NameBox(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
