/*
 * Same four fields as SlotDetail: a public name plus package-private type, label and status.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.model;

/**
 * 格子的model
 */
public class SlotInfo {
    public String name;
    int type;
    String label;
    int status;
}
