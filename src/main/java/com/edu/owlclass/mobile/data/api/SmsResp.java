/*
 * Holds the SMS endpoint reply, a single int status, used for both send and check requests.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;

/**
 * 短信验证码
 */

public class SmsResp implements Serializable {
    public int status;

    @Override
    public String toString() {
        return "SmsResp{" +
                "status=" + status +
                '}';
    }
}
