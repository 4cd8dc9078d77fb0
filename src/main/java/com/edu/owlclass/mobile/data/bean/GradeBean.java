/*
 * Carries a grade number and its display name as a Parcelable. The only constructor is protected
 * and reads from a Parcel, so code outside the package and subclasses gets instances through
 * CREATOR.
 */
package com.edu.owlclass.mobile.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GradeBean implements Parcelable {
    int grade;
    String gradeName;

    /**
     * Reads grade before gradeName because writeToParcel writes them in that order; swapping
     * either side alone misreads the Parcel.
     */
    protected GradeBean(Parcel in) {
        grade = in.readInt();
        gradeName = in.readString();
    }


    /**
     * The framework calls createFromParcel for each parcelled instance; newArray returns an array
     * of nulls of the given size.
     */
    public static final Creator<GradeBean> CREATOR = new Creator<GradeBean>() {
        @Override
        public GradeBean createFromParcel(Parcel in) {
            return new GradeBean(in);
        }

        @Override
        public GradeBean[] newArray(int size) {
            return new GradeBean[size];
        }
    };

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(grade);
        dest.writeString(gradeName);
    }
}
