package com.edu.owlclass.mobile.data.events;

/** The buy page asks to be closed. */
public class BuyCloseEvent {
}
