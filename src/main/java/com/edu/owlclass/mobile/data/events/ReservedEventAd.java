package com.edu.owlclass.mobile.data.events;

/** A comment was submitted (delivered as {@link CommentAddedEvent}). */
public interface ReservedEventAd {
}
