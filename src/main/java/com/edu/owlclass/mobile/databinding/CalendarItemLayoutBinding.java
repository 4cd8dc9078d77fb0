/*
 * Declares the typed binding for the calendar_item_layout layout, which shows one
 * LiveCalendarChapter and exposes three of its views: the chapter info container, a subject text
 * and the chapter type info frame. Static inflate and bind overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one. Those
 * overloads inflate or bind by the layout id and cast the result. The chapter setter is abstract
 * so the subclass can flag the change before rebinding.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.data.api.LiveCalendarResp;

public abstract class CalendarItemLayoutBinding extends ViewDataBinding {

    /**
     * Set through setChapter or setVariable; with null the subclass clears the name, subject, time
     * and chapter texts and hides the free and buy views.
     */
    @Bindable
    protected LiveCalendarResp.LiveCalendarChapter chapter;
    public final LinearLayout chapterInfoContainer;
    /**
     * Shows chapter.name, while a separate private view in the subclass shows chapter.subject.
     */
    public final TextView subjectText;
    public final FrameLayout chapterTypeInfo;

    protected CalendarItemLayoutBinding(Object _bindingComponent, View _root, int localFieldCount
        , LinearLayout chapterInfoContainer, TextView subjectText, FrameLayout chapterTypeInfo) {
        super(_bindingComponent, _root, localFieldCount);
        this.chapterInfoContainer = chapterInfoContainer;
        this.subjectText = subjectText;
        this.chapterTypeInfo = chapterTypeInfo;
    }
    public abstract void setChapter(LiveCalendarResp.LiveCalendarChapter chapter);

    public LiveCalendarResp.LiveCalendarChapter getChapter() {
        return chapter;
    }

    public static CalendarItemLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalendarItemLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // Passing a root with attachToRoot false lets root supply layout parameters without adding
        // the view to it.
        return (CalendarItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.calendar_item_layout, root, attachToRoot, _bindingComponent
        );
    }

    public static CalendarItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalendarItemLayoutBinding inflate(LayoutInflater inflater,
            Object _bindingComponent) {
        return (CalendarItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.calendar_item_layout,
                null, false, _bindingComponent
        );
    }

    public static CalendarItemLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CalendarItemLayoutBinding bind(View view,
            Object _bindingComponent) {
        return (CalendarItemLayoutBinding)bind(_bindingComponent, view, R.layout.calendar_item_layout);
    }
}
