/*
 * Keeps the order-payment screen in step with six bound variables and seven LiveData values, using
 * one bit per input in a dirty mask. Setters and LiveData callbacks only set bits and ask for a
 * rebind. executeBindings later takes a snapshot of the mask, recomputes only the values whose
 * mask overlaps it, and pushes them into the views. The constructor must run invalidateAll so that
 * the first pass sets every view. LiveData observers are re-registered during each pass that reads
 * them, so a new view model swaps the observed objects.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;

/**
 * The unchecked warnings come from the casts to MutableLiveData of String or Boolean in
 * onFieldChange, which the element type cannot check at runtime.
 */
@SuppressWarnings("unchecked")
public class LiveOrderPayBindingImpl extends ActivityLiveOrderPayBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array, for views that are found by id rather than
     * by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 18 to 28 are filled by id, and slots 0 to 17 by tag. Each index must stay below
        // the array size of 29 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 18);
        sViewsWithIds.put(R.id.pay_container_ll, 19);
        sViewsWithIds.put(R.id.iv_right_arrow, 20);
        sViewsWithIds.put(R.id.iv_location, 21);
        sViewsWithIds.put(R.id.produce_container_rl, 22);
        sViewsWithIds.put(R.id.coupon_desc_space_line, 23);
        sViewsWithIds.put(R.id.coupon_price_before, 24);
        sViewsWithIds.put(R.id.tv_check_wechat, 25);
        sViewsWithIds.put(R.id.tv_check_alipay, 26);
        sViewsWithIds.put(R.id.shade_view, 27);
        sViewsWithIds.put(R.id.loading_ol, 28);
    }

    /**
     * Bits 0x1 to 0x40 are LiveData slots 0 to 6, 0x80 the address item, 0x100 the order bean,
     * 0x200 the visible flag, 0x400 the click listener, 0x800 the enabled flag, 0x1000 the view
     * model and 0x2000 the full-rebind bit. All access is under this object's lock.
     */
    private long mDirtyFlags = -1L;

    public LiveOrderPayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 29 slots are 18 tagged views plus the 11 views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private LiveOrderPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, and it matches cases 0 to 6 in onFieldChange.
        // The casts are positional, so each index must line up with the parent constructor's
        // parameter order.
        super(bindingComponent, root, 7,
                (android.widget.RelativeLayout) bindings[3], (android.widget.RelativeLayout) bindings[14], (android.view.View) bindings[23], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[24],
                (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[21], (android.widget.ImageView) bindings[20], (android.widget.RelativeLayout) bindings[17], (android.widget.RelativeLayout) bindings[12],
                (android.widget.RelativeLayout) bindings[16], (com.edu.owlclass.mobile.widget.OwlLoading) bindings[28], (android.widget.Button) bindings[2], (android.widget.LinearLayout) bindings[19], (android.widget.TextView) bindings[1],
                (android.widget.RelativeLayout) bindings[22], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.RelativeLayout) bindings[0], (android.view.View) bindings[27],
                (com.edu.owlclass.mobile.widget.TitleBar) bindings[18], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[26], (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[5]);
        // Clears the binding tags that mapBindings used to locate the 18 tagged views, so the
        // views' tags can be used for other purposes.
        this.payRootLayout.setTag(null);
        this.priceLayout.setTag(null);
        this.titleText.setTag(null);
        this.arrowIcon.setTag(null);
        this.couponLayout.setTag(null);
        this.addressLayout.setTag(null);
        this.payButtonLayout.setTag(null);
        this.submitButton.setTag(null);
        this.priceText.setTag(null);
        this.discountText.setTag(null);
        this.couponText.setTag(null);
        this.addressInfoLayout.setTag(null);
        this.payTypeText.setTag(null);
        this.totalText.setTag(null);
        this.phoneText.setTag(null);
        this.addressText.setTag(null);
        this.remarkText.setTag(null);
        this.tipText.setTag(null);
        // Stores this binding on the root, so that a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Without this pass no view would be filled until a variable happened to be set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing replaces the initial -1. Every mask in executeBindings
            // includes 0x2000, so the next pass runs every block.
            mDirtyFlags = 0x2000L;
        }
        // Asks for executeBindings to run later. The dirty bits keep the pending work until it
        // does.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The mask stays nonzero from any setter or LiveData change until executeBindings
            // copies it and resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes by variable id to the typed setters. Unknown ids return false and leave the state
        // unchanged. A value of the wrong type fails with a ClassCastException before any bit is
        // set.
        boolean variableSet = true;
        if (BR.addressInfo == variableId) {
            setAddressItem((com.edu.owlclass.mobile.data.api.AddressResp.Item) variable);
        } else if (BR.productInfo == variableId) {
            setLiveOrderPay((com.edu.owlclass.mobile.business.pay.live_order.bean.LiveOrderPayBean) variable);
        } else if (BR.hasAddressInfo == variableId) {
            setVisibleFlag((java.lang.Boolean) variable);
        } else if (BR.onClickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (BR.isShowAddress == variableId) {
            setEnabledFlag((java.lang.Boolean) variable);
        } else if (BR.viewModel == variableId) {
            setPayViewModel((com.edu.owlclass.mobile.business.pay.live_order.LiveOrderPayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAddressItem(com.edu.owlclass.mobile.data.api.AddressResp.Item AddressItem) {
        // Bit 0x80 only reaches the blocks masked with 0x2080, so a new address rewrites the three
        // address texts and nothing else.
        this.mAddressItem = AddressItem;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.addressInfo);
        super.requestRebind();
    }
    @Override
    public void setLiveOrderPay(com.edu.owlclass.mobile.business.pay.live_order.bean.LiveOrderPayBean LiveOrderPay) {
        // Bit 0x100 selects the 0x2100 blocks. For example, with a mask of 0x100 the pass loads
        // the cover image and the product name, and skips the address block because 0x100 & 0x2080
        // is 0.
        this.mLiveOrderPay = LiveOrderPay;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.productInfo);
        super.requestRebind();
    }
    @Override
    public void setVisibleFlag(java.lang.Boolean VisibleFlag) {
        // Bit 0x200 drives the visibility of payTypeText, phoneText, tipText and totalText.
        this.mVisibleFlag = VisibleFlag;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.hasAddressInfo);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        // Bit 0x400 reassigns the one listener to the five clickable views.
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }
    @Override
    public void setEnabledFlag(java.lang.Boolean EnabledFlag) {
        // Bit 0x800 controls only the visibility of payRootLayout.
        this.mEnabledFlag = EnabledFlag;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.isShowAddress);
        super.requestRebind();
    }
    @Override
    public void setPayViewModel(com.edu.owlclass.mobile.business.pay.live_order.LiveOrderPayViewModel PayViewModel) {
        // Bit 0x1000 lies in all seven LiveData masks, 0x3001 to 0x3040. A new view model
        // therefore re-reads and re-registers every LiveData, while the 0x2xxx-only blocks are
        // skipped.
        this.mPayViewModel = PayViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Returning true
        // makes the base class schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangePayViewModelPayPriceText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePayViewModelDiscountPriceText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePayViewModelIsCouponAvailable((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePayViewModelCouponDiscountText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePayViewModelCouponHintText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangePayViewModelIsCouponSelected((android.arch.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangePayViewModelOriginalPriceText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePayViewModelPayPriceText(android.arch.lifecycle.MutableLiveData<java.lang.String> PayViewModelPayPriceText, int fieldId) {
        // LiveData changes arrive with field id 0. Any other id is ignored and no bit is set.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 0x2, which the 0x3002 blocks for the discount price text pick up.
     */
    private boolean onChangePayViewModelDiscountPriceText(android.arch.lifecycle.MutableLiveData<java.lang.String> PayViewModelDiscountPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets bit 0x4, which triggers both the boolean read and the text color update in the
     * 0x3004 blocks.
     */
    private boolean onChangePayViewModelIsCouponAvailable(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> PayViewModelIsCouponAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePayViewModelCouponDiscountText(android.arch.lifecycle.MutableLiveData<java.lang.String> PayViewModelCouponDiscountText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePayViewModelCouponHintText(android.arch.lifecycle.MutableLiveData<java.lang.String> PayViewModelCouponHintText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets bit 0x20, which recomputes the visibility of priceLayout.
     */
    private boolean onChangePayViewModelIsCouponSelected(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> PayViewModelIsCouponSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets bit 0x40, the last observable slot, within the range of 7 passed to the parent
     * constructor.
     */
    private boolean onChangePayViewModelOriginalPriceText(android.arch.lifecycle.MutableLiveData<java.lang.String> PayViewModelOriginalPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so any change made during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass works on one consistent set of
        // values even if a setter runs meanwhile.
        com.edu.owlclass.mobile.data.api.AddressResp.Item addressItem = mAddressItem;
        com.edu.owlclass.mobile.business.pay.live_order.bean.LiveOrderPayBean liveOrderPay = mLiveOrderPay;
        java.lang.String payViewModelPayPriceTextGet = null;
        java.lang.String addressItemAddress = null;
        java.lang.String payViewModelOriginalPriceTextGet = null;
        java.lang.Boolean visibleFlag = mVisibleFlag;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.Boolean enabledFlag = mEnabledFlag;
        com.edu.owlclass.mobile.business.pay.live_order.LiveOrderPayViewModel payViewModel = mPayViewModel;
        android.arch.lifecycle.MutableLiveData<java.lang.String> payViewModelPayPriceText = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> payViewModelDiscountPriceText = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> payViewModelIsCouponAvailable = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> payViewModelCouponDiscountText = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> payViewModelCouponHintText = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> payViewModelIsCouponSelected = null;
        android.arch.lifecycle.MutableLiveData<java.lang.String> payViewModelOriginalPriceText = null;
        java.lang.String payViewModelDiscountPriceTextGet = null;
        java.lang.String liveOrderPayCover = null;
        java.lang.String payViewModelCouponDiscountTextGet = null;
        java.lang.String liveOrderPayProductName = null;
        java.lang.String payViewModelCouponHintTextGet = null;
        java.lang.String addressItemConsignee = null;
        java.lang.String addressItemTelNumber = null;
        boolean visibleFlagBoolean = false;
        java.lang.Boolean payViewModelIsCouponAvailableGet = null;
        int addressTextColder = 0;
        java.lang.Boolean payViewModelIsCouponSelectedGet = null;
        boolean payViewModelIsCouponAvailableBoolean = false;
        boolean payViewModelIsCouponSelectedBoolean = false;
        int visibleFlagBooleanViewINVISIBLEViewVISIBLE = 0;
        int priceLayoutBooleanViewVISIBLEViewGONE = 0;
        int enabledFlagViewGONE = 0;
        boolean enabledFlagBoolean = false;
        int visibleFlagPayTotalBoolean = 0;


        // This block runs on bit 0x80 or on a full rebind.
        if ((dirtyFlags & 0x2080L) != 0) {

                // A null address item leaves all three strings null, and the texts bound later are
                // set from those nulls.
                if (addressItem != null) {
                    // read addressItem.address
                    addressItemAddress = addressItem.address;
                    // read addressItem.consignee
                    addressItemConsignee = addressItem.consignee;
                    // read addressItem.telNumber
                    addressItemTelNumber = addressItem.telNumber;
                }
        }
        if ((dirtyFlags & 0x2100L) != 0) {

                if (liveOrderPay != null) {
                    // read liveOrderPay.cover
                    liveOrderPayCover = liveOrderPay.cover;
                    // read liveOrderPay.productName
                    liveOrderPayProductName = liveOrderPay.productName;
                }
        }
        // safeUnbox turns a null Boolean into false. For example, true shows the three address
        // texts as VISIBLE and hides totalText, while false or null makes them INVISIBLE and
        // leaves totalText at 0 (VISIBLE).
        if ((dirtyFlags & 0x2200L) != 0) {

                // read visibleFlag
                visibleFlagBoolean = ViewDataBinding.safeUnbox(visibleFlag);
            if((dirtyFlags & 0x2200L) != 0) {
                if(visibleFlagBoolean) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
            }
                // 8 is View.GONE. When the flag is false the value stays 0, which is View.VISIBLE.
                if (visibleFlagBoolean) {
                    // read visibleFlag ? View.GONE : View.VISIBLE
                    visibleFlagPayTotalBoolean = 8;
                }
            // read visibleFlag ? View.VISIBLE : View.INVISIBLE
            visibleFlagBooleanViewINVISIBLEViewVISIBLE = ((visibleFlagBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // A null or false enabled flag gives 8 (GONE) for payRootLayout, and true keeps it at 0
        // (VISIBLE).
        if ((dirtyFlags & 0x2800L) != 0) {

                // read enabledFlag
                enabledFlagBoolean = ViewDataBinding.safeUnbox(enabledFlag);
            if((dirtyFlags & 0x2800L) != 0) {
                if(enabledFlagBoolean) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
                if (!enabledFlagBoolean) {
                    // read enabledFlag ? View.VISIBLE : View.GONE
                    enabledFlagViewGONE = 8;
                }
        }
        // Each LiveData block runs on its own slot bit, on a view-model change (0x1000) or on a
        // full rebind (0x2000).
        if ((dirtyFlags & 0x3001L) != 0) {

                if (payViewModel != null) {
                    // read payViewModel.payPriceText
                    payViewModelPayPriceText = payViewModel.payPriceText;
                }
                // Re-registering slot 0 moves the observer to the current LiveData. A null view
                // model passes null here.
                updateLiveDataRegistration(0, payViewModelPayPriceText);


                // A missing LiveData or an unset value leaves the string null.
                if (payViewModelPayPriceText != null) {
                    // read the value of payViewModel.payPriceText
                    payViewModelPayPriceTextGet = payViewModelPayPriceText.getValue();
                }
        }
        if ((dirtyFlags & 0x3002L) != 0) {

                if (payViewModel != null) {
                    // read payViewModel.discountPriceText
                    payViewModelDiscountPriceText = payViewModel.discountPriceText;
                }
                updateLiveDataRegistration(1, payViewModelDiscountPriceText);


                if (payViewModelDiscountPriceText != null) {
                    // read the value of payViewModel.discountPriceText
                    payViewModelDiscountPriceTextGet = payViewModelDiscountPriceText.getValue();
                }
        }
        // Reads isCouponAvailable and turns it into the color of addressText.
        if ((dirtyFlags & 0x3004L) != 0) {

                if (payViewModel != null) {
                    // read payViewModel.isCouponAvailable
                    payViewModelIsCouponAvailable = payViewModel.isCouponAvailable;
                }
                updateLiveDataRegistration(2, payViewModelIsCouponAvailable);


                if (payViewModelIsCouponAvailable != null) {
                    // read the value of payViewModel.isCouponAvailable
                    payViewModelIsCouponAvailableGet = payViewModelIsCouponAvailable.getValue();
                }
                // A null view model, a null LiveData or a null value all unbox to false, which
                // selects the normal coupon-tip color.
                payViewModelIsCouponAvailableBoolean = ViewDataBinding.safeUnbox(payViewModelIsCouponAvailableGet);
            if((dirtyFlags & 0x3004L) != 0) {
                if(payViewModelIsCouponAvailableBoolean) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read payViewModel.isCouponAvailable ? @color/coupon_tips_highlight : @color/coupon_tips_normal
                addressTextColder = ((payViewModelIsCouponAvailableBoolean) ? (getColorFromResource(addressText, com.edu.owlclass.mobile.R.color.coupon_tips_highlight)) : (getColorFromResource(addressText, com.edu.owlclass.mobile.R.color.coupon_tips_normal)));
        }
        if ((dirtyFlags & 0x3008L) != 0) {

                if (payViewModel != null) {
                    // read payViewModel.couponDiscountText
                    payViewModelCouponDiscountText = payViewModel.couponDiscountText;
                }
                updateLiveDataRegistration(3, payViewModelCouponDiscountText);


                if (payViewModelCouponDiscountText != null) {
                    // read the value of payViewModel.couponDiscountText
                    payViewModelCouponDiscountTextGet = payViewModelCouponDiscountText.getValue();
                }
        }
        // Reads the coupon hint LiveData, whose text goes into addressText.
        if ((dirtyFlags & 0x3010L) != 0) {

                if (payViewModel != null) {
                    // read payViewModel.couponHintText
                    payViewModelCouponHintText = payViewModel.couponHintText;
                }
                updateLiveDataRegistration(4, payViewModelCouponHintText);


                if (payViewModelCouponHintText != null) {
                    // read the value of payViewModel.couponHintText
                    payViewModelCouponHintTextGet = payViewModelCouponHintText.getValue();
                }
        }
        // Reads isCouponSelected, which controls whether priceLayout is shown.
        if ((dirtyFlags & 0x3020L) != 0) {

                if (payViewModel != null) {
                    // read payViewModel.isCouponSelected
                    payViewModelIsCouponSelected = payViewModel.isCouponSelected;
                }
                updateLiveDataRegistration(5, payViewModelIsCouponSelected);


                if (payViewModelIsCouponSelected != null) {
                    // read the value of payViewModel.isCouponSelected
                    payViewModelIsCouponSelectedGet = payViewModelIsCouponSelected.getValue();
                }
                payViewModelIsCouponSelectedBoolean = ViewDataBinding.safeUnbox(payViewModelIsCouponSelectedGet);
            if((dirtyFlags & 0x3020L) != 0) {
                if(payViewModelIsCouponSelectedBoolean) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
                // Only a true selection leaves priceLayout at 0 (VISIBLE). A false or null value
                // hides it with 8 (GONE).
                if (!payViewModelIsCouponSelectedBoolean) {
                    // read payViewModel.isCouponSelected ? View.VISIBLE : View.GONE
                    priceLayoutBooleanViewVISIBLEViewGONE = 8;
                }
        }
        if ((dirtyFlags & 0x3040L) != 0) {

                if (payViewModel != null) {
                    // read payViewModel.originalPriceText
                    payViewModelOriginalPriceText = payViewModel.originalPriceText;
                }
                updateLiveDataRegistration(6, payViewModelOriginalPriceText);


                if (payViewModelOriginalPriceText != null) {
                    // read the value of payViewModel.originalPriceText
                    payViewModelOriginalPriceTextGet = payViewModelOriginalPriceText.getValue();
                }
        }

        // The five views share one listener, which must tell the clicks apart by the view it
        // receives. A null listener clears the clicks on all five.
        if ((dirtyFlags & 0x2400L) != 0) {

            this.payRootLayout.setOnClickListener(clickListener);
            this.couponLayout.setOnClickListener(clickListener);
            this.addressLayout.setOnClickListener(clickListener);
            this.payButtonLayout.setOnClickListener(clickListener);
            this.submitButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x2800L) != 0) {

            // The visibility of payRootLayout comes from the enabled flag.
            this.payRootLayout.setVisibility(enabledFlagViewGONE);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // The visibility of priceLayout comes from isCouponSelected.
            this.priceLayout.setVisibility(priceLayoutBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // titleText shows the coupon discount text from slot 3.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, payViewModelCouponDiscountTextGet);
        }
        if ((dirtyFlags & 0x2100L) != 0) {

            // The cover goes to arrowIcon through ImageBindings.loadImage, and the product name
            // goes to remarkText.
            com.edu.owlclass.mobile.binding.ImageBindings.loadImage(this.arrowIcon, liveOrderPayCover);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, liveOrderPayProductName);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, payViewModelPayPriceTextGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            // The original price goes to discountText, and the discount price below goes to
            // couponText. Both pass through TextViewBindings.setPriceString rather than a plain
            // setText.
            com.edu.owlclass.mobile.binding.TextViewBindings.setPriceString(this.discountText, payViewModelOriginalPriceTextGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            com.edu.owlclass.mobile.binding.TextViewBindings.setPriceString(this.couponText, payViewModelDiscountPriceTextGet);
        }
        if ((dirtyFlags & 0x2080L) != 0) {

            // The address, consignee and phone number go to payTypeText, phoneText and tipText in
            // that order.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.payTypeText, addressItemAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, addressItemConsignee);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, addressItemTelNumber);
        }
        if ((dirtyFlags & 0x2200L) != 0) {

            // Three views share one computed value, and totalText takes the opposite state, GONE
            // where they are VISIBLE.
            this.payTypeText.setVisibility(visibleFlagBooleanViewINVISIBLEViewVISIBLE);
            this.totalText.setVisibility(visibleFlagPayTotalBoolean);
            this.phoneText.setVisibility(visibleFlagBooleanViewINVISIBLEViewVISIBLE);
            this.tipText.setVisibility(visibleFlagBooleanViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            // The text of addressText follows bit 0x10 and its color follows bit 0x4, so either
            // can change without reapplying the other.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, payViewModelCouponHintTextGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            this.addressText.setTextColor(addressTextColder);
        }
    }
}
