/*
 * Fills the in-line course list item from a VodCourseModel. The constructor maps the layout's
 * views into an eight-slot array, hands five of them to the base class and keeps the root and the
 * two counter texts privately. setCourse records a dirty bit and requests a rebind.
 * executeBindings later takes and clears the dirty bits under the object's lock and, when the
 * course or full-rebind bit is set, copies title, chapter title, cover and both counters into the
 * views. The dirty-flag field is shared by these methods and guarded by synchronizing on this.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.binding.ImageBindings;
import com.edu.owlclass.mobile.data.api.VodCourseListResp;

public class InLineCourseListItemBindingImpl extends InLineCourseListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.progress_ll to slot 7 of the bindings array, which the constructor casts to the
     * LinearLayout progressLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progress_ll, 7);
    }
    // views
    private final RelativeLayout rootLayout;
    private final TextView currentProgressText;
    private final TextView chapterTotalText;
    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until the
     * first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public InLineCourseListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A slot count of 8 covers indices 0 to 7, all of which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private InLineCourseListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[7]
            , (ProgressBar) bindings[6]
            );
        // Clears the tag on each bound view; progressLayout, which is found by id, is left
        // untouched.
        this.chapterTitle.setTag(null);
        this.cover.setTag(null);
        this.title.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.currentProgressText = (TextView) bindings[4];
        this.currentProgressText.setTag(null);
        this.chapterTotalText = (TextView) bindings[5];
        this.chapterTotalText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Runs after setRootTag, so a full rebind is pending before any course is set; until then
        // the pass shows nulls and zeros.
        invalidateAll();
    }

    // marks all bindings dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the "rebind everything" bit; bit 0x1 tracks the course variable, so
                // mask 0x3 in executeBindings() covers both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // whether any binding is still dirty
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
        // Reports false for any id other than BR.data and leaves the binding unchanged.
        boolean variableSet = true;
        // 6 is the generated id for the course variable and must match notifyPropertyChanged(BR.data).
        if (BR.data == variableId) {
            setCourse((VodCourseListResp.VodCourseModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourse(VodCourseListResp.VodCourseModel course) {
        // Each call ORs the same bit, so several calls before the next rebind collapse into one
        // pass that uses the latest course.
        this.course = course;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    // applies the dirty bindings to the views
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every view in this pass is filled from the same course
        // reference.
        VodCourseListResp.VodCourseModel course = this.course;

        String currentProgressString = null;
        String chapterTotalString = null;
        int currentProgress = 0;
        int chapterTotal = 0;
        String courseTitle = null;
        String courseChapterTitle = null;
        String courseCover = null;
        // With a null course the strings stay null and both counters stay 0, so the counter texts
        // show "0" and the bar gets max 0. Example: currentProgress 3 and chapterTotal 10 give the
        // texts "3" and "10" and a bar at 3 of 10.
        if ((dirtyFlags & 0x3L) != 0) {
            if(course != null) {
                // read course.currentProgress
                currentProgress = course.currentProgress;
                // read course.chapterTotal
                chapterTotal = course.chapterTotal;
                // read course.title
                courseTitle = course.title;
                // read course.getChapterTitle()
                courseChapterTitle = course.getChapterTitle();
                // read course.cover
                courseCover = course.cover;
            }
            // read String.valueOf(course.currentProgress)
            currentProgressString = String.valueOf(currentProgress);
            // read String.valueOf(course.chapterTotal)
            chapterTotalString = String.valueOf(chapterTotal);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.chapterTitle, courseChapterTitle);
            ImageBindings.loadImage(this.cover, courseCover);
            TextViewBindingAdapter.setText(this.title, courseTitle);
            TextViewBindingAdapter.setText(this.currentProgressText, currentProgressString);
            TextViewBindingAdapter.setText(this.chapterTotalText, chapterTotalString);
            // Max is set before progress, so the progress value is checked against the new range
            // and not the old one.
            this.progressBar.setMax(chapterTotal);
            this.progressBar.setProgress(currentProgress);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

}
