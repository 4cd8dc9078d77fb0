/*
 * Abstract binding for the activity_live_course_deatil layout. It holds one bindable variable, a
 * LiveCourseDetailActivity.LiveCourseViewListener, plus final references to views in that layout.
 * A subclass finds those views, passes them to the protected constructor in one fixed order, and
 * implements setListener; getListener just reads the stored value. Static inflate overloads create
 * the view tree from the layout, and bind overloads wrap a view that already exists. The overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.edu.owlclass.mobile.business.home.live.course.LiveCourseDetailActivity;
import com.edu.owlclass.mobile.business.home.live.course.view.ObservableScrollView;
import com.edu.owlclass.mobile.business.home.live.course.view.PictureRotaryView;
import com.edu.owlclass.mobile.widget.TitleBar;

/**
 * 直播课详情的主页
 */
@SuppressWarnings("unused")
public abstract class LiveCourseDetailBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected LiveCourseDetailActivity.LiveCourseViewListener listener;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final RelativeLayout relativeLayout1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final RelativeLayout relativeLayout2;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final LinearLayout linearLayout4;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final LinearLayout linearLayout5;
    @NonNull
    public final LinearLayout linearLayout6;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final ImageView imageView7;
    @NonNull
    public final ImageView imageView8;
    @NonNull
    public final LinearLayout linearLayout7;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final LinearLayout linearLayout8;
    @NonNull
    public final LinearLayout linearLayout9;
    @NonNull
    public final LinearLayout linearLayout10;
    @NonNull
    public final TextView textView11;
    /**
     * Typed as PictureRotaryView rather than a framework class, so that widget's own members are
     * reachable without a cast.
     */
    @NonNull
    public final PictureRotaryView pictureRotaryView;
    @NonNull
    public final TextView textView12;
    /**
     * The only FrameLayout among these fields.
     */
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RelativeLayout relativeLayout3;
    @NonNull
    public final RelativeLayout relativeLayout4;
    @NonNull
    public final RelativeLayout relativeLayout5;
    @NonNull
    public final RelativeLayout relativeLayout6;
    @NonNull
    public final RelativeLayout relativeLayout7;
    @NonNull
    public final RelativeLayout relativeLayout8;
    /**
     * This field comes between relativeLayout8 and relativeLayout10 in both the field list and the
     * constructor parameters, so its argument must be passed in that position.
     */
    @NonNull
    public final RelativeLayout freeTipLayout;
    @NonNull
    public final RelativeLayout relativeLayout10;
    /**
     * Kept as ObservableScrollView, unlike scrollView1 and scrollView2, which are plain ScrollView
     * fields. Only this field exposes the subclass's members directly.
     */
    @NonNull
    public final ObservableScrollView observableScrollView;
    @NonNull
    public final RelativeLayout relativeLayout11;
    @NonNull
    public final LinearLayout linearLayout11;
    @NonNull
    public final RelativeLayout relativeLayout12;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final LinearLayout linearLayout12;
    @NonNull
    public final LinearLayout linearLayout13;
    @NonNull
    public final LinearLayout linearLayout14;
    @NonNull
    public final ScrollView scrollView1;
    @NonNull
    public final ScrollView scrollView2;
    /**
     * Declared as plain View, so only View methods are available without a cast. The same holds
     * for view2 to view7.
     */
    @NonNull
    public final View view1;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final LinearLayout linearLayout15;
    @NonNull
    public final LinearLayout linearLayout16;
    @NonNull
    public final TextView textView15;
    /**
     * The only TitleBar field, typed as that widget so its members need no cast.
     */
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final TextView textView17;
    @NonNull
    public final TextView textView18;
    @NonNull
    public final TextView textView19;
    @NonNull
    public final TextView textView20;
    @NonNull
    public final TextView textView21;
    @NonNull
    public final TextView textView22;
    @NonNull
    public final TextView textView23;
    @NonNull
    public final TextView textView24;
    @NonNull
    public final TextView textView25;
    @NonNull
    public final TextView textView26;
    @NonNull
    public final TextView textView27;
    @NonNull
    public final View view2;
    @NonNull
    public final View view3;
    @NonNull
    public final View view4;
    @NonNull
    public final View view5;
    @NonNull
    public final View view6;
    @NonNull
    public final View view7;
    /**
     * Argument order is the contract with the subclass. Many parameters share a type, so two
     * same-typed views passed in swapped positions still compile, and each field then refers to
     * the other view. _localFieldCount goes straight to ViewDataBinding and states how many
     * observable fields the subclass watches.
     */
    protected LiveCourseDetailBinding(Object _bindingComponent, android.view.View _root,
        int _localFieldCount
        , android.widget.ImageView imageView1
        , android.widget.TextView textView1
        , android.widget.RelativeLayout relativeLayout1
        , android.widget.TextView textView2
        , android.widget.LinearLayout linearLayout1
        , android.widget.LinearLayout linearLayout2
        , android.widget.TextView textView3
        , android.widget.TextView textView4
        , android.widget.LinearLayout linearLayout3
        , android.widget.TextView textView5
        , android.widget.RelativeLayout relativeLayout2
        , android.widget.ImageView imageView2
        , android.widget.LinearLayout linearLayout4
        , android.widget.TextView textView6
        , android.widget.TextView textView7
        , android.widget.TextView textView8
        , android.widget.LinearLayout linearLayout5
        , android.widget.LinearLayout linearLayout6
        , android.widget.ImageView imageView3
        , android.widget.ImageView imageView4
        , android.widget.ImageView imageView5
        , android.widget.ImageView imageView6
        , android.widget.ImageView imageView7
        , android.widget.ImageView imageView8
        , android.widget.LinearLayout linearLayout7
        , android.widget.TextView textView9
        , android.widget.TextView textView10
        , android.widget.LinearLayout linearLayout8
        , android.widget.LinearLayout linearLayout9
        , android.widget.LinearLayout linearLayout10
        , android.widget.TextView textView11
        , com.edu.owlclass.mobile.business.home.live.course.view.PictureRotaryView pictureRotaryView
        , android.widget.TextView textView12
        , android.widget.FrameLayout frameLayout
        , android.widget.RelativeLayout relativeLayout3
        , android.widget.RelativeLayout relativeLayout4
        , android.widget.RelativeLayout relativeLayout5
        , android.widget.RelativeLayout relativeLayout6
        , android.widget.RelativeLayout relativeLayout7
        , android.widget.RelativeLayout relativeLayout8
        , android.widget.RelativeLayout freeTipLayout
        , android.widget.RelativeLayout relativeLayout10
        , com.edu.owlclass.mobile.business.home.live.course.view.ObservableScrollView observableScrollView
        , android.widget.RelativeLayout relativeLayout11
        , android.widget.LinearLayout linearLayout11
        , android.widget.RelativeLayout relativeLayout12
        , android.widget.TextView textView13
        , android.widget.LinearLayout linearLayout12
        , android.widget.LinearLayout linearLayout13
        , android.widget.LinearLayout linearLayout14
        , android.widget.ScrollView scrollView1
        , android.widget.ScrollView scrollView2
        , android.view.View view1
        , android.widget.TextView textView14
        , android.widget.LinearLayout linearLayout15
        , android.widget.LinearLayout linearLayout16
        , android.widget.TextView textView15
        , com.edu.owlclass.mobile.widget.TitleBar titleBar
        , android.widget.TextView textView16
        , android.widget.TextView textView17
        , android.widget.TextView textView18
        , android.widget.TextView textView19
        , android.widget.TextView textView20
        , android.widget.TextView textView21
        , android.widget.TextView textView22
        , android.widget.TextView textView23
        , android.widget.TextView textView24
        , android.widget.TextView textView25
        , android.widget.TextView textView26
        , android.widget.TextView textView27
        , android.view.View view2
        , android.view.View view3
        , android.view.View view4
        , android.view.View view5
        , android.view.View view6
        , android.view.View view7
        ) {
        // The base class is set up first. The assignments below only copy references and do no
        // work on the views.
        super(_bindingComponent, _root, _localFieldCount);
        // Each line copies one argument into the field with the same name. The name match keeps
        // the mapping, and the order of these lines has no effect.
        this.imageView1 = imageView1;
        this.textView1 = textView1;
        this.relativeLayout1 = relativeLayout1;
        this.textView2 = textView2;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.linearLayout3 = linearLayout3;
        this.textView5 = textView5;
        this.relativeLayout2 = relativeLayout2;
        this.imageView2 = imageView2;
        this.linearLayout4 = linearLayout4;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.linearLayout7 = linearLayout7;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.linearLayout10 = linearLayout10;
        this.textView11 = textView11;
        this.pictureRotaryView = pictureRotaryView;
        this.textView12 = textView12;
        this.frameLayout = frameLayout;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.relativeLayout5 = relativeLayout5;
        this.relativeLayout6 = relativeLayout6;
        this.relativeLayout7 = relativeLayout7;
        this.relativeLayout8 = relativeLayout8;
        this.freeTipLayout = freeTipLayout;
        this.relativeLayout10 = relativeLayout10;
        this.observableScrollView = observableScrollView;
        this.relativeLayout11 = relativeLayout11;
        this.linearLayout11 = linearLayout11;
        this.relativeLayout12 = relativeLayout12;
        this.textView13 = textView13;
        this.linearLayout12 = linearLayout12;
        this.linearLayout13 = linearLayout13;
        this.linearLayout14 = linearLayout14;
        this.scrollView1 = scrollView1;
        this.scrollView2 = scrollView2;
        this.view1 = view1;
        this.textView14 = textView14;
        this.linearLayout15 = linearLayout15;
        this.linearLayout16 = linearLayout16;
        this.textView15 = textView15;
        this.titleBar = titleBar;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
    }
    /**
     * Abstract: storing the value in listener and any rebind it needs are left to the concrete
     * subclass. Null is an accepted argument.
     */
    public abstract void setListener(@Nullable com.edu.owlclass.mobile.business.home.live.course.LiveCourseDetailActivity.LiveCourseViewListener listener);
    /**
     * Returns the stored field directly, which is null until something assigns it.
     */
    public com.edu.owlclass.mobile.business.home.live.course.LiveCourseDetailActivity.LiveCourseViewListener getListener() {
        return listener;
    }
    public static LiveCourseDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload that takes the component as a plain Object. The non-deprecated forms
     * route here with the default component.
     */
    @Deprecated
    public static LiveCourseDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object bindingComponent) {
        // Inflates activity_live_course_deatil under root and casts the result. With attachToRoot
        // true, the view tree is added to root.
        return (LiveCourseDetailBinding)ViewDataBinding.inflateInternal(inflater, com.edu.owlclass.mobile.R.layout.activity_live_course_deatil, root, attachToRoot, bindingComponent);
    }
    public static LiveCourseDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        // Same as the two-argument deprecated form, with the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveCourseDetailBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable Object bindingComponent) {
        // No parent and no attach, so the returned root view is left for the caller to place.
        return (LiveCourseDetailBinding)ViewDataBinding.inflateInternal(inflater, com.edu.owlclass.mobile.R.layout.activity_live_course_deatil, null, false, bindingComponent);
    }
    public static LiveCourseDetailBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // Wraps an already inflated view, using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveCourseDetailBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable Object bindingComponent) {
        // The view must be the root of an inflated activity_live_course_deatil layout for this
        // cast to hold.
        return (LiveCourseDetailBinding)bind(bindingComponent, view, com.edu.owlclass.mobile.R.layout.activity_live_course_deatil);
    }
}
