package com.edu.owlclass.mobile.data.events;

/** Hide the login layer of the buy page. */
public class HideLoginEvent {
}
