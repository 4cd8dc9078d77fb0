package com.edu.owlclass.mobile.data.events;

/** Show the login layer (delivered as {@link LoginRequiredEvent}). */
public interface ShowLoginEvent {
}
