package com.edu.owlclass.mobile.data.bean;

import java.io.Serializable;

/** The number of search hits of one result type (1..3, one per tab). */
public class SearchTypeBean implements Serializable {
    private int type;
    private int count;

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
