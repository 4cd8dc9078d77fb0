/*
 * Wires a CouponListPopWindow to its inflated layout. The constructor looks up the tab bar, pager
 * and loading views by id and assigns them to the popup's fields, failing if any is missing or of
 * the wrong type. It also attaches a debounced click listener to the take button that calls the
 * popup's onClick.
 */
package com.edu.owlclass.mobile.business.pay.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.OwlLoading;

public class CouponListPopWindow_ViewBinding implements Unbinder {

    private CouponListPopWindow target;

    /**
     * Kept so unbind can remove the listener set on it.
     */
    private View takeButton;

    public CouponListPopWindow_ViewBinding(final CouponListPopWindow target,View root){
        this.target = target;
        target.mTabLayout = Utils.findRequiredViewAsType(root,R.id.tabLayout,"field 'mTabLayout'",TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(root,R.id.viewPager,"field 'mViewPager'",ViewPager.class);
        target.mLoadingWidget = Utils.findRequiredViewAsType(root,R.id.loading_layout,"field 'mLoadingWidget'",FrameLayout.class);
        target.mLoadingOwl = Utils.findRequiredViewAsType(root,R.id.loading_ol,"field 'mLoadingOwl'",OwlLoading.class);

        View view = Utils.findRequiredView(root,R.id.take_btn,"method 'onClick'");
        takeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Clears the view fields and the take button's listener; a second call throws because target
     * is already null.
     */
    @Override
    public void unbind() {
        CouponListPopWindow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTabLayout = null;
            target.mViewPager = null;
            target.mLoadingWidget = null;
            target.mLoadingOwl = null;

            takeButton.setOnClickListener(null);
            takeButton = null;
        }
    }

}
