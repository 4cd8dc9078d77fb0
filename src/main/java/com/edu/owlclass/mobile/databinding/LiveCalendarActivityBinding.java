/*
 * Declares the typed holder for the activity_live_calendar layout: seventeen views exposed as
 * final fields, plus click listener, adapter, view model and text variables. The setters for those
 * variables are left abstract for a concrete subclass. The static inflate and bind methods give
 * the layout id to ViewDataBinding, which builds the views and returns a binding that is cast to
 * this type. Overloads without a component use DataBindingUtil.getDefaultComponent() and delegate
 * to the deprecated overloads that take one.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.business.live_calendar.LiveCalendarViewModel;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.TitleBar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public abstract class LiveCalendarActivityBinding extends ViewDataBinding {


    /**
     * Getters return the stored field. Changing a variable goes through the matching abstract
     * setter, which the subclass implements.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    @Bindable
    protected ListAdapter adapter;

    public ListAdapter getAdapter() {
        return adapter;
    }

    public abstract void setAdapter(ListAdapter adapter);

    @Bindable
    protected LiveCalendarViewModel viewModel;

    public LiveCalendarViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(LiveCalendarViewModel viewModel);

    @NonNull
    public final ImageView toolbarIcon;
    @NonNull
    public final CalendarLayout calendarLayout;
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final LinearLayout monthContainer;
    @NonNull
    public final LinearLayout weekContainer;
    @NonNull
    public final Button todayButton;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final OwlLoading loadingView;
    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    public final LinearLayout emptyContainer;
    @NonNull
    public final ImageView refreshIcon;
    @NonNull
    public final RecyclerView liveList;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final OwlLoading footerLoading;
    @NonNull
    public final TextView monthText;
    @NonNull
    public final TitleBar titleBar;
    @Bindable
    protected String text;

    /**
     * localFieldCount is passed to ViewDataBinding unchanged. The view arguments must arrive in
     * field order, because several share a type (five LinearLayouts, three ImageViews, two
     * OwlLoading, two TextViews), and a swapped pair would still compile.
     */
    protected LiveCalendarActivityBinding(Object bindingComponent, View root, int localFieldCount,
       ImageView toolbarIcon, CalendarLayout calendarLayout, CalendarView calendarView,
       LinearLayout monthContainer, LinearLayout weekContainer, Button todayButton, LinearLayout listContainer,
       OwlLoading loadingView, ImageView emptyIcon, LinearLayout emptyContainer, ImageView refreshIcon,
       RecyclerView liveList, TextView dateText, LinearLayout bottomContainer, OwlLoading footerLoading,
       TextView monthText, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarIcon = toolbarIcon;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.monthContainer = monthContainer;
        this.weekContainer = weekContainer;
        this.todayButton = todayButton;
        this.listContainer = listContainer;
        this.loadingView = loadingView;
        this.emptyIcon = emptyIcon;
        this.emptyContainer = emptyContainer;
        this.refreshIcon = refreshIcon;
        this.liveList = liveList;
        this.dateText = dateText;
        this.bottomContainer = bottomContainer;
        this.footerLoading = footerLoading;
        this.monthText = monthText;
        this.titleBar = titleBar;
    }

    public String getText() {
        return text;
    }

    /**
     * Left to the subclass, like the other variable setters.
     */
    public abstract void setText(String text);

    public static LiveCalendarActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static LiveCalendarActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,   boolean attachToRoot,   @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root. The cast holds only if
        // the binding built for R.layout.activity_live_calendar is a subclass of this one.
        return (LiveCalendarActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_calendar, root, attachToRoot, component);
    }
    public static LiveCalendarActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static LiveCalendarActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (LiveCalendarActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_calendar, null, false, component);
    }
    public static LiveCalendarActivityBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static LiveCalendarActivityBinding bind(@NonNull View view,   @Nullable Object component) {
        // Binds a view that is already inflated. The layout id tells ViewDataBinding which binding
        // class to build for it.
        return (LiveCalendarActivityBinding)bind(component, view, R.layout.activity_live_calendar);
    }

}
