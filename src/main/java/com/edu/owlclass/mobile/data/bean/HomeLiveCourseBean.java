/*
 * Adds a live course's details to the inherited HomeAction fields. These include float price and
 * discountPrice values and two lists of LiveRoomsResp.Teacher entries. All fields are public and
 * are read and written directly, with toString as the only method.
 */
package com.edu.owlclass.mobile.data.bean;

import com.edu.owlclass.mobile.data.api.LiveRoomsResp;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeLiveCourseBean extends HomeAction implements Serializable {
    public int id;
    public String name;
    public int cid;
    public int status;
    public float price;
    public String cname;
    public int classId;
    public String openTime;
    public int isDiscount;
    public float discountPrice;
    public int idDel;
    public String className;
    public int chapterCount;
    public String type;
    public int existFreeChapter;
    /**
     * For Java serialization of this bean to succeed, every Teacher object in these lists must
     * also be Serializable; otherwise writing the bean throws NotSerializableException.
     */
    public ArrayList<LiveRoomsResp.Teacher> lecturer;
    public ArrayList<LiveRoomsResp.Teacher> tutorship;

    @Override
    public String toString() {
        // The teacher lists print through ArrayList.toString, which calls each Teacher's toString;
        // a null list prints as null.
        return "HomeLiveCourseBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", cid=" + cid +
                ", status=" + status +
                ", price=" + price +
                ", cname='" + cname + '\'' +
                ", classId=" + classId +
                ", openTime='" + openTime + '\'' +
                ", isDiscount=" + isDiscount +
                ", discountPrice=" + discountPrice +
                ", idDel=" + idDel +
                ", className='" + className + '\'' +
                ", chapterCount=" + chapterCount +
                ", type='" + type + '\'' +
                ", existFreeChapter=" + existFreeChapter +
                ", lecturer=" + lecturer +
                ", tutorship=" + tutorship +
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
