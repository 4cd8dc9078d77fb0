/*
 * Describes one bottom tab by a title and two icon resources; createTabs() builds the three tabs
 * in navigator order.
 */
package com.edu.owlclass.mobile.business.home;

import com.edu.owlclass.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部的tab
 */

public class TabItem {

    String title;
    int selectedIcon;
    int normalIcon;

    /**
     * Returns a new list on each call. Order matters, because HomeActivity treats index 1 as
     * login-gated.
     */
    public static List<TabItem> createTabs() {
        List<TabItem> items = new ArrayList<>();
        items.add(new TabItem("首页", R.mipmap.home_checked, R.mipmap.home_ic_normal));
        items.add(new TabItem("学习", R.mipmap.study_checked, R.mipmap.study_nromal));
        items.add(new TabItem("我的", R.mipmap.me_checked, R.mipmap.me_normal));

        return items;
    }

    /**
     * Leaves title null.
     */
    public TabItem(int selected, int normal) {
        this.selectedIcon = selected;
        this.normalIcon = normal;
    }

    public TabItem(String title, int selected, int normal) {
        this.title = title;
        this.selectedIcon = selected;
        this.normalIcon = normal;
    }
}
