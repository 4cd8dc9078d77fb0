package com.edu.owlclass.mobile.data.events;

/** The top bar of the course page was clicked. */
public class TopBarClickEvent {
}
