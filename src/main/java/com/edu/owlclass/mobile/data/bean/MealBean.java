/*
 * Holds one item of a meal package as public fields, Serializable for Java serialization, with a
 * toString for logging.
 */
package com.edu.owlclass.mobile.data.bean;

import java.io.Serializable;

public class MealBean implements Serializable {
    public boolean isGift;
    public String pic;
    public String name;
    public String bookVersion;
    public String grade;
    public int courseId;
    public int hadSeen;

    @Override
    public String toString() {
        // hadSeen is not included, so log output built from this method does not show it.
        return "MealBean{" +
                "isGift=" + isGift +
                ", pic='" + pic + '\'' +
                ", name='" + name + '\'' +
                ", bookVersion='" + bookVersion + '\'' +
                ", grade='" + grade + '\'' +
                ", courseId=" + courseId +
                '}';
    }
}
