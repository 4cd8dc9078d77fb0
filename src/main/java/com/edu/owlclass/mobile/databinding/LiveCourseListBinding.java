/*
 * Holds typed references to the twenty-three views of fragment_live_course_list and to the four
 * values bound into it: a CourseListViewModel, a click listener, a RecyclerView adapter and a
 * Boolean flag. The getters read those fields directly, while the abstract setters leave storing
 * each value and requesting a rebind to the subclass. Static inflate and bind factories create a
 * binding for this layout, passing DataBindingUtil.getDefaultComponent() when no component is
 * given.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.live.CourseListViewModel;
import com.edu.owlclass.mobile.widget.OwlLoading;

public abstract class LiveCourseListBinding extends ViewDataBinding {

    @Bindable
    protected CourseListViewModel viewModel;
    @Bindable
    protected View.OnClickListener onClickListener;
    /**
     * The adapter type is RecyclerView.Adapter, so any adapter set here must be of that exact type.
     */
    @Bindable
    protected RecyclerView.Adapter adapter;
    /**
     * Nullable Boolean; LiveCourseListBindingImpl unboxes it with safeUnbox, so null behaves like
     * false there.
     */
    @Bindable
    protected Boolean showEmpty;
    public final ImageView avatarImage;
    public final LinearLayout categoryContainer;
    public final RelativeLayout headerLayout;
    public final ImageView courseIcon;
    public final TextView subtitleText;
    public final LinearLayout emptyLayout;
    /**
     * Typed as plain View, so callers get generic View operations such as listeners and visibility
     * but nothing widget-specific.
     */
    public final View errorLayout;
    public final RelativeLayout toolbarLayout;
    public final ImageView gradeIcon;
    public final TextView countText;
    public final ImageView backImage;
    public final OwlLoading loadingView;
    public final FrameLayout contentFrame;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayout listContainer;
    public final View shadeView;
    public final View spaceLine;
    public final View statusBar;
    public final TextView titleText;
    public final RelativeLayout titleBar;
    public final TextView descriptionText;
    public final TextView headerTitleText;

    /**
     * The twenty-three views follow localFieldCount in a fixed order that the subclass call
     * repeats with casts from its mapped array, so adding or moving a view means changing this
     * signature and that call together.
     */
    protected LiveCourseListBinding(Object bindingComponents, View view, int localFieldCount
            , ImageView avatarImage
            , LinearLayout categoryContainer
            , RelativeLayout headerLayout
            , ImageView courseIcon
            , TextView subtitleText
            , LinearLayout emptyLayout
            , View errorLayout
            , RelativeLayout toolbarLayout
            , ImageView gradeIcon
            , TextView countText
            , ImageView backImage
            , OwlLoading loadingView
            , FrameLayout contentFrame
            , RecyclerView recyclerView
            , SwipeRefreshLayout refreshLayout
            , LinearLayout listContainer
            , View shadeView
            , View spaceLine
            , View statusBar
            , TextView titleText
            , RelativeLayout titleBar
            , TextView descriptionText
            , TextView headerTitleText
    ) {
        super(bindingComponents, view, localFieldCount);
        this.avatarImage = avatarImage;
        this.categoryContainer = categoryContainer;
        this.headerLayout = headerLayout;
        this.courseIcon = courseIcon;
        this.subtitleText = subtitleText;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.toolbarLayout = toolbarLayout;
        this.gradeIcon = gradeIcon;
        this.countText = countText;
        this.backImage = backImage;
        this.loadingView = loadingView;
        this.contentFrame = contentFrame;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.listContainer = listContainer;
        this.shadeView = shadeView;
        this.spaceLine = spaceLine;
        this.statusBar = statusBar;
        this.titleText = titleText;
        this.titleBar = titleBar;
        this.descriptionText = descriptionText;
        this.headerTitleText = headerTitleText;
    }

    /**
     * Getters return the current field values without touching dirty flags or triggering a rebind.
     */
    public CourseListViewModel getViewModel() {
        return viewModel;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public abstract void setAdapter(RecyclerView.Adapter adapter);

    /**
     * LiveCourseListBindingImpl stores this listener in onClickListener, the field
     * getOnClickListener returns.
     */
    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setViewModel(CourseListViewModel viewModel);

    public Boolean getShowEmpty() {
        return showEmpty;
    }

    /**
     * LiveCourseListBindingImpl stores this value in showEmpty, the field getShowEmpty returns,
     * and announces it under BR.isLoading.
     */
    public abstract void setLoading(Boolean showEmpty);

    public static LiveCourseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveCourseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The component decides which DataBindingComponent supplies binding adapters; the returned
        // binding is for fragment_live_course_list.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_course_list, root, attachToRoot, component);
    }

    public static LiveCourseListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveCourseListBinding inflate(LayoutInflater inflater, Object component) {
        // Parentless and unattached; the caller places the returned root view and gives it layout
        // params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_course_list, null, false, component);
    }

    public static LiveCourseListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveCourseListBinding bind(View view, Object component) {
        // Creates the binding for a view already inflated from this layout; the cast narrows the
        // ViewDataBinding result.
        return (LiveCourseListBinding) bind(component, view, R.layout.fragment_live_course_list);
    }
}
