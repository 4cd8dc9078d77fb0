/*
 * Parcelable holder of a GradeGroup list. writeToParcel writes the list as a typed list, and the
 * protected constructor reads it back through GradeGroup.CREATOR, so the two must keep the same
 * order if fields are added.
 */
package com.edu.owlclass.mobile.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.edu.owlclass.mobile.data.bean.GradeGroup;

import java.util.List;

public class ClassInfoResp implements Parcelable {
    List<GradeGroup> list;

    protected ClassInfoResp(Parcel in) {
        list = in.createTypedArrayList(GradeGroup.CREATOR);
    }

    public static final Creator<ClassInfoResp> CREATOR = new Creator<ClassInfoResp>() {
        @Override
        public ClassInfoResp createFromParcel(Parcel in) {
            return new ClassInfoResp(in);
        }

        @Override
        public ClassInfoResp[] newArray(int size) {
            return new ClassInfoResp[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    public List<GradeGroup> getList() {
        return list;
    }

    public void setList(List<GradeGroup> list) {
        this.list = list;
    }
}
