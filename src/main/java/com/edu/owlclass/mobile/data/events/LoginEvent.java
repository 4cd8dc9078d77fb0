package com.edu.owlclass.mobile.data.events;

/** The user logged in. */
public class LoginEvent implements ReservedEventI, LoginStatusEvent, LoginStateChangeEvent {
}
