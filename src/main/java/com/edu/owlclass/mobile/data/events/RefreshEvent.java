package com.edu.owlclass.mobile.data.events;

/** The video page asks for the share board. */
public class RefreshEvent implements DoShareEvent {
}
