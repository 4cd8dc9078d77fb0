/*
 * Adds a column's isMore flag, name and showName to the action fields inherited from HomeAction;
 * like the other Home beans it is serializable through the base class.
 */
package com.edu.owlclass.mobile.data.bean;

import java.io.Serializable;

public class HomeColumnBean extends HomeAction implements Serializable {
    public int isMore;
    public String name;
    public String showName;

    @Override
    public String toString() {
        // Prints the three column fields first and then the inherited action fields read directly
        // from HomeAction.
        return "HomeColumnBean{" +
                "isMore=" + isMore +
                ", name='" + name + '\'' +
                ", showName='" + showName + '\'' +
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
