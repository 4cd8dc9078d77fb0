package com.edu.owlclass.mobile.data.events;

/** The selection of the notice list changed. */
public class NoticeSelectEvent extends ItemSelectedEvent {
}
