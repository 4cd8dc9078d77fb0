/*
 * Binds the views of StudyFragment. The constructor finds each required view by id, assigns it to
 * the fragment's fields and sends clicks on the header to enterUserDetail through a debouncing
 * listener. unbind nulls those fields and removes the listener, and it may run only once.
 */
package com.edu.owlclass.mobile.business.home.mystudy;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudyFragment_ViewBinding implements Unbinder {
    private StudyFragment target;

    private View headView;

    public StudyFragment_ViewBinding(final StudyFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the view is missing or of another type, so fragment_mystudy or
        // whatever layout is bound must hold all of them.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
        target.mWeiXinName = Utils.findRequiredViewAsType(source, R.id.weixinName, "field 'mWeiXinName'", TextView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
        target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.userInfo, "field 'mUserInfo'", TextView.class);
        target.mVipState = Utils.findRequiredViewAsType(source, R.id.vipState, "field 'mVipState'", ImageView.class);
        // The header has no field on the fragment; it is bound only for its click, and the view is
        // kept here so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.head, "method 'enterUserDetail'");
        headView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enterUserDetail();
            }
        });
    }

    @Override
    public void unbind() {
        StudyFragment target = this.target;
        // Clearing target first makes any second unbind throw instead of working on a released
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mAvatar = null;
        target.mWeiXinName = null;
        target.mUserName = null;
        target.mUserInfo = null;
        target.mVipState = null;

        headView.setOnClickListener(null);
        headView = null;
    }
}
