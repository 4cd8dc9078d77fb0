/*
 * Finds each required view of UpgradeActivity by id and stores it in the activity's fields. It
 * also attaches debouncing click listeners that call onUpgradeCheck, blockClick, onCheckClick and
 * onCancelClick. The clickable views are kept here so unbind can detach their listeners and drop
 * every reference to the activity.
 */
package com.edu.owlclass.mobile.business.upgrade;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.TitleBar;

public class UpgradeActivity_ViewBinding implements Unbinder {
    private UpgradeActivity target;

    private View loadingView;
    private View upgradeView;
    private View checkView;
    private View cancelView;

    public UpgradeActivity_ViewBinding(UpgradeActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public UpgradeActivity_ViewBinding(final UpgradeActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        // findRequiredView throws if the id is absent; the description string only feeds that
        // error message.
        view = Utils.findRequiredView(source, R.id.tv_upgrade, "field 'btnUpgrade' and method 'onUpgradeCheck'");
        target.btnUpgrade = view;
        upgradeView = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks, which adds to the request
        // guard in onUpgradeCheck.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onUpgradeCheck();
            }
        });
        view = Utils.findRequiredView(source, R.id.loading, "field 'owlLoading' and method 'blockClick'");
        target.owlLoading = view;
        loadingView = view;
        // The overlay gets a listener that does nothing, so taps on it are consumed and do not
        // reach the controls beneath.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.blockClick();
            }
        });
        target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tvTips2'", TextView.class);
        target.tvTips3 = Utils.findRequiredViewAsType(source, R.id.tv_tips3, "field 'tvTips3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_check, "method 'onCheckClick'");
        checkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed on because onCheckClick toggles that view's own
                // selected state.
                target.onCheckClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        UpgradeActivity target = this.target;
        // The binding can be cleared once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.btnUpgrade = null;
        target.owlLoading = null;
        target.tvTips2 = null;
        target.tvTips3 = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        upgradeView.setOnClickListener(null);
        upgradeView = null;
        loadingView.setOnClickListener(null);
        loadingView = null;
        checkView.setOnClickListener(null);
        checkView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
