/*
 * Keeps a live-calendar screen's views in step with four bound variables: a date string, a list
 * adapter, a click listener and a LiveCalendarViewModel. It also watches the view model's chapters
 * LiveData. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind, and a
 * change in the observed chapters sets another bit through onFieldChange. executeBindings later
 * takes and clears those bits and pushes only the affected values into the views. Because bits are
 * OR-ed in until that pass runs, several setter calls made before one pass are applied together.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.binding.RecyclerViewBindings;
import com.edu.owlclass.mobile.business.live_calendar.LiveCalendarViewModel;
import com.edu.owlclass.mobile.data.api.LiveCalendarResp;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.TitleBar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.util.List;

/**
 * Implements the setters declared by LiveCalendarActivityBinding and holds the dirty-bit state
 * plus the binding logic that go with them.
 */
public class LiveCalendarBindingImpl extends LiveCalendarActivityBinding {

    /**
     * This layout has no included sub-layouts, so mapBindings gets null for the includes table.
     */
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array. Slots 7 to 18 hold views that are looked
        // up only by id. Slots 0 to 6 are the root and the views whose tags the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 7);
        sViewsWithIds.put(R.id.options_container, 8);
        sViewsWithIds.put(R.id.calendarLayout, 9);
        sViewsWithIds.put(R.id.calendarView, 10);
        sViewsWithIds.put(R.id.empty_layout, 11);
        sViewsWithIds.put(R.id.avatar, 12);
        sViewsWithIds.put(R.id.title, 13);
        sViewsWithIds.put(R.id.loading_layout, 14);
        sViewsWithIds.put(R.id.loading_widget_owl, 15);
        sViewsWithIds.put(R.id.error_layout, 16);
        sViewsWithIds.put(R.id.stop_loading_layout, 17);
        sViewsWithIds.put(R.id.stop_loading_owl, 18);
    }

    // views
    @android.support.annotation.NonNull
    private final TextView mboundView2;
    @android.support.annotation.NonNull
    private final RelativeLayout mboundView0;

    public LiveCalendarBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 19 is the size of the bindings array, one slot for each index 0 to 18 used in the
        // constructor and in sViewsWithIds. A new view slot needs this count and the indexes to
        // change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private LiveCalendarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only viewModel.chapters, watched as local
        // field 0. Each cast must match the slot given in sViewsWithIds; for example, slot 10 is
        // calendarView and is passed as a CalendarView.
        super(bindingComponent, root, 1
                , (ImageView) bindings[12]
                , (CalendarLayout) bindings[9]
                , (CalendarView) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[16]
                , (Button) bindings[5]
                , (LinearLayout) bindings[14]
                , (OwlLoading) bindings[15]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[8]
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[17]
                , (OwlLoading) bindings[18]
                , (TextView) bindings[13]
                , (TitleBar) bindings[7]
                );
        // Once the views sit in fields, their layout tags are cleared. The root then gets its own
        // tag from setRootTag.
        this.todayButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.emptyIcon.setTag(null);
        this.refreshIcon.setTag(null);
        this.liveList.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view, even if no setter has been
        // called yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 5 (0x20) alone is enough, because every mask
                // tested in executeBindings (0x31, 0x28, 0x22, 0x24) includes 0x20, so the next
                // pass runs every branch.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the invalidate-all bit, means a pass is still owed. Only
            // executeBindings resets the word to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the typed setter. A value of the wrong runtime type throws
     * ClassCastException at the cast. An unknown id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // The dateInfo variable is stored through setText and is reported back under BR.dateInfo.
        if (BR.dateInfo == variableId) {
            setText((String) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((ListAdapter) variable);
        }
        else if (BR.onClickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((LiveCalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: setText("x") sets bit 1 (0x2). In the next pass, 0x2 & 0x22 is non-zero, so
     * mboundView2 gets the text. Meanwhile 0x2 & 0x31 is zero, so the chapters are not re-read.
     */
    @Override
    public void setText(@android.support.annotation.Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells observers of this binding object about the change;
        // requestRebind then schedules the view update.
        notifyPropertyChanged(BR.dateInfo);
        super.requestRebind();
    }
    /**
     * Bit 2 (0x4) is covered only by the 0x24 mask, so a new adapter triggers just
     * liveList.setAdapter and not a re-push of the chapters.
     */
    @Override
    public void setAdapter(@android.support.annotation.Nullable ListAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    /**
     * Bit 3 (0x8) is tested only by the 0x28 mask, so one listener value reaches all four
     * clickable views at once. Whoever handles the clicks must tell the views apart from the View
     * argument.
     */
    @Override
    public void setClickListener(@android.support.annotation.Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }
    /**
     * Bit 4 (0x10) falls under the 0x31 mask. A new view model therefore makes the next pass
     * re-read its chapters field and move the LiveData registration to that field.
     */
    @Override
    public void setViewModel(@android.support.annotation.Nullable LiveCalendarViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local field 0 is the chapters LiveData registered in executeBindings. Any other local id is
     * not observed and reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChapters((android.arch.lifecycle.MutableLiveData<List<LiveCalendarResp.LiveCalendarChapter>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0 (0x1) and returns true, which tells the base class a rebind is
     * needed. Any other field id is ignored.
     */
    private boolean onChangeViewModelChapters(android.arch.lifecycle.MutableLiveData<List<LiveCalendarResp.LiveCalendarChapter>> ViewModelChapters, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock means a setter that runs concurrently
        // either lands in this snapshot or sets bits for the next pass, so no change is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every branch in this pass uses the same values.
        java.lang.String text = this.text;
        ListAdapter adapter = this.adapter;
        View.OnClickListener clickListener = this.clickListener;
        LiveCalendarViewModel viewModel = this.viewModel;
        android.arch.lifecycle.MutableLiveData<List<LiveCalendarResp.LiveCalendarChapter>> viewModelChapters = null;
        List<LiveCalendarResp.LiveCalendarChapter> viewModelChaptersValue = null;

        // Mask 0x31 covers three cases: the chapters changed, the view model was replaced, or
        // everything was invalidated.
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                // read viewModel.chapters
                viewModelChapters = viewModel.chapters;
            }
            // This runs even when viewModel is null, so local field 0 always follows the current
            // view model's chapters, or nothing when there is no view model.
            updateLiveDataRegistration(0, viewModelChapters);

            // A missing view model, a missing LiveData or a LiveData with no value all leave
            // viewModelChaptersValue null. That null is still passed to setGroupItems below.
            if (viewModelChapters != null) {
                viewModelChaptersValue = viewModelChapters.getValue();
            }
        }
        // Bits 3 or 5 lead here. The same listener, possibly null, goes to todayButton, emptyIcon,
        // refreshIcon and dateText.
        if ((dirtyFlags & 0x28L) != 0) {
            this.todayButton.setOnClickListener(clickListener);
            this.emptyIcon.setOnClickListener(clickListener);
            this.refreshIcon.setOnClickListener(clickListener);
            this.dateText.setOnClickListener(clickListener);
        }
        // Bits 1 or 5 lead here: mboundView2, the unnamed TextView in slot 2, shows the dateInfo
        // string.
        if ((dirtyFlags & 0x22L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, text);
        }
        // This runs before setGroupItems. When both are dirty, as on the first pass, liveList
        // already has the new adapter when the chapters are passed on.
        if ((dirtyFlags & 0x24L) != 0) {
            this.liveList.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // This shares the 0x31 mask with the block that read the chapters, so the value
            // computed there is always current when it is used here.
            RecyclerViewBindings.setGroupItems(this.liveList, viewModelChaptersValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.chapters
        flag 1 (0x2L): text
        flag 2 (0x4L): adapter
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
