/*
 * Concrete binding for the article list item layout that fills the cover image, title and a date
 * text from a ContentViewModel.ArticleItem. With no id map given, mapBindings finds all four views
 * (root, cover, title, date) through their binding tags. The cover and title go to the base class,
 * while the root and date text stay private here. setItem stores the item, sets bit 0x1 and
 * requests a rebind; executeBindings reads and clears the bits under a lock and refreshes all
 * three views together.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.binding.ImageBindings;
import com.edu.owlclass.mobile.business.article_list.ContentViewModel;

public class ArticleListItemContentImplBinding extends ArticleListItemContentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdsMap = null;
    /**
     * 0x1 is the item and 0x2 a full rebind; -1 marks everything dirty before the first pass.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final TextView dateText;

    public ArticleListItemContentImplBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdsMap));
    }

    private ArticleListItemContentImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 feed the base class's cover and title; slot 3 is the date text held here.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        coverImage.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        dateText = (TextView) bindings[3];
        dateText.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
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
        // The item is bound under BR.viewModel; other ids are rejected with false.
        if (BR.viewModel == variableId) {
            setItem((ContentViewModel.ArticleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(ContentViewModel.ArticleItem item) {
        this.item = item;
        // The bit is set under the lock executeBindings uses, so it cannot be lost between that
        // method's read and its clear.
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
        ContentViewModel.ArticleItem item = this.item;
        String itemCover = null;
        String itemConvertDate = null;
        String itemTitle = null;

        // 0x3 includes both bits, so any pending change refreshes all three views at once rather
        // than one property at a time.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves all three strings null, which empties both texts and passes null
            // to the image loader.
            if (item != null) {
                // read item.cover
                itemCover = item.getCover();
                // read item.title
                itemTitle = item.getTitle();

                // read item.desc
                itemConvertDate = item.getDesc();
            }

            ImageBindings.loadImage(this.coverImage, itemCover);
            TextViewBindingAdapter.setText(this.dateText, itemConvertDate);
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
