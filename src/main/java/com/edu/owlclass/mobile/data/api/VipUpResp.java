package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;

/** Result of a membership upgrade: status 1 = upgraded. */
public class VipUpResp implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }
}
