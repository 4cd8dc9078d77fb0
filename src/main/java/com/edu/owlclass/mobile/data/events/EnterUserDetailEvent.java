package com.edu.owlclass.mobile.data.events;

/** Open the user detail page. */
public class EnterUserDetailEvent {
}
