/*
 * Binds the views of StudyDetailFragment. The constructor finds each required view in the source
 * by id, assigns it to the fragment's fields and routes clicks on the placeholder to blockClick
 * through a debouncing listener. unbind nulls those fields and detaches the listener, and it may
 * run only once per binding.
 */
package com.edu.owlclass.mobile.business.home.mystudy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StudyDetailFragment_ViewBinding implements Unbinder {
    private StudyDetailFragment target;

    private View placeHolderView;

    public StudyDetailFragment_ViewBinding(final StudyDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequired call fails if its id is missing or its view has the wrong type, so the
        // layout must contain every one of these views.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'mSubTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.placeHolder, "field 'mPlaceHolder' and method 'blockClick'");
        target.mPlaceHolder = Utils.castView(view, R.id.placeHolder, "field 'mPlaceHolder'", LinearLayout.class);
        // Kept apart from the fragment's field so unbind can still remove the listener after that
        // field is nulled.
        placeHolderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.blockClick();
            }
        });
        target.owlLoading = Utils.findRequiredView(source, R.id.loading, "field 'owlLoading'");
        target.layoutLoadMore = Utils.findRequiredViewAsType(source, R.id.layout_load_more, "field 'layoutLoadMore'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        StudyDetailFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTitle = null;
        target.mSubTitle = null;
        target.mPlaceHolder = null;
        target.owlLoading = null;
        target.layoutLoadMore = null;

        // Detaching the listener stops the fragment from being reached through the placeholder
        // once the fields are gone.
        placeHolderView.setOnClickListener(null);
        placeHolderView = null;
    }
}
