package com.edu.owlclass.mobile.data.events;

/** The selection of an editable list changed. */
public class ItemSelectedEvent {
}
