package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;

public class TkResp implements Serializable {
    public String token;
}
