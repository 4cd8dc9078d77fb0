package com.edu.owlclass.mobile.webapi.event;

/** The H5 page asks to open an article page. */
public class OpenArticleEvent {
    private final int id;

    public OpenArticleEvent(int id) {
        this.id = id;
    }

    public int getArticleId() {
        return id;
    }
}
