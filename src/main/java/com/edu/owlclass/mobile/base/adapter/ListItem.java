package com.edu.owlclass.mobile.base.adapter;

/** Base of the row models of the lists. */
public class ListItem {
}
