package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;

/** Result of a comment submit. */
public class SubviewResp implements Serializable {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
