package com.edu.owlclass.mobile.data.events;

/** Delete the selected items of the study list. */
public class DeleteEvent {
}
