package com.edu.owlclass.mobile.webapi.event;

/** The H5 page asks for the user's info. */
public class GetUserInfoEvent {
}
