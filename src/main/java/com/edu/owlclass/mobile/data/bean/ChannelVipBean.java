/*
 * Carries a channel VIP record as public fields with accessors and lets Android pass it between
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same eight
 * fields in the same order, because a Parcel is read back in sequence with no field names. CREATOR
 * is the static entry the framework uses to rebuild instances and arrays.
 */
package com.edu.owlclass.mobile.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelVipBean implements Parcelable {
    public String channelVipName;
    public int id;//主键id
    public int status;//订单状态
    public int grade;
    public String expire;
    public String picture;
    public boolean isUpgrade;
    /**
     * Package-private, unlike the other fields, so code outside this package reaches it only
     * through getOrderSn and setOrderSn.
     */
    String orderSn;

    public ChannelVipBean() {
        super();
    }


    /**
     * Reads values in exactly the order writeToParcel writes them; adding or reordering a field on
     * one side without the other shifts every later read.
     */
    protected ChannelVipBean(Parcel in) {
        channelVipName = in.readString();
        id = in.readInt();
        status = in.readInt();
        grade = in.readInt();
        expire = in.readString();
        picture = in.readString();
        // The boolean travels as a byte: it is written as 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        isUpgrade = in.readByte() != 0;
        orderSn = in.readString();
    }

    /**
     * Android looks up this static field by name to recreate instances; newArray returns an array
     * of the requested size holding only nulls.
     */
    public static final Creator<ChannelVipBean> CREATOR = new Creator<ChannelVipBean>() {
        @Override
        public ChannelVipBean createFromParcel(Parcel in) {
            return new ChannelVipBean(in);
        }

        @Override
        public ChannelVipBean[] newArray(int size) {
            return new ChannelVipBean[size];
        }
    };

    public String getChannelVipName() {
        return channelVipName;
    }

    public void setChannelVipName(String channelVipName) {
        this.channelVipName = channelVipName;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public boolean isUpgrade() {
        return isUpgrade;
    }

    public void setUpgrade(boolean upgrade) {
        isUpgrade = upgrade;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelVipName);
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeInt(grade);
        dest.writeString(expire);
        dest.writeString(picture);
        dest.writeByte((byte) (isUpgrade ? 1 : 0));
        dest.writeString(orderSn);
    }
}
