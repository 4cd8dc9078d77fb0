package com.edu.owlclass.mobile.data.events;

/** The buy page needs a logged-in user. */
public class LoginRequiredEvent implements ShowLoginEvent {
}
