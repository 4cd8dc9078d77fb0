package com.edu.owlclass.mobile.data.events;

/** The user logged out. */
public class LogoutEvent {
}
