/*
 * Binds one course list item to a single CourseItem. setLiveCourse, also reached through
 * setVariable with BR.viewModel, stores the item and sets bit 0x1, and invalidateAll sets 0x2.
 * executeBindings snapshots and clears the flags. If either bit was set, it reads every property
 * of the item, turns the two booleans into visibilities, formats the chapter count and writes all
 * views in one go. The bound views are split between the inherited title, status and cover and the
 * five private fields set here.
 */
package com.edu.owlclass.mobile.databinding;

import android.view.View;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;

public class CourseInfoBinding extends com.edu.owlclass.mobile.databinding.LiveCourseListItemLayoutBinding   {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three id-only views take indexes 9 to 11. Indexes 0 to 8 are the root and the
        // views with binding expressions, which the constructor reads directly.
        sViewsWithIds.put(R.id.course_time_container, 9);
        sViewsWithIds.put(R.id.course_info_container, 10);
        sViewsWithIds.put(R.id.teacher_info_contaienr, 11);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView chapterCountText;
    private final android.widget.TextView courseNameText;
    private final android.widget.TextView teacherNameText;
    private final android.widget.TextView priceLabel;
    private final com.edu.owlclass.mobile.widget.DeleteLineTextView originalPriceText;

    public CourseInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots cover indexes 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CourseInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (com.edu.owlclass.mobile.business.home.live.rooms.view.TeahInfoView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            );
        // title, status and cover are inherited fields, so they are only reachable after the super
        // call returns.
        this.title.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.chapterCountText = (android.widget.TextView) bindings[2];
        this.chapterCountText.setTag(null);
        this.courseNameText = (android.widget.TextView) bindings[3];
        this.courseNameText.setTag(null);
        this.teacherNameText = (android.widget.TextView) bindings[4];
        this.teacherNameText.setTag(null);
        this.priceLabel = (android.widget.TextView) bindings[6];
        this.priceLabel.setTag(null);
        this.originalPriceText = (com.edu.owlclass.mobile.widget.DeleteLineTextView) bindings[8];
        this.originalPriceText.setTag(null);
        this.status.setTag(null);
        this.cover.setTag(null);

        // The root must be registered before invalidateAll() schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; together with the variable bit 0x1 it forms the
                // 0x3 mask tested in executeBindings().
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays non-zero until executeBindings copies and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled, and any other id returns false. A non-null value that is
        // not a CourseItem throws ClassCastException.
        if (BR.viewModel == variableId) {
            setLiveCourse((com.edu.owlclass.mobile.business.live_course.CourseItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveCourse(com.edu.owlclass.mobile.business.live_course.CourseItem LiveCourse) {
        this.liveCourse = LiveCourse;
        synchronized(this) {
            // Together with invalidateAll's 0x2, this bit forms the single 0x3 mask, so a new item
            // always refreshes every view rather than only the changed ones.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a setLiveCourse call during
            // this pass schedules a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand for a null item: strings null, a chapter count of 0, and both
        // booleans false.
        java.lang.String chapterCountTextAndroidStringLiveCourseChapterCountTextChapterCount = null;
        java.lang.String openTime = null;
        boolean liveCourseHasFreeAccess = false;
        java.lang.String courseName = null;
        java.lang.String originalPriceText = null;
        boolean liveCourseIsFree = false;
        java.lang.String title = null;
        int liveCourseChapterCount = 0;
        java.lang.String discountPriceText = null;
        com.edu.owlclass.mobile.business.live_course.CourseItem liveCourse = this.liveCourse;
        int liveCourseHasFreeAccessVISIBLEGONE = 0;
        int liveCourseIsFreeVISIBLEGONE = 0;
        int liveCourseIsFreeVISIBLEGONEVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item no getter runs. The views then get null text, a chapter count
                // formatted from 0, and the visibilities of a course that is neither free nor has
                // free access.
                if (liveCourse != null) {
                    // read liveCourse.discountPriceText
                    discountPriceText = liveCourse.getDiscountPriceText();
                    // read liveCourse.hasFreeAccess
                    liveCourseHasFreeAccess = liveCourse.hasFreeAccess();
                    // read liveCourse.isFree
                    liveCourseIsFree = liveCourse.isFree();
                    // read liveCourse.chapterCount
                    liveCourseChapterCount = liveCourse.getChapterCount();
                    // read liveCourse.courseName
                    courseName = liveCourse.getCourseName();
                    // read liveCourse.originalPriceText
                    originalPriceText = liveCourse.getOriginalPriceText();
                    // read liveCourse.title
                    title = liveCourse.getTitle();
                    // read liveCourse.openTime
                    openTime = liveCourse.getOpenTime();
                }
            // These extra bits go only into the local copy. mDirtyFlags was already cleared, so
            // setting them schedules nothing.
            if((dirtyFlags & 0x3L) != 0) {
                if(liveCourseHasFreeAccess) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(liveCourseIsFree) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read liveCourse.hasFreeAccess ? View.VISIBLE : View.GONE
                liveCourseHasFreeAccessVISIBLEGONE = liveCourseHasFreeAccess ? android.view.View.VISIBLE : android.view.View.GONE;
                // read liveCourse.isFree ? View.GONE : View.VISIBLE
                liveCourseIsFreeVISIBLEGONEVISIBLE = liveCourseIsFree ? android.view.View.GONE : android.view.View.VISIBLE;
                // read liveCourse.isFree ? View.VISIBLE : View.GONE
                liveCourseIsFreeVISIBLEGONE = liveCourseIsFree ? android.view.View.VISIBLE : android.view.View.GONE;
            // read String.format(@string/live_course_chapter_count_format, liveCourse.chapterCount)
            chapterCountTextAndroidStringLiveCourseChapterCountTextChapterCount = java.lang.String.format(chapterCountText.getResources().getString(R.string.live_course_chapter_count_format), liveCourseChapterCount);
        }
        // Worked case: isFree true gives title GONE, priceLabel VISIBLE and originalPriceText
        // GONE, while isFree false swaps all three. cover is VISIBLE only when hasFreeAccess is
        // true.
        if ((dirtyFlags & 0x3L) != 0) {

            // title shows the discount price text, courseNameText the open time, teacherNameText
            // the item's title, and status the course name.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, discountPriceText);
            this.title.setVisibility(liveCourseIsFreeVISIBLEGONEVISIBLE);
            // The format string is looked up through chapterCountText's resources on every pass,
            // so a null item still yields text, formatted with 0.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.chapterCountText, chapterCountTextAndroidStringLiveCourseChapterCountTextChapterCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseNameText, openTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.teacherNameText, title);
            this.priceLabel.setVisibility(liveCourseIsFreeVISIBLEGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.originalPriceText, originalPriceText);
            this.originalPriceText.setVisibility(liveCourseIsFreeVISIBLEGONEVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.status, courseName);
            this.cover.setVisibility(liveCourseHasFreeAccessVISIBLEGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 local fields, so there is no observable field change to handle.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
