/*
 * Groups a title with a list of Slot entries and lets the group travel through an Android Parcel.
 * Only groupTitle is written by writeToParcel and read back by the Parcel constructor, so the two
 * must keep the same order if fields are added. The public constructor starts with an empty slot
 * list. Slot is a plain holder whose toString, like the group's, builds a readable summary of its
 * fields.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SlotGroupModel implements Parcelable {

    /**
     * title
     */
    public String groupTitle;

    /**
     * slot list
     */
    public List<Slot> slotList;

    public SlotGroupModel() {
        slotList = new ArrayList<>();
    }

    protected SlotGroupModel(Parcel in) {
        groupTitle = in.readString();
    }

    /**
     * CREATOR is the field the Parcelable contract requires; Android finds it by name to rebuild
     * single instances and arrays.
     */
    public static final Creator<SlotGroupModel> CREATOR = new Creator<SlotGroupModel>() {
        @Override
        public SlotGroupModel createFromParcel(Parcel in) {
            return new SlotGroupModel(in);
        }

        @Override
        public SlotGroupModel[] newArray(int size) {
            return new SlotGroupModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupTitle);
    }

    public static class Slot {
        /** 图片地址 */
        public String picUrl;
        /** 标题 */
        public String title;
        /** 是否完成 */
        public int hadSeen;
        /** 事件类型 */
        public String actionType;
        /** 特殊类型的id */
        public int id;

        public int extraId;

        @Override
        public String toString() {
            return "Slot{" +
                    "picUrl='" + picUrl + '\'' +
                    ", title='" + title + '\'' +
                    ", hadSeen='" + hadSeen + '\'' +
                    ", actionType='" + actionType + '\'' +
                    ", id=" + id +
                    '}';
        }
    }

    @Override
    public String toString() {
        // The slot list's text comes from each Slot.toString through the list's own toString.
        return "SlotModel{" +
                "groupTitle='" + groupTitle + '\'' +
                ", slotList=" + slotList +
                '}';
    }
}
