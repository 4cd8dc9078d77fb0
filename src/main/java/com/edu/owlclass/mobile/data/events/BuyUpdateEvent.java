package com.edu.owlclass.mobile.data.events;

/** The buy page's data changed. */
public class BuyUpdateEvent {
}
