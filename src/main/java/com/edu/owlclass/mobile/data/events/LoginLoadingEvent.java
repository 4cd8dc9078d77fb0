package com.edu.owlclass.mobile.data.events;

/** A login is in progress. */
public class LoginLoadingEvent {
}
