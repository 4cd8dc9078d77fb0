package com.edu.owlclass.mobile.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A titled group of grades (e.g. primary, junior) of ClassInfoResp. Title first, then the grades. */
public class GradeGroup implements Parcelable {
    String title;
    List<GradeBean> gradeList;

    protected GradeGroup(Parcel in) {
        title = in.readString();
        gradeList = in.createTypedArrayList(GradeBean.CREATOR);
    }

    public static final Creator<GradeGroup> CREATOR = new Creator<GradeGroup>() {
        @Override
        public GradeGroup createFromParcel(Parcel in) {
            return new GradeGroup(in);
        }

        @Override
        public GradeGroup[] newArray(int size) {
            return new GradeGroup[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public List<GradeBean> getGradeList() {
        return gradeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(gradeList);
    }
}
