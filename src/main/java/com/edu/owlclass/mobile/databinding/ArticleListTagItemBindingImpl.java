/*
 * Renders one category tab: the text comes from the view model's title LiveData, the colour and
 * background from its checked LiveData, and a click on the container goes to the activity. Setters
 * and LiveData change callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * then reads and clears those bits under the lock, re-registers the LiveData observers in slots 0
 * and 1, and updates only the views whose inputs changed. The click listener is built once in the
 * constructor and attached only on a full-refresh pass.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.article_list.ArticleListActivity;
import com.edu.owlclass.mobile.business.article_list.CategoryTab;
import com.edu.owlclass.mobile.widget.listener.PositionClickListener;

public class ArticleListTagItemBindingImpl extends ArticleListTagItemBinding implements com.edu.owlclass.mobile.widget.listener.PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 title value changed, 0x2 checked value changed, 0x4 activity, 0x8 view model, 0x10
     * full refresh; 0x20 to 0x100 are set inside executeBindings for the checked branch.
     */
    private long dirtyFlags = -1;

    private final FrameLayout tagContainer;
    private final TextView tagText;
    private final View.OnClickListener mCallback1;

    public ArticleListTagItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two view slots: 0 is the root FrameLayout and 1 the tag TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ArticleListTagItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two local observer slots that updateLiveDataRegistration uses for
        // title and checked.
        super(bindingComponent, root, 2
            );
        this.tagContainer = ((FrameLayout) bindings[0] );
        this.tagContainer.setTag(null);
        this.tagText = ((TextView) bindings[1] );
        this.tagText.setTag(null);
        setRootTag(root);
        // The 1 comes back as the position argument of onItemClick, which does not use it.
        this.mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies inside both the 0x19 and 0x1a masks, so a full refresh rereads title and
            // checked and also attaches the click listener.
            dirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the activity and viewModel ids are accepted; any other id returns false and stores
        // nothing.
        if (BR.activity == variableId) {
            setActivity((ArticleListActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CategoryTab) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(ArticleListActivity activity) {
        this.activity = activity;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CategoryTab viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 falls inside both 0x19 and 0x1a, so a new view model rereads both LiveData
            // fields and moves the observers onto them.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title LiveData and slot 1 the checked LiveData, the same slots passed to
        // updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeTagName((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeChecked((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTagName(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Bit 0x1 is only in the 0x19 mask, so a title change rewrites the text without touching
        // colour or background.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecked(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelChecked, int fieldId) {
        // Bit 0x2 is only in the 0x1a mask, so a checked change restyles the tag without rewriting
        // its text.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelChecked = false;
        java.lang.String viewModelTitleGet = null;
        com.edu.owlclass.mobile.business.article_list.ArticleListActivity activity = this.activity;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> viewModelChecked1 = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        int tagTextTextColor = 0;
        android.graphics.drawable.Drawable tagTextBackground = null;
        com.edu.owlclass.mobile.business.article_list.CategoryTab viewModel = this.viewModel;

        // 0x1b is the union of the title mask 0x19 and the checked mask 0x1a; a pass with only 0x4
        // set skips every read.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    // Called even when viewModel or its title is null, so slot 0 tracks only the
                    // current view model's title, or nothing.
                    updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked1 = viewModel.checked;
                    }
                    updateLiveDataRegistration(1, viewModelChecked1);


                // safeUnbox turns a null value into false, so an unset checked state gets the
                // normal colour and background.
                if (viewModelChecked1 != null) {
                    // read viewModel.checked.get()
                    viewModelChecked = safeUnbox(viewModelChecked1.getValue());
                }
            }
        // The bits 0x20 to 0x100 only record which branch was taken; the style itself is chosen by
        // the if/else below.
        if((dirtyFlags & 0x1aL) != 0) {
            if(viewModelChecked) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            if(viewModelChecked) {
                // Colour and drawable are read from tagText's resources on every checked change
                // rather than kept.
                tagTextTextColor = getColorFromResource(tagText, R.color.article_tag_text_checked_color);
                tagTextBackground = getDrawableFromResource(tagText, R.drawable.article_tag_checked_bg);
            } else {
                tagTextTextColor = getColorFromResource(tagText, R.color.article_tag_text_normal_color);
                tagTextBackground = getDrawableFromResource(tagText, R.drawable.article_tag_normal_bg);
            }
        }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full refresh because mCallback1 is fixed at construction.
            this.tagContainer.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindingAdapter.setBackground(this.tagText, tagTextBackground);
            this.tagText.setTextColor(tagTextTextColor);
        }
        // With a null view model or null title LiveData, the text is set to null.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.tagText, viewModelTitleGet);
        }
    }
    @Override
    public final void onItemClick(int position, View view) {
        com.edu.owlclass.mobile.business.article_list.ArticleListActivity activity = this.activity;
        com.edu.owlclass.mobile.business.article_list.CategoryTab viewModel = this.viewModel;
        // activity != null
        boolean activityJavaLangObjectNull = false;


        // With no activity a click does nothing; the view model is passed even if it is null.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            // The clicked view and the current view model go to selectTab, with true as the third
            // argument on every click.
            activity.selectTab(view, viewModel, true);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.checked
        flag 2 (0x4L): activity
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.checked.get() is false
        flag 6 (0x40L): viewModel.checked.get() is true
        flag 7 (0x80L): viewModel.checked.get() is false
        flag 8 (0x100L): viewModel.checked.get() is true
    flag mapping end*/
}
