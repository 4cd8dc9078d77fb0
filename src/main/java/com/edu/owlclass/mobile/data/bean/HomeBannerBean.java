/*
 * Adds a banner's id, picture and skipContent to the action fields inherited from HomeAction and
 * is serializable through that base class.
 */
package com.edu.owlclass.mobile.data.bean;

import java.io.Serializable;

public class HomeBannerBean extends HomeAction implements Serializable {
    public int id;
    public String pic;
    public String skipContent;

    @Override
    public String toString() {
        // Lists the banner fields and then every inherited HomeAction field, so a change to
        // HomeAction's fields needs a matching change here.
        return "HomeBannerBean{" +
                "id=" + id +
                ", pic='" + pic + '\'' +
                ", skipContent='" + skipContent + '\'' +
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
