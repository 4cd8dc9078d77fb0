/*
 * Holds one collected article for the list and converts it to and from server data. fromResponse
 * maps each bean of a response to an item and formats the bean's timestamp as text. toIdList turns
 * items back into their ids. Equality and hash use only id.
 */
package com.edu.owlclass.mobile.business.article.collection.model;

import com.edu.owlclass.mobile.data.api.CollectResp;
import com.edu.owlclass.mobile.data.bean.CollectBean;
import com.edu.owlclass.mobile.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectItem {

    int id;
    String pic;
    String title;
    String time;
    /**
     * Public so the adapter can flip it directly; new items start unselected.
     */
    public boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CollectItem that = (CollectItem) o;

        // Two items with the same id are equal even if their title, picture or selection differ.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public static List<CollectItem> fromResponse(CollectResp resp) {
        List<CollectItem> itemList = new ArrayList<>();
        // Keeps the response's order. A null list throws NullPointerException here.
        for (CollectBean bean : resp.list) {
            CollectItem item = new CollectItem();
            item.setId(bean.id);
            item.setTitle(bean.title);
            item.setTime(DateUtils.formatDate(bean.timestamp));
            item.setPic(bean.pic);
            itemList.add(item);
        }
        return itemList;
    }

    public static List<Integer> toIdList(List<CollectItem> itemList) {
        List<Integer> idList = new ArrayList<>();
        // Keeps the input's order and duplicates, one id per item.
        for (CollectItem item : itemList) {
            idList.add(item.getId());
        }
        return idList;
    }
}
