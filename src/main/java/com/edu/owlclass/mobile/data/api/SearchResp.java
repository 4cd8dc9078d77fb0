/*
 * Holds search results as two lists, one of SearchBean and one of SearchTypeBean, each with its
 * own getter and setter.
 */
package com.edu.owlclass.mobile.data.api;

import com.edu.owlclass.mobile.data.bean.SearchBean;
import com.edu.owlclass.mobile.data.bean.SearchTypeBean;

import java.io.Serializable;
import java.util.List;

public class SearchResp implements Serializable {

    List<SearchBean> list;

    List<SearchTypeBean> resultList;

    public List<SearchBean> getList() {
        return list;
    }

    public void setList(List<SearchBean> list) {
        this.list = list;
    }

    public List<SearchTypeBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<SearchTypeBean> resultList) {
        this.resultList = resultList;
    }


    /**
     * Prints only list; resultList does not appear in the output.
     */
    @Override
    public String toString() {
        return "SearchResp{" +
                "list=" + list +
                '}';
    }

}
