/*
 * Connects MealActivity's view fields to views found by id in its layout and routes the retry
 * view's clicks to MealActivity.retry; unbind reverses this. The one-argument constructor searches
 * the activity window's decor view. unbind works only once, and a second call throws
 * IllegalStateException.
 */
package com.edu.owlclass.mobile.business.meal;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.TitleBar;

public class MealActivity_ViewBinding implements Unbinder {
    private MealActivity target;

    /**
     * Kept only so that unbind can detach the click listener from it.
     */
    private View viewRetry;

    public MealActivity_ViewBinding(MealActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MealActivity_ViewBinding(final MealActivity target, View source) {
        this.target = target;

        View view;
        target.rvMealDetail = Utils.findRequiredViewAsType(source, R.id.meal_detail, "field 'rvMealDetail'", RecyclerView.class);
        target.owlLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'owlLoading'", OwlLoading.class);
        target.layoutNetError = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutNetError'");
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        // findRequiredView throws when the id is absent, and the description string names the
        // member in that failure message.
        view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
        viewRetry = view;
        // ButterKnife's debouncing listener drops clicks that arrive while an earlier one is still
        // being handled in the same frame, so a rapid double tap calls retry once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retry();
            }
        });
    }

    @Override
    public void unbind() {
        MealActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.rvMealDetail = null;
        target.owlLoading = null;
        target.layoutNetError = null;
        target.titleBar = null;

        viewRetry.setOnClickListener(null);
        viewRetry = null;
    }
}
