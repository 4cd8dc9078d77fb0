/*
 * Shows a drop-down window listing live course categories in a two-column grid and reports the
 * tapped entry to an OnCategorySelectListener before closing. The constructor stores the category
 * response, builds the window and then the grid. showFilter swaps in either the grade list or the
 * subject list and records which position to highlight. Entries whose id is -1 are treated as
 * headers: they span a whole row and are centered, while all others fill one column. Both binders
 * read the shared selectedIndex at bind time to color the chosen entry.
 */
package com.edu.owlclass.mobile.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.BaseListAdapter;
import com.edu.owlclass.mobile.base.adapter.BaseViewHolder;
import com.edu.owlclass.mobile.base.adapter.ItemViewDelegate;
import com.edu.owlclass.mobile.data.api.GetLiveCategoryResp;
import com.edu.owlclass.mobile.data.bean.LiveCourseCategoryBean;
import com.edu.owlclass.mobile.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterPopupWindow extends PopupWindow {

    private static final int SPAN_COUNT = 2;
    public static final String TAG = FilterPopupWindow.class.getSimpleName();
    private Context context;
    private GetLiveCategoryResp categoryData;
    private OnCategorySelectListener listener;
    private View contentView;
    private ConditionAdapter adapter;
    private RecyclerView recyclerView;
    private boolean isGradeMode;
    /**
     * Position within the list currently shown, headers included, whose text gets the selected
     * color.
     */
    private int selectedIndex = 0;

    public FilterPopupWindow(Context context, GetLiveCategoryResp categoryData, OnCategorySelectListener listener) {
        this.context = context;
        this.categoryData = categoryData;
        this.listener = listener;
        // initView must run first, since initRecyclerView looks up the grid inside contentView.
        initView();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = contentView.findViewById(R.id.recyclerView);
        adapter = new ConditionAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(context, SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take both columns: items [header, A, B, C] lay out as the header alone,
                // then A and B, then C alone.
                if (adapter.getItem(position).getId() == -1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new BaseListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder holder, View itemView, int position) {
                if(listener != null){
                    // Headers are clickable too and are reported like any other entry.
                    listener.onCategorySelected(adapter.getItem(position), position);
                }
                dismiss();
            }
        });
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.course_condition_window, null, false);
        setContentView(contentView);
        // Together with focusable, this lets a tap outside the window or the back key close it.
        setOutsideTouchable(true);
        setHeight(DensityUtils.dpToPx(324.0F));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.pop_window_anim_top);
    }

    public void showFilter(View v, boolean isGradeMode, int selectedPosition) {
        // Mode and selection are stored before the list is replaced, so rows bound for the new
        // list compare against the new selectedIndex.
        this.isGradeMode = isGradeMode;
        this.selectedIndex = selectedPosition;
        // A second showFilter while already open keeps the window in place and only replaces the list
        // and the highlight.
        if(!isShowing()){
            showAsDropDown(v);
        }
        if (isGradeMode) {
            adapter.setData(categoryData.getGradeList());
        } else {
            adapter.setData(categoryData.getSubList());
        }
    }

    private class ConditionAdapter extends BaseListAdapter<LiveCourseCategoryBean>{

        ConditionAdapter(List<LiveCourseCategoryBean> data) {
            super(data);
            addItemViewDelegate(new HeaderItemBinder());
            addItemViewDelegate(new NormalItemBinder());
        }
    }

    private class HeaderItemBinder implements ItemViewDelegate<LiveCourseCategoryBean>{

        @Override
        public boolean isForViewType(LiveCourseCategoryBean item, int position) {
            // Matches exactly the items NormalItemBinder rejects, so every item has one delegate.
            return item.getId() == -1;
        }

        @Override
        public void convert(BaseViewHolder holder, LiveCourseCategoryBean bean, int position) {
            TextView nameTV = holder.getView(R.id.name_tv);
            // The only difference from a normal row: same layout, centered text.
            nameTV.setGravity(Gravity.CENTER);
            nameTV.setText(bean.getName());
            if(position == selectedIndex){
                nameTV.setTextColor(context.getResources().getColor(R.color.condition_selected_text_color));
            }else{
                nameTV.setTextColor(context.getResources().getColor(R.color.condition_normal_text_color));
            }
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.course_condition_item;
        }
    }

    private class NormalItemBinder implements ItemViewDelegate<LiveCourseCategoryBean>{

        @Override
        public boolean isForViewType(LiveCourseCategoryBean item, int position) {
            return item.getId() != -1;
        }

        @Override
        public void convert(BaseViewHolder holder, LiveCourseCategoryBean bean, int position) {
            TextView nameTV = holder.getView(R.id.name_tv);
            nameTV.setText(bean.getName());
            if(position == selectedIndex){
                nameTV.setTextColor(context.getResources().getColor(R.color.condition_selected_text_color));
            }else{
                nameTV.setTextColor(context.getResources().getColor(R.color.condition_normal_text_color));
            }
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.course_condition_item;
        }
    }

    public interface OnCategorySelectListener{
        /**
         * position is the entry's index in the list currently shown, counting headers.
         */
        void onCategorySelected(LiveCourseCategoryBean categoryBean, int position);
    }
}
