package com.edu.owlclass.mobile.data.events;

/** Open the search page. */
public class SearchEvent {
}
