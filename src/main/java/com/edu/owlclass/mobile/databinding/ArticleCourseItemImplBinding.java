/*
 * Concrete binding for the course item layout that shows a CourseBean's picture and title. Because
 * no id map is supplied, mapBindings locates the root, cover image and title text through their
 * binding tags. setCourse stores the bean, sets dirty bit 0x1, notifies observers and requests a
 * rebind. executeBindings later reads and clears the bits under a lock and, when the course bit or
 * the full-rebind bit is set, loads the picture and sets the title.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.binding.ImageBindings;
import com.edu.owlclass.mobile.data.bean.CourseBean;

public class ArticleCourseItemImplBinding extends ArticleCourseItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdsMap = null;
    // views
    private final LinearLayout rootLayout;
    private final ImageView coverImage;
    private final TextView titleText;
    /**
     * 0x1 is the course and 0x2 a full rebind; -1 forces a complete first pass.
     */
    private long dirtyFlags = -1L;

    public ArticleCourseItemImplBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdsMap));
    }

    private ArticleCourseItemImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        coverImage = (ImageView) bindings[1];
        coverImage.setTag(null);
        titleText = (TextView) bindings[2];
        titleText.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views reflect the current course, which is still null
        // at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
        // The CourseBean is registered under BR.viewModel; any other id returns false.
        if (BR.viewModel == variableId) {
            setCourse((CourseBean) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
    }

    @Override
    public void setCourse(CourseBean course) {
        this.course = course;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String stringValue = null;
        String coursePic = null;
        CourseBean course = this.course;

        // 0x3 covers both the course bit and the full-rebind bit, so this block runs for any
        // pending change.
        if ((dirtyFlags & 0x3L) != 0) {



                    // With a null course both values stay null, and null is passed on to the image
                    // and title, leaving the title blank.
                    if (course != null) {
                        // read course.title
                        stringValue = course.title;
                        // read course.pic
                        coursePic = course.pic;
                    }
        }
        // Uses the same mask as the read above, so reading the values and updating the views
        // always happen together.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindings.loadImage(this.coverImage, coursePic);

            TextViewBindingAdapter.setText(this.titleText, stringValue);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
