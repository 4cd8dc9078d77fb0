/*
 * Response for the home info request: the grade and category id it belongs to, and its item list.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.bean.ItemsBean;

import java.io.Serializable;
import java.util.List;

public class HomeInfoResp implements Serializable {

    public int cateId;
    public int grade;
    public List<ItemsBean> items;
}
