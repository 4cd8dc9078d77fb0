/*
 * Shows a course's lessons in a grid of two or three columns, chosen before the view is created. A
 * caller passes a CourseAdapter through setTwoColumnAdapter or setThreeColumnAdapter, which also
 * sets layoutType. onCreateView then binds the list and applies the matching grid, item spacing
 * and adapter. The adapter's getViewKind gives each item's column span, so a value equal to the
 * column count fills a whole row.
 */
package com.edu.owlclass.mobile.business.detail.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.detail.adapter.CourseAdapter;
import com.edu.owlclass.mobile.utils.DensityUtils;

public class LessonFragment extends Fragment {

    /**
     * layoutType starts at 0, so if no setter has run the two-column path is taken with a null
     * adapter.
     */
    private static final int TYPE_TWO_COLUMN = 0;

    private static final int TYPE_THREE_COLUMN = 1;

    private int layoutType;
    private CourseAdapter adapter;

    RecyclerView rvInfoContainer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_lesson, null);
        ButterKnife.bind(this, view);

        // Call a setter before the view is created; a later call changes the fields but does not
        // rebuild the grid.
        applyLayoutType();
        return view;
    }

    private void applyLayoutType() {
        if (layoutType == TYPE_THREE_COLUMN) {
            setupThreeColumnLayout();
        } else if (layoutType == TYPE_TWO_COLUMN) {
            setupTwoColumnLayout();
        }
    }

    private void setupTwoColumnLayout() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The span per position comes from the adapter; in this 2-column grid a value of 2
                // gives a full-width row and 1 gives half. GridLayoutManager expects a value from
                // 1 to the span count.
                return adapter.getViewKind(position);
            }
        });
        rvInfoContainer.setLayoutManager(gridLayoutManager);
        // Every item gets 5dp on its right and 7dp below, converted to pixels once when the
        // decoration is created.
        rvInfoContainer.addItemDecoration(new RecyclerView.ItemDecoration() {

            int verticalSpace = DensityUtils.dpToPx(getContext(), 7);
            int horizontalSpace = DensityUtils.dpToPx(getContext(), 5);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = horizontalSpace;
                outRect.bottom = verticalSpace;
            }
        });
        // setHasFixedSize tells RecyclerView that adapter changes do not change the list's own
        // size; the three-column setup leaves it unset.
        rvInfoContainer.setHasFixedSize(true);
        rvInfoContainer.setAdapter(adapter);
    }

    private void setupThreeColumnLayout() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getViewKind(position);
            }
        });
        rvInfoContainer.setLayoutManager(gridLayoutManager);
        rvInfoContainer.addItemDecoration(new RecyclerView.ItemDecoration() {

            // Here the 8dp vertical gap goes above each item, not below, with the same 5dp on the
            // right.
            int verticalSpace = DensityUtils.dpToPx(getContext(), 8);
            int horizontalSpace = DensityUtils.dpToPx(getContext(), 5);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = verticalSpace;
                outRect.right = horizontalSpace;
            }
        });
        rvInfoContainer.setAdapter(adapter);
    }

    public void setTwoColumnAdapter(CourseAdapter adapter) {
        this.adapter = adapter;
        this.layoutType = TYPE_TWO_COLUMN;
    }

    public void setThreeColumnAdapter(CourseAdapter adapter) {
        this.adapter = adapter;
        this.layoutType = TYPE_THREE_COLUMN;
    }

    public static Fragment newInstance() {
        return new LessonFragment();
    }

    /**
     * rvInfoContainer is null until the view is bound in onCreateView and again after unbind, so
     * call this only while the view exists.
     */
    public void scrollToPosition(int position) {
        rvInfoContainer.scrollToPosition(position);
    }
}
