package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;

/** The answer of a login: the member's data; auth tells whether the member is authorised. */
public class LoginResp implements Serializable {
    public boolean auth;
    int memberId;
    String phoneNumber;
    boolean isPay;
    boolean isFree;
    int status;
    String userName;
    String name;
    String pic;
    String sex;
    String signature;
    String expire;
    boolean forbidden;
    /** 0 = the questionnaire was not answered yet. */
    int questionnaireStatus;
    String questionUrl;

    public int getMemberId() {
        return memberId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isPay() {
        return isPay;
    }

    public boolean isFree() {
        return isFree;
    }

    public int getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getExpire() {
        return expire;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public int getQuestionnaireStatus() {
        return questionnaireStatus;
    }

    public String getQuestionUrl() {
        return questionUrl;
    }

    @Override
    public String toString() {
        return "LoginResp{memberId=" + memberId + ", auth=" + auth + ", status=" + status
                + ", isPay=" + isPay + ", questionnaireStatus=" + questionnaireStatus + '}';
    }
}
