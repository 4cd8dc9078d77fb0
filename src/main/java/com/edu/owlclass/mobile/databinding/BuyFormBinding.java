/*
 * Concrete binding for the purchase layout that locates all twenty-four views and hands them to
 * the parent's fields. It declares no variables, so its dirty-flag cycle only records that a
 * rebind was requested. invalidateAll sets 0x1, executeBindings clears it without updating any
 * view, and hasPendingBindings reports whether that clear has happened yet.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.OwlLoading;

public class BuyFormBinding extends BuyBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Slots 2 to 23 are located by id, and slots 0 and 1 (root RelativeLayout and content
        // FrameLayout) by tag; the count 24 passed to mapBindings must exceed the highest index,
        // 23.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout_error, 2);
        viewsWithIds.put(R.id.imgv_poster, 3);
        viewsWithIds.put(R.id.tv_price_name, 4);
        viewsWithIds.put(R.id.card_list, 5);
        viewsWithIds.put(R.id.layout_coupon, 6);
        viewsWithIds.put(R.id.tv_coupon_tips, 7);
        viewsWithIds.put(R.id.coupon_desc_layout, 8);
        viewsWithIds.put(R.id.coupon_desc_space_line, 9);
        viewsWithIds.put(R.id.coupon_price, 10);
        viewsWithIds.put(R.id.layout_wechat, 11);
        viewsWithIds.put(R.id.tv_check_wechat, 12);
        viewsWithIds.put(R.id.layout_alipay, 13);
        viewsWithIds.put(R.id.tv_check_alipay, 14);
        viewsWithIds.put(R.id.tv_get_coupon, 15);
        viewsWithIds.put(R.id.tv_tips, 16);
        viewsWithIds.put(R.id.tv_total_price, 17);
        viewsWithIds.put(R.id.tv_submit, 18);
        viewsWithIds.put(R.id.tv_buy, 19);
        viewsWithIds.put(R.id.submit_loading, 20);
        viewsWithIds.put(R.id.loading, 21);
        viewsWithIds.put(R.id.loading_ol, 22);
        viewsWithIds.put(R.id.shade_view, 23);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x1.
     */
    private long dirtyFlags = -1L;

    public BuyFormBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includes, viewsWithIds));
    }
    private BuyFormBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument maps a slot to the parent parameter in the same position. For example,
        // cardList (the first view argument) comes from slot 5 (card_list), buyButton from slot 19
        // (tv_buy) and submitLayout from slot 18 (tv_submit).
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[5]
            , (RelativeLayout) bindings[8]
            , (View) bindings[9]
            , (TextView) bindings[10]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[6]
            , (View) bindings[2]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[21]
            , (OwlLoading) bindings[22]
            , (RelativeLayout) bindings[0]
            , (View) bindings[23]
            , (ProgressBar) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[18]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            );
        // Only the two tag-located views have their tags cleared.
        this.contentFrame.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock; with no variables, there is nothing further to
            // apply.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Accepts any id and reports it as set without storing anything.
            return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change is ever handled.
        return false;
    }

}
