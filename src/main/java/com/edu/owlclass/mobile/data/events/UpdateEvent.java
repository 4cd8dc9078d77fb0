package com.edu.owlclass.mobile.data.events;

/** A list must be reloaded (delivered as {@link ValueEvent} or {@link CollectChangedEvent}). */
public interface UpdateEvent {
}
