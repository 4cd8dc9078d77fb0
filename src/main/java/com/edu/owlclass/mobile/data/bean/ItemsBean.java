package com.edu.owlclass.mobile.data.bean;

import java.io.Serializable;

/** An item of the (unused) home info answer; nothing reads its members. */
public class ItemsBean implements Serializable {
}
