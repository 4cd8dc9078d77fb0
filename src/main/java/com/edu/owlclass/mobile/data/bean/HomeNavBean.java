/*
 * Holds one quick-entry item: a column name, display name and picture added to the inherited
 * HomeAction fields.
 */
package com.edu.owlclass.mobile.data.bean;

import java.io.Serializable;

/**
 * 名称：快速入口
 */

public class HomeNavBean extends HomeAction implements Serializable {
    //栏目
    public String name;
    public String showName;
    public String pic;

    @Override
    public String toString() {
        // Prints the three entry fields, then each inherited action field, read directly because
        // they are public in HomeAction.
        return "HomeNavBean{" +
                "name='" + name + '\'' +
                ", showName='" + showName + '\'' +
                ", pic='" + pic + '\'' +
                ", actionType='" + actionType + '\'' +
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
