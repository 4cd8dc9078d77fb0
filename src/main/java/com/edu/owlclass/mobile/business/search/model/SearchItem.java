/*
 * Converts a search response into flat SearchItem records for the result adapters. Each item also
 * keeps its source SearchBean so later steps can read fields not copied over.
 */
package com.edu.owlclass.mobile.business.search.model;

import com.edu.owlclass.mobile.data.api.SearchResp;
import com.edu.owlclass.mobile.data.bean.SearchBean;

import java.util.ArrayList;
import java.util.List;

public class SearchItem {
    public String actionType;
    public String title;
    public String picUrl;
    public int itemId;
    public int courseId;
    public int rank;
    public boolean free;
    private SearchBean bean;

    public SearchBean getBean() {
        return bean;
    }

    public void setBean(SearchBean bean) {
        this.bean = bean;
    }

    /**
     * Builds one item per bean in the response list, keeping their order. Image, id, course id and
     * the free flag are copied, and the bean itself is attached.
     */
    public static List<SearchItem> fromResponse(SearchResp resp) {
        List<SearchItem> items = new ArrayList<>();
        List<SearchBean> beans = resp.getList();
        for (SearchBean bean : beans) {
            SearchItem item = new SearchItem();
            item.actionType = bean.actionType;
            item.title = bean.title;
            item.picUrl = bean.pic;
            item.itemId = bean.id;
            item.courseId = bean.courseId;
            item.free = bean.isFree;
            item.setBean(bean);
            items.add(item);
        }

        return items;
    }
}
