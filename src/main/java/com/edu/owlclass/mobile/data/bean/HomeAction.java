/*
 * Base type holding the action fields shared by the Home*Bean subclasses here; each subclass adds
 * its own display fields and repeats these fields in its toString. Because this class is
 * Serializable, every subclass is too, and these fields are serialized with it.
 */
package com.edu.owlclass.mobile.data.bean;

import java.io.Serializable;

public class HomeAction implements Serializable {
    public String actionType;
    public int actionId;
    public String actionUrl;
    public int actionClassId;
    public String actionClassName;
    public String actionCName;
    public int actionCid;
    public String actionDetailName;

    @Override
    public String toString() {
        return "HomeAction{" +
                "actionType='" + actionType + '\'' +
                ", actionId=" + actionId +
                ", actionUrl='" + actionUrl + '\'' +
                ", actionClassId=" + actionClassId +
                ", actionClassName='" + actionClassName + '\'' +
                ", actionCName='" + actionCName + '\'' +
                ", actionCid=" + actionCid +
                ", actionDetailName='" + actionDetailName + '\'' +
                '}';
    }

}
