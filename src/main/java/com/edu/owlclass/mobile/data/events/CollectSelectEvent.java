package com.edu.owlclass.mobile.data.events;

/** The selection of the article collection list changed. */
public class CollectSelectEvent extends ItemSelectedEvent {
}
