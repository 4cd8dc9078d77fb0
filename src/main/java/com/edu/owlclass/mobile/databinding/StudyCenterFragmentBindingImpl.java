/*
 * Binds the study center layout by pushing a title text, an avatar image url and one click
 * listener that both buttons share. Course count, refreshing and study time are only stored. Each
 * pushing setter ORs its own dirty bit under the lock, notifies observers of its BR id and
 * requests a rebind. executeBindings copies and clears the bits, then updates only the views whose
 * mask meets a set bit. invalidateAll sets bit 0x40, which every mask includes, so a full pass
 * redoes all three updates.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.binding.ImageBindings;
import com.edu.owlclass.mobile.widget.PullDownRefresh;

public class StudyCenterFragmentBindingImpl extends StudyCenterFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 10 are filled by these ids. Slots 0 to 4 hold the root, the avatar, the title
     * view and the two buttons, all cast in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status_bar, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.app_bar_layout, 7);
        sViewsWithIds.put(R.id.course_count, 8);
        sViewsWithIds.put(R.id.study_time, 9);
        sViewsWithIds.put(R.id.course_container, 10);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final TextView titleView;

    public StudyCenterFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots, 0 to 10, cover the highest index used in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private StudyCenterFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (PullDownRefresh) bindings[6]
            , (android.view.View) bindings[5]
            , (TextView) bindings[9]
            );
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        // Variable ids map to setters by their BR names as they stand, so BR.name sets the title,
        // BR.photo sets the image url and BR.isLiveCategoryChecked sets the refreshing value. An
        // unmatched id returns false, and a value of the wrong type fails at the cast with
        // ClassCastException.
        if (BR.name == variableId) {
            setTitle((String) variable);
        }
        else if (BR.photo == variableId) {
            setImageUrl((String) variable);
        }
        else if (BR.studyCourseCount == variableId) {
            setCourseCount((Integer) variable);
        }
        else if (BR.onClickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.isLiveCategoryChecked == variableId) {
            setRefreshing((Boolean) variable);
        }
        else if (BR.studyTime == variableId) {
            setStudyTime((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    public void setImageUrl(String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.photo);
        super.requestRebind();
    }

    @Override
    public void setCourseCount(Integer CourseCount) {
        // Stores the value only, with no dirty bit, notification or rebind. executeBindings reads
        // no course count, so no view changes.
        this.mCourseCount = CourseCount;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Override
    public void setRefreshing(Boolean Refreshing) {
        // Like setCourseCount, this only stores the value, and no view reads it.
        this.mRefreshing = Refreshing;
    }

    @Override
    public void setStudyTime(Integer StudyTime) {
        // Stores the value only; executeBindings does not read study time.
        this.mStudyTime = StudyTime;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared. A setter that runs now marks a fresh
        // bit and brings on another pass with its new value.
        java.lang.String title = mTitle;
        java.lang.String imageUrl = mImageUrl;
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x48 joins the listener bit 0x8 and the full-refresh bit 0x40. Both buttons receive the
        // same listener, which may be null.
        if ((dirtyFlags & 0x48L) != 0) {
            this.leftButton.setOnClickListener(clickListener);
            this.rightButton.setOnClickListener(clickListener);
        }
        // After setTitle alone the flags are 0x1, so only this branch runs, because 0x1 & 0x48 and
        // 0x1 & 0x42 are both zero.
        if ((dirtyFlags & 0x41L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // 0x42 pairs the image url bit with the full-refresh bit. The avatar view and the url,
            // which may be null, are handed to ImageBindings.loadImage.
            ImageBindings.loadImage(this.avatar, imageUrl);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): imageUrl
        flag 2 (0x4L): courseCount
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): refreshing
        flag 5 (0x20L): studyTime
        flag 6 (0x40L): null
    flag mapping end*/
}
