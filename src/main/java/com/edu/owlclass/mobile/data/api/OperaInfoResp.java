package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.greendao.OperaInfo;

import java.io.Serializable;
import java.util.List;

/** The operation entries. */
public class OperaInfoResp implements Serializable {
    private List<OperaInfo> list;

    public List<OperaInfo> getList() {
        return list;
    }
}
