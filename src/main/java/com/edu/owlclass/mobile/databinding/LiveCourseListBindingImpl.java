/*
 * Keeps the live course list screen in step with four variables and two LiveData strings of the
 * view model. Each setter stores its value, ORs one bit into mDirtyFlags and requests a rebind;
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose masks match. When the view model changes, executeBindings re-registers LiveData observers
 * in slots 0 and 1, and their updates come back through onFieldChange to set bit 0x1 or 0x2, which
 * schedules another pass.
 */
package com.edu.owlclass.mobile.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.binding.RecyclerViewBindings;
import com.edu.owlclass.mobile.business.home.live.CourseListViewModel;
import com.edu.owlclass.mobile.widget.OwlLoading;

public class LiveCourseListBindingImpl extends LiveCourseListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    // one bit per variable or observed field whose bindings still have to run
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 11 to 23 are views matched by id; slots 0 to 10 are the tagged views cast in the
        // constructor, so the two ranges must not overlap.
        sViewsWithIds.put(R.id.error_layout, 11);
        sViewsWithIds.put(R.id.status_bar, 12);
        sViewsWithIds.put(R.id.titlebar, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
        sViewsWithIds.put(R.id.category_container_ll, 15);
        sViewsWithIds.put(R.id.grade_iv, 16);
        sViewsWithIds.put(R.id.course_iv, 17);
        sViewsWithIds.put(R.id.space_line, 18);
        sViewsWithIds.put(R.id.refresh_layout, 19);
        sViewsWithIds.put(R.id.empty_layout, 20);
        sViewsWithIds.put(R.id.avatar, 21);
        sViewsWithIds.put(R.id.title, 22);
        sViewsWithIds.put(R.id.shade_view, 23);
    }

    public LiveCourseListBindingImpl(DataBindingComponent component, View root) {
        // 24 is the slot count: 11 tagged views plus 13 id-matched ones.
        this(component, root, mapBindings(component, root, 24, sIncludes, sViewsWithIds));
    }

    private LiveCourseListBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 2 is the number of local observable fields: slot 0 for viewModel.gradeName and slot 1
        // for viewModel.subName.
        super(component, root, 2
                , (ImageView) bindings[21]
                , (LinearLayout) bindings[15]
                , (RelativeLayout) bindings[6]
                , (ImageView) bindings[17]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[20]
                , (View) bindings[11]
                , (RelativeLayout) bindings[4]
                , (ImageView) bindings[16]
                , (TextView) bindings[5]
                , (ImageView) bindings[3]
                , (OwlLoading) bindings[10]
                , (FrameLayout) bindings[9]
                , (RecyclerView) bindings[8]
                , (SwipeRefreshLayout) bindings[19]
                , (LinearLayout) bindings[0]
                , (View) bindings[23]
                , (View) bindings[18]
                , (View) bindings[12]
                , (TextView) bindings[22]
                , (RelativeLayout) bindings[13]
                , (TextView) bindings[2]
                , (TextView) bindings[14]
        );
        // Each of these eleven views was found by its binding tag; clearing the tags removes the
        // markers mapBindings read.
        this.headerLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.toolbarLayout.setTag(null);
        this.countText.setTag(null);
        this.backImage.setTag(null);
        this.loadingView.setTag(null);
        this.contentFrame.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.listContainer.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, so the first pass can touch all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout: 0x1 gradeName, 0x2 subName, 0x4 listener, 0x8 showEmpty, 0x10 adapter,
            // 0x20 viewModel, 0x40 the full-rebind bit set here; setting only 0x40 still satisfies
            // every mask in executeBindings because each includes it.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatch by BR id: the isLoading id routes to setLoading, which fills showEmpty, and an
        // unknown id returns false so the caller can tell the variable does not belong to this
        // layout.
        boolean variableSet = true;
        if (BR.onClickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.isLoading == variableId) {
            setLoading((Boolean) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CourseListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }
    @Override
    public void setLoading(Boolean showEmpty) {
        this.showEmpty = showEmpty;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CourseListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the indexes passed to updateLiveDataRegistration; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(MutableLiveData<String> ViewModeltitle, int fieldId) {
        // fieldId 0 is BR._all, the id a LiveData value change is reported with; returning true
        // tells the base class the binding is now dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(MutableLiveData<String> ViewModelsubtitle, int fieldId) {
        // Same rule as onTitleChanged, but for subName and bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter running during this pass sets
        // fresh bits for the following pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String viewModelSubtitleGet = null;
        android.view.View.OnClickListener onClickListener = this.onClickListener;
        int showEmptyViewVISIBLEViewGONE = 0;
        java.lang.Boolean showEmpty = this.showEmpty;
        RecyclerView.Adapter adapter = this.adapter;
        java.lang.String viewModelTitleGet = null;
        CourseListViewModel viewModel = this.viewModel;

        // 0x48 is showEmpty or a full rebind. Example: setLoading(true) leaves 0x8, so VISIBLE is
        // chosen and 0x100 is ORed into the local copy; with false or null GONE is chosen and 0x80
        // is ORed in.
        if ((dirtyFlags & 0x48L) != 0) {
            boolean showEmptySafeUnbox = ViewDataBinding.safeUnbox(showEmpty);
            if ((dirtyFlags & 0x48L) != 0) {
                dirtyFlags |= showEmptySafeUnbox ? 0x100L : 0x80L;
            }
            showEmptyViewVISIBLEViewGONE = showEmptySafeUnbox ? View.VISIBLE : View.GONE;
        }
        // 0x63 covers the view model, both LiveData bits and a full rebind; each inner mask
        // narrows to one LiveData so only the string that changed is re-read.
        if ((dirtyFlags & 0x63L) != 0) {
            if (((dirtyFlags & 0x61L) != 0)) {
                MutableLiveData<String> viewModelTitle = null;
                if ((viewModel) != (null)) {
                    viewModelTitle = viewModel.gradeName;
                }
                // Registers an observer on slot 0, or drops the old one when the model or its
                // gradeName is null; in that case viewModelTitleGet stays null.
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.getValue();
                }
            }
            if (((dirtyFlags & 0x62L) != 0)) {
                MutableLiveData<String> viewModelSubtitle = null;
                if ((viewModel) != (null)) {
                    viewModelSubtitle = viewModel.subName;
                }
                updateLiveDataRegistration(1, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.getValue();
                }
            }
        }
        // One listener instance serves all five views and is handed the clicked View on each call.
        if ((dirtyFlags & 0x44L) != 0) {
            this.headerLayout.setOnClickListener(onClickListener);
            this.errorLayout.setOnClickListener(onClickListener);
            this.toolbarLayout.setOnClickListener(onClickListener);
            this.backImage.setOnClickListener(onClickListener);
            this.descriptionText.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // subtitleText shows the current value of gradeName, and countText below shows
            // subName.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // loadingView and contentFrame always share one visibility, both shown when showEmpty
            // is true and both gone otherwise.
            this.loadingView.setVisibility(showEmptyViewVISIBLEViewGONE);
            this.contentFrame.setVisibility(showEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // Runs on the adapter bit 0x10 or a full rebind; a view-model change alone does not
            // rebind the adapter.
            RecyclerViewBindings.bindAdapter(this.recyclerView, adapter);
        }
    }
}
