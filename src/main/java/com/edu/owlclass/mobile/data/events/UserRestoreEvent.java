package com.edu.owlclass.mobile.data.events;

/** The saved user was restored. */
public class UserRestoreEvent {
}
