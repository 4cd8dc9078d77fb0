/*
 * Binds HomeActivity's root view, fragment container and bottom navigator by id, and clears them
 * again in unbind(). The one-argument constructor searches the window's decor view.
 */
package com.edu.owlclass.mobile.business.home;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.OwlNavigator;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // The findRequired helpers throw if the id is missing or the view has the wrong type,
        // naming the field in the message.
        target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
        target.mOwlNavigator = Utils.findRequiredViewAsType(source, R.id.bottomNavigator, "field 'mOwlNavigator'", OwlNavigator.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind() is an error, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.mContainer = null;
        target.mOwlNavigator = null;
    }
}
