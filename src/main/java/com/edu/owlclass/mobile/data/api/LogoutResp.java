/*
 * Holds the logout reply: a boolean status and a desc text, both public and both shown by
 * toString.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;

public class LogoutResp implements Serializable {
    public boolean status;
    public String desc;

    @Override
    public String toString() {
        return "LogoutResp{" +
                "status=" + status +
                ", desc='" + desc + '\'' +
                '}';
    }
}
