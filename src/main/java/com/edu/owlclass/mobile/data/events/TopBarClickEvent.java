package com.edu.owlclass.mobile.data.events;

/** The top bar of the course page was clicked: it opens the search page, as a {@link SearchEvent}. */
public class TopBarClickEvent extends SearchEvent {
}
