package com.edu.owlclass.mobile.data.events;

/** Items were removed from the study list. */
public class ItemsRemovedEvent {
}
