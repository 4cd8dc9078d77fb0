package com.edu.owlclass.mobile.data.events;

/** A purchase finished. */
public class BuyResultEvent {
}
