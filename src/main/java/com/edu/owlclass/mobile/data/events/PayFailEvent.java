package com.edu.owlclass.mobile.data.events;

/** A payment failed (delivered as {@link PayFailedEvent}). */
public interface PayFailEvent {
}
