package com.edu.owlclass.mobile.data.events;

/** The study page changed. */
public class StudyPageChangeEvent {
}
