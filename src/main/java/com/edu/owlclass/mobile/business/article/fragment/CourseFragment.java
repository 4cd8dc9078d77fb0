/*
 * Shows a list of courses in a three-column grid. onCreateView inflates the layout and binds
 * rvContainer. showCourses must come after that; it sets up the grid, the spacing and a
 * CourseAdapter over the given list.
 */
package com.edu.owlclass.mobile.business.article.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.article.adapter.CourseAdapter;
import com.edu.owlclass.mobile.data.bean.CourseBean;
import com.edu.owlclass.mobile.utils.DensityUtils;

import java.util.List;

public class CourseFragment extends Fragment {

    RecyclerView rvContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the layout's root params are not resolved against container.
        View view = inflater.inflate(R.layout.fragment_course, null);
        ButterKnife.bind(this, view);
        return view;
    }


    public static Fragment newInstance() {
        return new CourseFragment();
    }

    public void showCourses(List<CourseBean> courses) {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvContainer.setLayoutManager(layoutManager);
        rvContainer.addItemDecoration(new RecyclerView.ItemDecoration() {

            int topSpacing = DensityUtils.dpToPx(CourseFragment.this.getContext(), 16.0F);
            int sideSpacing = DensityUtils.dpToPx(CourseFragment.this.getContext(), 5.0F);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = topSpacing;
                // Every cell gets the same top gap and side padding on both sides. Two
                // neighbouring cells therefore end up two side gaps apart, while cells at the grid
                // edge keep one gap.
                outRect.right = outRect.left = sideSpacing;
            }
        });
        CourseAdapter adapter = new CourseAdapter(courses);
        rvContainer.setAdapter(adapter);
    }
}
