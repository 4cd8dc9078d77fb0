package com.edu.owlclass.mobile.data.events;

/** The video page asks for the share board (delivered as {@link RefreshEvent}). */
public interface DoShareEvent {
}
