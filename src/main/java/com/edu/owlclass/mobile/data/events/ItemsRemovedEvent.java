package com.edu.owlclass.mobile.data.events;

/** Items were removed from the study list, which then leaves its edit mode (an {@link ExitEditEvent}). */
public class ItemsRemovedEvent extends ExitEditEvent {
}
