package com.edu.owlclass.mobile.data.events;

/** An item of the study list was clicked. */
public class StudyItemClickEvent {
}
