/*
 * Adds an image id and picture to the action fields inherited from HomeAction; toString prints
 * both parts.
 */
package com.edu.owlclass.mobile.data.bean;

import java.io.Serializable;

public class HomeTransImgBean extends HomeAction implements Serializable {

    public int id;
    public String pic;


    @Override
    public String toString() {
        // Picture and id come first, followed by all eight inherited action fields in HomeAction's
        // declaration order.
        return "HomeTransImgBean{" +
                "id=" + id +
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
