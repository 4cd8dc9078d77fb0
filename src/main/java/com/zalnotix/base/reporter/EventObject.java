/*
 * Holds the common data, action id and extra data that Event serialises; it counts as set only
 * when common is non-null and aid is positive.
 */
package com.zalnotix.base.reporter;

import java.io.Serializable;

public class EventObject implements Serializable{

    Object common;
    int aid;
    Object ext;

    protected EventObject(){
        super();
    }

    protected EventObject(Object commonData, int actionId, Object ext) {
        this.common = commonData;
        this.aid = actionId;
        this.ext = ext;
    }


    protected boolean isValueSet(){
        return common != null && aid > 0;
    }
}
