/*
 * Supplies the navigator's tab views from a list of TabItem. Each tab inflates layout_tab_item and
 * shows the normal icon and title. Its holder swaps the icon, sets the label's selected state and
 * toggles a red dot. setTabs() must be called before the navigator asks for getCount() or any
 * view, because the list starts as null.
 */
package com.edu.owlclass.mobile.business.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.widget.OwlNavigator;

import java.util.List;

public class HomeTabAdapter extends OwlNavigator.TabPagerAdapter {

    private List<TabItem> tabs;

    /**
     * The list is kept by reference, not copied.
     */
    public void setTabs(List<TabItem> tabs) {
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public OwlNavigator.TabHolder createItemView(ViewGroup container, final int position) {
        OwlNavigator.TabHolder holder = new OwlNavigator.TabHolder(container.getContext()) {
            @Override
            public void setSelectedState(OwlNavigator.TabHolder holder, boolean selected) {
                // position is the holder's own tab position
                TabItem tabItem = tabs.get(position);
                // A selected tab shows selectedIcon and an unselected one shows normalIcon,
                // matching the selected state set on the label.
                int resId = selected ? tabItem.selectedIcon : tabItem.normalIcon;

                // Relies on the inflated tab view being the holder's first child, as added in
                // createItemView.
                View child = holder.getChildAt(0);
                ((ImageView) child.findViewById(R.id.imgv_tab)).setImageResource(resId);
                ((TextView) child.findViewById(R.id.tv_tab_name)).setSelected(selected);

            }

            @Override
            public void setRedDotVisible(OwlNavigator.TabHolder holder, boolean showRedDot) {
                holder.findViewById(R.id.red_dot).setVisibility(showRedDot ? View.VISIBLE : View.GONE);
            }
        };

        View view = View.inflate(container.getContext(), R.layout.layout_tab_item, null);
        // Each tab fills the available width and is 49dp tall, converted to pixels for the device
        // density.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(container.getContext(), 49.0F)));
        holder.addView(view);

        ImageView imgvTab = (ImageView) view.findViewById(R.id.imgv_tab);
        // Tabs start in the unselected look; the selected look appears only once setSelectedState
        // runs.
        imgvTab.setImageResource(tabs.get(position).normalIcon);

        TextView tvTab = (TextView) view.findViewById(R.id.tv_tab_name);
        tvTab.setText(tabs.get(position).title);

        return holder;
    }
}
