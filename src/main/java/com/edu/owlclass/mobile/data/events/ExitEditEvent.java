package com.edu.owlclass.mobile.data.events;

/** Leave the edit mode of the study list. */
public class ExitEditEvent {
}
