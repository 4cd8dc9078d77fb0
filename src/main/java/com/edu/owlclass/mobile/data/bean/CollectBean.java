/*
 * Holds one collected item as public id, picture, title and timestamp fields; Serializable lets
 * Java serialization write and restore it, and toString prints all four fields.
 */
package com.edu.owlclass.mobile.data.bean;

import java.io.Serializable;

public class CollectBean implements Serializable {

    public int id;
    public String pic;
    public String title;
    public long timestamp;

    @Override
    public String toString() {
        return "CollectBean{" +
                "id=" + id +
                ", pic='" + pic + '\'' +
                ", title='" + title + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
