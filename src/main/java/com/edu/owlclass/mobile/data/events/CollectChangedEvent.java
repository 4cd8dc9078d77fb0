package com.edu.owlclass.mobile.data.events;

/** A course was collected or uncollected. */
public class CollectChangedEvent {
}
