package com.edu.owlclass.mobile.base.api;

import java.io.Serializable;

/** Base of the query parameter objects that requests encode. */
public class BaseReqParams implements Serializable {
}
