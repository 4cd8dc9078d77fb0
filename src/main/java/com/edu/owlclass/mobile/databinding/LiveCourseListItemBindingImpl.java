/*
 * Shows a LiveCourseLearnModel in a list row: subject, title, open time and notice texts, a
 * current-index and chapter-total counter, and a progress bar. The constructor maps nine view
 * slots, keeps the root and the two counter texts private and schedules a full rebind. setCourse
 * sets a dirty bit and requests a rebind. executeBindings takes and clears the bits under the lock
 * and, if the course or full-rebind bit is set, reads every field from one course reference and
 * writes them all to the views.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.data.api.LiveCourseLearnResp;

public class LiveCourseListItemBindingImpl extends LiveCourseListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // progress_ll goes to slot 8, the LinearLayout handed to the base class as progressLayout.
        sViewsWithIds.put(R.id.progress_ll, 8);
    }
    // views
    private final RelativeLayout rootLayout;
    private final TextView currentIndexText;
    private final TextView chapterTotalText;
    /**
     * -1L sets all bits, so the binding counts as pending from construction.
     */
    private long mDirtyFlags = -1L;

    public LiveCourseListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LiveCourseListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 1 subject, 2 title, 3 openTime, 4 noticeInfo, 7 progressBar and 8
        // progressLayout; slots 5 and 6 are the private counter texts.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[8]
            , (ProgressBar) bindings[7]
            , (TextView) bindings[1]
            );
        this.title.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.currentIndexText = (TextView) bindings[5];
        this.currentIndexText.setTag(null);
        this.chapterTotalText = (TextView) bindings[6];
        this.chapterTotalText.setTag(null);
        this.noticeInfo.setTag(null);
        this.openTime.setTag(null);
        this.progressBar.setTag(null);
        this.subject.setTag(null);
        // Tags are cleared on every mapped view except progressLayout before the root is tagged.
        setRootTag(root);
        invalidateAll();
    }

    // marks all bindings dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit and 0x1 the course bit, so mask 0x3 in executeBindings() covers
                // both.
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
        // Any id other than BR.data is refused with false.
        boolean variableSet = true;
        // 6 is the course variable id and must match notifyPropertyChanged(BR.data).
        if (BR.data == variableId) {
            setCourse((LiveCourseLearnResp.LiveCourseLearnModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourse(LiveCourseLearnResp.LiveCourseLearnModel course) {
        this.course = course;
        synchronized(this) {
            // Repeated calls before the next pass only set this bit again, so only the latest
            // course is drawn.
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
        LiveCourseLearnResp.LiveCourseLearnModel course = this.course;

        String courseOpenTime = null;
        String currentIndexString = null;
        String chapterTotalString = null;
        int currentIndex = 0;
        int chapterTotal = 0;
        String courseTitle = null;
        String courseNoticeInfo = null;
        String courseSubject = null;
        // A null course keeps the texts null and both counters at 0, so the counters read "0".
        // Example: currentIndex 2 and chapterTotal 8 show "2" and "8" and fill the bar to 2 of 8.
        if ((dirtyFlags & 0x3L) != 0) {
            if(course != null) {
                // read course.openTime
                courseOpenTime = course.openTime;
                // read course.currentIndex
                currentIndex = course.currentIndex;
                // read course.chapterTotal
                chapterTotal = course.chapterTotal;
                // read course.title
                courseTitle = course.title;
                // read course.getNoticeInfo()
                courseNoticeInfo = course.getNoticeInfo();
                // read course.subject
                courseSubject = course.subject;
            }
            // read String.valueOf(course.currentIndex)
            currentIndexString = String.valueOf(currentIndex);
            // read String.valueOf(course.chapterTotal)
            chapterTotalString = String.valueOf(chapterTotal);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.title, courseTitle);
            TextViewBindingAdapter.setText(this.currentIndexText, currentIndexString);
            TextViewBindingAdapter.setText(this.chapterTotalText, chapterTotalString);
            TextViewBindingAdapter.setText(this.noticeInfo, courseNoticeInfo);
            TextViewBindingAdapter.setText(this.openTime, courseOpenTime);
            // Max is set first so currentIndex is measured against the new chapterTotal;
            // ProgressBar clamps any progress beyond the max.
            this.progressBar.setMax(chapterTotal);
            this.progressBar.setProgress(currentIndex);
            TextViewBindingAdapter.setText(this.subject, courseSubject);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change causes a rebind.
        return false;
    }

}
