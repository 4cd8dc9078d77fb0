package com.edu.owlclass.mobile.data.events;

/** A comment was submitted. */
public class CommentAddedEvent implements CommentSubmitSuccessEvent, ReservedEventAd {
}
