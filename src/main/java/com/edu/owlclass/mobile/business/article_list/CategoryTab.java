/*
 * Holds one category tab's position, category id, title and checked state. Title and checked are
 * LiveData, so bound tab views follow changes; checked stays null until it is first set, and
 * toString then prints "null".
 */
package com.edu.owlclass.mobile.business.article_list;

import android.arch.lifecycle.MutableLiveData;

public class CategoryTab {

    private int index;
    private int categoryId;

    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<Boolean> checked = new MutableLiveData<>();

    CategoryTab(int index, int categoryId, String title) {
        this.title.setValue(title);
        this.index = index;
        this.categoryId = categoryId;
    }

    public int getIndex() {
        return index;
    }

    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public String toString() {
        return "Title : " + title.getValue() + " IsChecked : " + String.valueOf(checked.getValue());
    }
}
