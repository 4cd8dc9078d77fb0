/*
 * Connects InitActivity to its layout. It looks up the required grade RecyclerView into the
 * activity's field and wires the submit view to clickSubmit through a debouncing listener. unbind
 * clears both and can succeed only once.
 */
package com.edu.owlclass.mobile.business.init;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class InitActivity_ViewBinding implements Unbinder {
    private InitActivity target;

    private View submitButton;

    public InitActivity_ViewBinding(InitActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public InitActivity_ViewBinding(final InitActivity target, View source) {
        this.target = target;

        target.gradeList = Utils.findRequiredViewAsType(source, R.id.grade_list, "field 'gradeList'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.sumbit, "method 'clickSubmit'");
        this.submitButton = view;
        // The debouncing listener drops rapid repeat taps, so clickSubmit does not run twice from
        // a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickSubmit(view);
            }
        });
    }

    @Override
    public void unbind() {
        InitActivity target = this.target;
        if (target == null) {
            // A second unbind fails here, because target was already set to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.gradeList = null;

        // Removes the listener, so the submit view no longer refers back to the activity.
        submitButton.setOnClickListener(null);
        submitButton = null;
    }
}
