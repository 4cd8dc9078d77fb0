/*
 * Binds UserDetailFragment's views from the root view passed in and routes clicks on save, logout
 * and back to the fragment's methods. Only this two-argument constructor exists, so the caller
 * supplies the root. The three clickable views are kept so unbind can detach their listeners, and
 * unbind nulls every field it set.
 */
package com.edu.owlclass.mobile.business.userdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDetailFragment_ViewBinding implements Unbinder {
    private UserDetailFragment target;

    private View saveView;
    private View logoutView;
    private View backView;

    public UserDetailFragment_ViewBinding(final UserDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout; the description string only
        // feeds the error message.
        target.mNickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'mNickName'", EditText.class);
        target.mGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGender'", EditText.class);
        target.mSdf = Utils.findRequiredViewAsType(source, R.id.sdf, "field 'mSdf'", EditText.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
        target.mVipState = Utils.findRequiredViewAsType(source, R.id.vipState, "field 'mVipState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'save'");
        // The same view is both stored as a FrameLayout field and wired to save; castView throws
        // if its type does not match.
        target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", FrameLayout.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.save();
            }
        });
        // Only stored as a field; the fragment shows and hides it around logout.
        target.logoutLoading = Utils.findRequiredViewAsType(source, R.id.logout_loading, "field 'logoutLoading'", ProgressBar.class);
        // Bound only to logout and not stored in a fragment field; the listener calls logout,
        // which first shows a confirmation dialog.
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.logout();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        UserDetailFragment target = this.target;
        // The binding can be cleared once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNickName = null;
        target.mGender = null;
        target.mSdf = null;
        target.mAvatar = null;
        target.mUserName = null;
        target.mVipState = null;
        target.mSave = null;
        target.logoutLoading = null;

        // Removing the listeners drops the anonymous classes that hold the fragment.
        saveView.setOnClickListener(null);
        saveView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
