/*
 * Binds ActiveActivity's package-visible view fields to views found under a root view and wires
 * two click handlers. The comment input calls onEditCommentClick and the retry button calls retry,
 * each through a debouncing listener. unbind reverses this by nulling the fields and listeners,
 * and it may run only once.
 */
package com.edu.owlclass.mobile.business.active;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.TitleBar;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

public class ActiveActivity_ViewBinding implements Unbinder {
    private ActiveActivity target;

    private View commentView;
    private View retryView;

    public ActiveActivity_ViewBinding(ActiveActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public ActiveActivity_ViewBinding(final ActiveActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or has the wrong type; the description
        // string names the field in that error.
        target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
        target.owlLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'owlLoading'", OwlLoading.class);
        target.layoutNetError = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutNetError'");
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvEmpty'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.placeHolder, "field 'mEmptyView'", LinearLayout.class);

        // One view serves as both the tvEditComment field and the click target. It is kept in
        // commentView so unbind can clear its listener.
        View view = Utils.findRequiredView(source, R.id.tv_edit_comment, "field 'tvEditComment' and method 'onEditCommentClick'");
        target.tvEditComment = Utils.castView(view, R.id.tv_edit_comment, "field 'tvEditComment'", EmojiconTextView.class);
        commentView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps opens the dialog
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditCommentClick(p0);
            }
        });
        target.layoutEdit = Utils.findRequiredView(source, R.id.layout_edit, "field 'layoutEdit'");

        // The retry view is wired only to a method and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retry();
            }
        });
    }

    @Override
    public void unbind() {
        ActiveActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.titleBar = null;
        target.mainLayout = null;
        target.owlLoading = null;
        target.layoutNetError = null;
        target.tvEmpty = null;
        target.mEmptyView = null;
        target.tvEditComment = null;
        target.layoutEdit = null;

        // Clearing the listeners drops their references to the activity.
        commentView.setOnClickListener(null);
        commentView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
