package com.edu.owlclass.mobile.data.events;

/** A course was collected or uncollected, so the collections list reloads (an {@link UpdateEvent}). */
public class CollectChangedEvent implements UpdateEvent {
}
