/*
 * Pairs the search result items with the list of result type beans. Both fields are null until
 * their setters are called.
 */
package com.edu.owlclass.mobile.business.search.model;

import com.edu.owlclass.mobile.data.bean.SearchTypeBean;

import java.util.List;

public class SearchResultData {

    List<SearchItem> items;
    List<SearchTypeBean> types;

    public List<SearchItem> getItems() {
        return items;
    }

    public void setItems(List<SearchItem> items) {
        this.items = items;
    }

    public List<SearchTypeBean> getTypes() {
        return types;
    }

    public void setTypes(List<SearchTypeBean> types) {
        this.types = types;
    }
}
