package com.edu.owlclass.mobile.data.events;

/** A comment text to submit. */
public class TextEvent {
    private String text;

    public TextEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
