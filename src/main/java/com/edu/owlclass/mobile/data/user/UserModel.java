package com.edu.owlclass.mobile.data.user;

import com.edu.owlclass.mobile.data.api.LoginResp;

import java.io.Serializable;

/** The logged-in user, as the login answer gives it; kept in the preferences as JSON. */
public class UserModel implements Serializable {
    int memberId;
    public String phoneNumber;
    boolean isPay;
    boolean isFree;
    /** 1 = a normal member. */
    int status;
    String userName;
    String name;
    String pic;
    String sex;
    String signature;
    String expire;
    boolean forbidden;

    public UserModel() {
    }

    public static UserModel fromResp(LoginResp resp) {
        UserModel user = new UserModel();
        user.memberId = resp.getMemberId();
        user.phoneNumber = resp.getPhoneNumber();
        user.isPay = resp.isPay();
        user.isFree = resp.isFree();
        user.status = resp.getStatus();
        user.userName = resp.getUserName();
        user.name = resp.getName();
        user.pic = resp.getPic();
        user.sex = resp.getSex();
        user.signature = resp.getSignature();
        user.expire = resp.getExpire();
        user.forbidden = resp.isForbidden();
        return user;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }
}
