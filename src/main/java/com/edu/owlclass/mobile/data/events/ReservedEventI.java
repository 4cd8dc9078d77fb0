package com.edu.owlclass.mobile.data.events;

/** The user logged in (delivered as {@link LoginEvent}). */
public interface ReservedEventI {
}
