package com.edu.owlclass.mobile.data.events;

/** A payment succeeded. */
public class PaySuccessEvent {
}
