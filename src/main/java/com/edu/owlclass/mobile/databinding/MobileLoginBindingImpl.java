/*
 * Keeps the views of a phone-number login layout in step with eight LiveData fields of a
 * MobileLoginViewModel and with a click listener and a focus listener passed in from outside.
 * Setters and LiveData change callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes a snapshot of those bits and writes only the views whose inputs
 * changed. Two EditTexts also copy typed text back into the view model's phoneNumber and
 * verifyCode through inverse listeners, so those two values flow both ways. Every read and write
 * of mDirtyFlags happens under a lock on this instance, because changes can arrive while a pass is
 * running.
 */
package com.edu.owlclass.mobile.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.binding.ImageBindings;
import com.edu.owlclass.mobile.binding.ViewBindings;
import com.edu.owlclass.mobile.business.userdetail.mobilelogin.MobileLoginViewModel;

public class MobileLoginBindingImpl extends MobileLoginBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives views that have an id but no binding expression the slots 10 to 15 of the bindings
     * array, so mapBindings can find them by id. The bound views fill slots 0 to 9 instead,
     * located through their tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titlebar, 10);
        sViewsWithIds.put(R.id.phone_number_container, 11);
        sViewsWithIds.put(R.id.verification_code_container, 12);
        sViewsWithIds.put(R.id.has_agree_iv, 13);
        sViewsWithIds.put(R.id.notice_tv, 14);
        sViewsWithIds.put(R.id.loading_ol, 15);
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    /**
     * Kept in this class rather than the base binding. Its background follows
     * viewModel.codeVerified.
     */
    private final android.widget.Button submitButton;
    // listeners
    private InverseBindingListener phoneNumberChanged = new InverseBindingListener() {
        // Runs when phoneInput's text changes; the watcher is attached only on a full rebind. It
        // copies the text into viewModel.phoneNumber and does nothing when the view model or that
        // LiveData is null, so text typed before setViewModel is not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.getValue()
            //         is viewModel.phoneNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneInput);
            // localize variables for thread safety
            // viewModel
            MobileLoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneNumber
            MutableLiveData<java.lang.String> viewModelPhoneNumber = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhoneNumber = viewModel.phoneNumber;

                boolean viewModelPhoneNumberJavaLangObjectNull = false;

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {
                    // setValue notifies this binding's own observer on slot 4, which sets bit 0x10
                    // and schedules a rebind that writes the same text back into phoneInput.
                    // TextViewBindingAdapter.setText skips text whose contents are unchanged, so
                    // the round trip ends there without resetting the cursor.
                    viewModelPhoneNumber.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private InverseBindingListener verificationCodeChanged = new InverseBindingListener() {
        // Same pattern as phoneNumberChanged, but for codeInput and viewModel.verifyCode.
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode.getValue()
            //         is viewModel.verifyCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(codeInput);
            // localize variables for thread safety
            // viewModel
            MobileLoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verifyCode
            MutableLiveData<java.lang.String> viewModelVerifyCode = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelVerifyCode = viewModel.verifyCode;

                boolean viewModelVerifyCodeJavaLangObjectNull = false;

                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {
                    // The round trip goes through slot 1 and bit 0x2, and ends at the same
                    // unchanged-text check in setText.
                    viewModelVerifyCode.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = -1L;
    // Field id 0: viewModel.codeButtonEnabled
    // Field id 1: viewModel.verifyCode
    // Field id 2: viewModel.codeIcon
    // Field id 3: viewModel.codeButtonTextColor
    // Field id 4: viewModel.phoneNumber
    // Field id 5: viewModel.phoneIcon
    // Field id 6: viewModel.codeButtonText
    // Field id 7: viewModel.codeVerified

    public MobileLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 16 slots are 0 to 9 for tagged views and 10 to 15 from sViewsWithIds; slot 0 is the
        // root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MobileLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of LiveData slots this binding observes. It matches the local field ids
        // 0 to 7 used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 8
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (com.edu.owlclass.mobile.widget.OwlLoading) bindings[15]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (com.edu.owlclass.mobile.widget.TitleBar) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // The tags were needed only so mapBindings could locate the bound views. Clearing them
        // leaves each view's tag free.
        this.backButton.setTag(null);
        this.backIcon.setTag(null);
        this.titleText.setTag(null);
        this.contentFrame.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (android.widget.Button) bindings[8];
        this.submitButton.setTag(null);
        this.phoneInput.setTag(null);
        this.clearIcon.setTag(null);
        this.codeInput.setTag(null);
        this.passwordToggleIcon.setTag(null);
        // Links the root view back to this binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single bit 0x1000. The
        // first pass therefore sets every view and also installs the two text watchers.
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is the full-rebind bit, and every block mask in executeBindings includes
                // it. Assigning rather than OR-ing drops other pending bits, but those are all
                // covered by this one.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x1000 left by the constructor before
            // the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatches on BR ids. It returns false for ids this layout does not declare, so the
        // caller can tell the variable was ignored.
        boolean variableSet = true;
        if (BR.hasAgreeAgreement == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (BR.onClickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.edu.owlclass.mobile.business.userdetail.mobilelogin.MobileLoginViewModel) variable);
        }
        else if (BR.onFocusChangeListener == variableId) {
            setFocusChangeListener((android.view.View.OnFocusChangeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x200 makes executeBindings re-apply the click listener to five views.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.edu.owlclass.mobile.business.userdetail.mobilelogin.MobileLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x400 is part of every LiveData block mask (0x14xx). A new view model therefore
            // re-reads all eight values and moves the observers onto the new model's LiveData
            // objects.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFocusChangeListener(android.view.View.OnFocusChangeListener FocusChangeListener) {
        this.mFocusChangeListener = FocusChangeListener;
        synchronized(this) {
            // 0x800 makes executeBindings re-apply the focus listener to both input fields.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.onFocusChangeListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the field-id list above. For example, slot 5 is viewModel.phoneIcon
        // and is handled by onChangeMessageResource.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibleFlag((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVerificationCode((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeHintResource((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeTextColor((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangePhoneNumber((MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeMessageResource((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeErrorText((MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeButtonBackground((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is scheduled.
        return false;
    }
    private boolean onChangeVisibleFlag(MutableLiveData<java.lang.Boolean> VisibleFlag, int fieldId) {
        // A LiveData observer reports its change with BR._all, and any other field id returns
        // false without scheduling anything. Returning true makes the base class request a rebind.
        // Each handler sets bit 1 << slot; for slot 0 that is 0x1.
        if (fieldId == com.edu.owlclass.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVerificationCode(MutableLiveData<java.lang.String> VerificationCode, int fieldId) {
        // Slot 1 is viewModel.verifyCode and sets 1 << 1 = 0x2.
        if (fieldId == com.edu.owlclass.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHintResource(MutableLiveData<java.lang.Integer> HintResource, int fieldId) {
        // Slot 2 is viewModel.codeIcon and sets 0x4.
        if (fieldId == com.edu.owlclass.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextColor(MutableLiveData<java.lang.Integer> TextColor, int fieldId) {
        // Slot 3 is viewModel.codeButtonTextColor and sets 0x8.
        if (fieldId == com.edu.owlclass.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneNumber(MutableLiveData<java.lang.String> PhoneNumber, int fieldId) {
        // Slot 4 is viewModel.phoneNumber and sets 0x10; typing into phoneInput also lands here.
        if (fieldId == com.edu.owlclass.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageResource(MutableLiveData<java.lang.Integer> MessageResource, int fieldId) {
        // Slot 5 is viewModel.phoneIcon and sets 0x20.
        if (fieldId == com.edu.owlclass.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorText(MutableLiveData<java.lang.String> ErrorText, int fieldId) {
        // Slot 6 is viewModel.codeButtonText and sets 0x40.
        if (fieldId == com.edu.owlclass.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonBackground(MutableLiveData<java.lang.Boolean> ButtonBackground, int fieldId) {
        // Slot 7 is viewModel.codeVerified and sets 0x80, the highest LiveData bit, which keeps
        // all eight inside 0xff.
        if (fieldId == com.edu.owlclass.mobile.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change that arrives mid-pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        // viewModel
        MobileLoginViewModel viewModel = mViewModel;
        // focusChangeListener
        android.view.View.OnFocusChangeListener focusChangeListener = mFocusChangeListener;
        // visibleFlag ? View.VISIBLE : View.GONE
        int visibleFlagVisibility = 0;
        // viewModel.verifyCode.getValue()
        java.lang.String viewModelVerifyCodeGetValue = null;
        // viewModel.codeIcon.getValue()
        java.lang.Integer viewModelHintResourceGetValue = null;
        // safeUnbox(viewModel.codeButtonTextColor.getValue())
        int viewModelTextColorGetValue = 0;
        // viewModel.phoneNumber.getValue()
        java.lang.String viewModelPhoneNumberGetValue = null;
        // viewModel.phoneIcon.getValue()
        java.lang.Integer viewModelMessageResourceGetValue = null;
        // viewModel.codeButtonText.getValue()
        java.lang.String viewModelErrorTextGetValue = null;
        // buttonBackground ? R.drawable.bind_phone_focus_bg_shape : R.drawable.bind_phone_normal_bg_shape
        Drawable buttonBackgroundDrawable = null;

        // 0x14ff combines the full rebind (0x1000), a new view model (0x400) and any of the eight
        // LiveData bits (0xff). When none of these is set, only the listener blocks further down
        // can run.
        if ((dirtyFlags & 0x14ffL) != 0) {


            // Each block mask is 0x1400 plus one field bit. For example, 0x1401 runs on a full
            // rebind, on a new view model, or when codeButtonEnabled (bit 0x1) changes.
            if ((dirtyFlags & 0x1401L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelVisibleFlag = null;
                    if (viewModel != null) {
                        // read viewModel.codeButtonEnabled
                        viewModelVisibleFlag = viewModel.codeButtonEnabled;
                    }
                    // Moves the slot-0 observer to the current LiveData and drops it from any
                    // earlier model's LiveData. Passing null only removes the observer.
                    updateLiveDataRegistration(0, viewModelVisibleFlag);


                    // read viewModel.codeButtonEnabled.getValue()
                    boolean visibleFlag = ViewDataBinding.safeUnbox(viewModelVisibleFlag != null ? viewModelVisibleFlag.getValue() : null);
                // Records the chosen branch in the local copy of the flags only; mDirtyFlags
                // itself is not changed.
                if((dirtyFlags & 0x1401L) != 0) {
                    if(visibleFlag) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // safeUnbox turns null into false. So with no view model, or a
                    // codeButtonEnabled holding null, backButton ends up GONE.
                    visibleFlagVisibility = visibleFlag ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1402L) != 0) {

                    MutableLiveData<java.lang.String> viewModelVerifyCode = null;
                    if (viewModel != null) {
                        // read viewModel.verifyCode
                        viewModelVerifyCode = viewModel.verifyCode;
                    }
                    // Slot 1. If the value is null, viewModelVerifyCodeGetValue stays null, and
                    // the text written into codeInput below becomes empty.
                    updateLiveDataRegistration(1, viewModelVerifyCode);


                    if (viewModelVerifyCode != null) {
                        // read viewModel.verifyCode.getValue()
                        viewModelVerifyCodeGetValue = viewModelVerifyCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x1404L) != 0) {

                    MutableLiveData<java.lang.Integer> viewModelHintResource = null;
                    if (viewModel != null) {
                        // read viewModel.codeIcon
                        viewModelHintResource = viewModel.codeIcon;
                    }
                    // The codeIcon resource id stays a boxed Integer, possibly null, and is passed
                    // as-is to ImageBindings.setImageResource.
                    updateLiveDataRegistration(2, viewModelHintResource);


                    if (viewModelHintResource != null) {
                        // read viewModel.codeIcon.getValue()
                        viewModelHintResourceGetValue = viewModelHintResource.getValue();
                    }
            }
            if ((dirtyFlags & 0x1408L) != 0) {

                    MutableLiveData<java.lang.Integer> viewModelTextColor = null;
                    if (viewModel != null) {
                        // read viewModel.codeButtonTextColor
                        viewModelTextColor = viewModel.codeButtonTextColor;
                    }
                    // safeUnbox maps a null colour to 0. As an ARGB int, 0 is fully transparent,
                    // so titleText's text would not show.
                    updateLiveDataRegistration(3, viewModelTextColor);


                    // read viewModel.codeButtonTextColor.getValue()
                    viewModelTextColorGetValue = ViewDataBinding.safeUnbox(viewModelTextColor != null ? viewModelTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x1410L) != 0) {

                    MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.phoneNumber;
                    }
                    // Slot 4; this re-registration is also what lets the inverse listener's
                    // setValue trigger a rebind.
                    updateLiveDataRegistration(4, viewModelPhoneNumber);


                    if (viewModelPhoneNumber != null) {
                        // read viewModel.phoneNumber.getValue()
                        viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x1420L) != 0) {

                    MutableLiveData<java.lang.Integer> viewModelMessageResource = null;
                    if (viewModel != null) {
                        // read viewModel.phoneIcon
                        viewModelMessageResource = viewModel.phoneIcon;
                    }
                    // Slot 5 feeds clearIcon's image, passed as a possibly null Integer like slot
                    // 2.
                    updateLiveDataRegistration(5, viewModelMessageResource);


                    if (viewModelMessageResource != null) {
                        // read viewModel.phoneIcon.getValue()
                        viewModelMessageResourceGetValue = viewModelMessageResource.getValue();
                    }
            }
            if ((dirtyFlags & 0x1440L) != 0) {

                    MutableLiveData<java.lang.String> viewModelErrorText = null;
                    if (viewModel != null) {
                        // read viewModel.codeButtonText
                        viewModelErrorText = viewModel.codeButtonText;
                    }
                    // Slot 6 supplies the text shown in titleText.
                    updateLiveDataRegistration(6, viewModelErrorText);


                    if (viewModelErrorText != null) {
                        // read viewModel.codeButtonText.getValue()
                        viewModelErrorTextGetValue = viewModelErrorText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1480L) != 0) {

                    MutableLiveData<java.lang.Boolean> viewModelButtonBackground = null;
                    if (viewModel != null) {
                        // read viewModel.codeVerified
                        viewModelButtonBackground = viewModel.codeVerified;
                    }
                    // Slot 7. A null or false value selects bind_phone_normal_bg_shape, and true
                    // selects bind_phone_focus_bg_shape.
                    updateLiveDataRegistration(7, viewModelButtonBackground);


                    // read viewModel.codeVerified.getValue()
                    boolean buttonBackground = ViewDataBinding.safeUnbox(viewModelButtonBackground != null ? viewModelButtonBackground.getValue() : null);
                if((dirtyFlags & 0x1480L) != 0) {
                    if(buttonBackground) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // The drawable is resolved through submitButton's context on every pass where
                    // bit 0x80, 0x400 or 0x1000 is set.
                    buttonBackgroundDrawable = getDrawableFromResource(submitButton, buttonBackground ? R.drawable.bind_phone_focus_bg_shape : R.drawable.bind_phone_normal_bg_shape);
            }
        }
        // Views are written only after every value has been computed. Each write repeats its
        // block's mask, so a pass touches only what changed.
        if ((dirtyFlags & 0x1401L) != 0) {
            this.backButton.setVisibility(visibleFlagVisibility);
        }
        // 0x1200 means a full rebind or a new click listener. The listener, even if null, is set
        // as-is on all five views.
        if ((dirtyFlags & 0x1200L) != 0) {
            this.backIcon.setOnClickListener(clickListener);
            this.titleText.setOnClickListener(clickListener);
            this.contentFrame.setOnClickListener(clickListener);
            this.clearIcon.setOnClickListener(clickListener);
            this.passwordToggleIcon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1440L) != 0) {
            // titleText takes its text from codeButtonText here and its colour from
            // codeButtonTextColor below. The two have separate bits, so either can change alone.
            TextViewBindingAdapter.setText(this.titleText, viewModelErrorTextGetValue);
        }
        if ((dirtyFlags & 0x1408L) != 0) {
            this.titleText.setTextColor(viewModelTextColorGetValue);
        }
        if ((dirtyFlags & 0x1480L) != 0) {
            // Runs on the same 0x1480 mask that computed buttonBackgroundDrawable, so the drawable
            // is never stale here.
            ViewBindingAdapter.setBackground(this.submitButton, buttonBackgroundDrawable);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            // Writes the LiveData value back into phoneInput; phoneNumberChanged explains why this
            // does not loop.
            TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // Both inputs get the same listener, so it must tell the fields apart by the View it
            // receives.
            ViewBindings.setOnFocusChangeListener(this.phoneInput, focusChangeListener);
            ViewBindings.setOnFocusChangeListener(this.codeInput, focusChangeListener);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // Only the full-rebind bit attaches the watchers, so this happens after the
            // constructor's invalidateAll and again after any later invalidateAll. The adapter
            // replaces the watcher it attached before rather than adding a second one.
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged)(null), (TextViewBindingAdapter.OnTextChanged)(null), (TextViewBindingAdapter.AfterTextChanged)(null), phoneNumberChanged);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged)(null), (TextViewBindingAdapter.OnTextChanged)(null), (TextViewBindingAdapter.AfterTextChanged)(null), verificationCodeChanged);
        }
        if ((dirtyFlags & 0x1420L) != 0) {
            // clearIcon shows viewModel.phoneIcon (slot 5, bit 0x20).
            ImageBindings.setImageResource(this.clearIcon, viewModelMessageResourceGetValue);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
            // Writes viewModel.verifyCode (slot 1) into codeInput, closing the loop with
            // verificationCodeChanged.
            TextViewBindingAdapter.setText(this.codeInput, viewModelVerifyCodeGetValue);
        }
        if ((dirtyFlags & 0x1404L) != 0) {
            // passwordToggleIcon shows viewModel.codeIcon (slot 2, bit 0x4).
            ImageBindings.setImageResource(this.passwordToggleIcon, viewModelHintResourceGetValue);
        }
    }
}
