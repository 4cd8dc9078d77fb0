package com.edu.owlclass.mobile.data.events;

/** A payment failed. */
public class PayFailedEvent implements PayFailEvent {
}
