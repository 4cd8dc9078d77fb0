/*
 * Fills a course schedule row from one CourseChapter. setItem stores it, sets dirty bit 0x1,
 * notifies BR.viewModel and requests a rebind; executeBindings later copies the chapter's
 * subtitle, name and chapter index into the three text views. Bit 0x2 is the full-refresh bit set
 * by invalidateAll, so the first pass after construction writes the texts even before an item is
 * set. The chapter type container is only looked up, never written.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.course_schedule.CourseChapter;

public class CourseScheduleItemBindingImpl extends CourseScheduleItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the container is looked up by id, in slot 4; slots 1 to 3 hold the text views and
        // have no entry in this map.
        sViewsWithIds.put(R.id.chapter_type_container, 4);
    }
    // views
    private final RelativeLayout rootLayout;

    public CourseScheduleItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the RelativeLayout root, 1 to 3 the text views and 4 the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CourseScheduleItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base in reverse order: 3 becomes primaryText, 2 secondaryText and 1
        // tertiaryText.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (FrameLayout) bindings[4]
            );
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The item is registered under BR.viewModel and any other id returns false. A value that
        // is not a CourseChapter fails the cast.
        if (BR.viewModel == variableId) {
            setItem((CourseChapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(CourseChapter Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CourseChapter item = mItem;
        java.lang.String itemSubtitle = null;
        java.lang.String stringValueOfItemChapterIndex = null;
        java.lang.String itemName = null;

        // 0x3 covers a new item (0x1) or a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With no item, all three strings stay null and the views receive null text.
                if (item != null) {
                    // read item.chapterIndex
                    stringValueOfItemChapterIndex = item.getChapterIndex();
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Subtitle goes to primaryText, name to secondaryText, and the chapter index, already
            // a String, to tertiaryText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, itemSubtitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, itemName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tertiaryText, stringValueOfItemChapterIndex);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
