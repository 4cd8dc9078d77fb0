/*
 * Holds a slot's name, type, label and status; only name is public.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.model;

public class SlotDetail {
    public String name;
    int type;
    String label;
    int status;
}
