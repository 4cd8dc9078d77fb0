package com.edu.owlclass.mobile.data.events;

/** A share succeeded; posted sticky, text names the platform. */
public class FixedTextEvent {
    public String text;

    public FixedTextEvent(String text) {
        this.text = text;
    }
}
