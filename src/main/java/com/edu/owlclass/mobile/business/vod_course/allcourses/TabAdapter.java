package com.edu.owlclass.mobile.business.vod_course.allcourses;

import android.view.ViewGroup;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.widget.OwlNavigator;

import java.util.List;

/**
 * Supplies one TabLabelView per NavItem; setTabs must be called before getCount or createItemView,
 * because tabs starts null.
 */
public class TabAdapter extends OwlNavigator.TabPagerAdapter {
    private List<NavItem> tabs;
    private int tabHeight;

    public TabAdapter() {
        // Tab height is fixed at 54dp, turned into pixels once from the application context.
        tabHeight = DensityUtils.dpToPx(MainApplicationLike.getContext(), 54f);
    }

    public void setTabs(List<NavItem> tabs) {
        // The list is kept by reference, not copied.
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public OwlNavigator.TabHolder createItemView(ViewGroup container, int position) {
        OwlNavigator.TabHolder holder = new OwlNavigator.TabHolder(container.getContext()) {
            @Override
            public void setSelectedState(OwlNavigator.TabHolder tabHolder, boolean isTabSelected) {
                // The label is always the holder's only child, added in createItemView below, so
                // index 0 is safe to cast.
                TabLabelView tabView = (TabLabelView) tabHolder.getChildAt(0);
                tabView.updateSelectedState(isTabSelected);
            }

            @Override
            public void setRedDotVisible(OwlNavigator.TabHolder tabHolder, boolean visible) {
                // do nothing
            }
        };
        TabLabelView tabView = new TabLabelView(container.getContext());
        tabView.setText(tabs.get(position).name);
        tabView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));
        holder.addView(tabView);
        return holder;
    }


}
