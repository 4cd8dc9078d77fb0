/*
 * Serializable record of common data, an aid and extra data; isValueSet reports true only for
 * non-null common and aid above zero.
 */
package com.zalnotix.base.reporter.bean;

import java.io.Serializable;

/**
 * 事件对象类型键值对
 */

public class EventObject implements Serializable {
    public Object common;
    public int aid;
    public Object ext;

    public EventObject() {
    }

    protected EventObject(Object common, int aid, Object ext) {
        this.common = common;
        this.aid = aid;
        this.ext = ext;
    }

    public boolean isValueSet() {
        return common != null && aid > 0;
    }
}
