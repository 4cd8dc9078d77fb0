/*
 * Carries one search result as public fields and lets Android pass it as a Parcelable.
 * writeToParcel and the Parcel constructor must move the same twelve fields in the same order,
 * because a Parcel has no field names.
 */
package com.edu.owlclass.mobile.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchBean implements Parcelable {
    /**
     * No public constructor is declared and the only one is protected, so code outside the package
     * and subclasses gets instances only through CREATOR.
     */
    public String actionType;

    public String title;
    public String pic;//默认图
    public int id;
    public String type;
    public String grade;
    public String bookVersion;
    public String subject;
    public String source;
    public int classId;
    public int courseId;
    public boolean isFree;




    /**
     * Reads fields in writeToParcel's exact order, e.g. id as the fourth value and classId as the
     * tenth; inserting a field on one side only shifts every later read.
     */
    protected SearchBean(Parcel in) {
        actionType = in.readString();
        title = in.readString();
        pic = in.readString();
        id = in.readInt();
        type = in.readString();
        grade = in.readString();
        bookVersion = in.readString();
        subject = in.readString();
        source = in.readString();
        classId = in.readInt();
        courseId = in.readInt();
        // The boolean is carried as a byte written as 1 or 0; any non-zero byte reads back as
        // true.
        isFree = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name when unparcelling; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<SearchBean> CREATOR = new Creator<SearchBean>() {
        @Override
        public SearchBean createFromParcel(Parcel in) {
            return new SearchBean(in);
        }

        @Override
        public SearchBean[] newArray(int size) {
            return new SearchBean[size];
        }
    };



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actionType);
        dest.writeString(title);
        dest.writeString(pic);
        dest.writeInt(id);
        dest.writeString(type);
        dest.writeString(grade);
        dest.writeString(bookVersion);
        dest.writeString(subject);
        dest.writeString(source);
        dest.writeInt(classId);
        dest.writeInt(courseId);
        dest.writeByte((byte) (isFree ? 1 : 0));
    }
}
