package com.edu.owlclass.mobile.base.api;

import java.io.Serializable;

/** Base of the query parameter objects that requests encode; every request says where it comes from. */
public class BaseReqParams implements Serializable {
    protected String from = "android";
}
