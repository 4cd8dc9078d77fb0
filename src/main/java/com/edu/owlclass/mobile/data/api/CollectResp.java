/*
 * Response of the collect endpoint: a status flag and the list of CollectBean entries returned.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.bean.CollectBean;

import java.io.Serializable;
import java.util.List;

public class CollectResp implements Serializable {

    public boolean status;
    public List<CollectBean> list;

    @Override
    public String toString() {
        return "CollectResp{" +
                "status='" + status + '\'' +
                ", list=" + list +
                '}';
    }
}
