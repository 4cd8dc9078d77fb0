/*
 * Fills one calendar row from a LiveCalendarChapter: subject, name, opening time and chapter name
 * go into text views, and the chapter's flags decide the free label and whether the free text, buy
 * text and buy icon are shown. setChapter sets bit 0x1 and requests a rebind. executeBindings
 * takes and clears dirtyFlags under the lock and, when 0x1 or the full-refresh bit 0x2 is set,
 * recomputes every value from the chapter and writes all views together. Chapter fields are not
 * observed, so edits to them show only after setChapter or invalidateAll.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.data.api.LiveCalendarResp;

public class CalendarItemLayoutBindingImpl extends CalendarItemLayoutBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // chapter_info_container maps to slot 8 and chapter_type_info to slot 9; these fill the
        // two exposed fields that never receive values.
        sViewsWithIds.put(R.id.chapter_info_container, 8);
        sViewsWithIds.put(R.id.chapter_type_info, 9);
    }
    /**
     * 0x1 marks a new chapter and 0x2 a full refresh; bits 0x4 to 0x80 are set inside
     * executeBindings to record which side of each condition was taken.
     */
    private long dirtyFlags = -1;

    private final RelativeLayout rootLayout;
    private final TextView subjectText2;
    private final TextView openTimeText;
    private final TextView chapterNameText;
    private final TextView freeText;
    private final TextView buyText;
    private final ImageView buyIcon;

    public CalendarItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 root, 1 subject, 2 open time, 3 name, 4 chapter name, 5 free text, 6 buy
        // text, 7 buy icon, 8 and 9 the views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CalendarItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[9]
            );
        this.subjectText.setTag(null);
        this.rootLayout = ((RelativeLayout) bindings[0] );
        this.rootLayout.setTag(null);
        this.subjectText2 = ((TextView) bindings[1] );
        this.subjectText2.setTag(null);
        this.openTimeText = ((TextView) bindings[2] );
        this.openTimeText.setTag(null);
        this.chapterNameText = ((TextView) bindings[4] );
        this.chapterNameText.setTag(null);
        this.freeText = ((TextView) bindings[5] );
        this.freeText.setTag(null);
        this.buyText = ((TextView) bindings[6] );
        this.buyText.setTag(null);
        this.buyIcon = ((ImageView) bindings[7] );
        this.buyIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending 0x1, but 0x2 alone still passes the 0x3 mask, so
            // the chapter is bound.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The chapter is set through the BR.viewModel id; any other id returns false.
        if (BR.viewModel == variableId) {
            setChapter((LiveCalendarResp.LiveCalendarChapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChapter(LiveCalendarResp.LiveCalendarChapter chapter) {
        this.chapter = chapter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies under BR.viewModel, the same id that setVariable accepts.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String subjectTextSubject = null;
        java.lang.String freeTextAndroidStringStringIsFreeAndroidStringStringNotFree = null;
        java.lang.String chapterNameText = null;
        java.lang.String openTimeText = null;
        java.lang.String subjectTextName = null;
        boolean freeTextVISIBLEBuyTextVISIBLE = false;
        int buyTextVISIBLEBuyIconVISIBLE = 0;
        int freeTextGONEBuyTextGONEBuyIconGONE = 0;
        boolean buyTextVISIBLE = false;
        boolean freeTextGONEBuyTextGONEBuyIconGONEIsFree = false;
        com.edu.owlclass.mobile.data.api.LiveCalendarResp.LiveCalendarChapter chapter = this.chapter;
        int chapterIsFree = 0;

        // Either bit leads here, so every value is reread on any change; a null chapter leaves the
        // strings null, both booleans false and isFree at 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (chapter != null) {
                    // read chapter.subject
                    subjectTextSubject = chapter.subject;
                    // read chapter.isShowBuyBtn()
                    buyTextVISIBLE = chapter.isShowBuyBtn();
                    // read chapter.chapterName
                    chapterNameText = chapter.chapterName;
                    // read chapter.chapterOpenTime
                    openTimeText = chapter.chapterOpenTime;
                    // read chapter.isShowNoticeInfo()
                    freeTextVISIBLEBuyTextVISIBLE = chapter.isShowNoticeInfo();
                    // read chapter.name
                    subjectTextName = chapter.name;
                    // read chapter.isFree
                    chapterIsFree = chapter.isFree;
                }
            if ((dirtyFlags & 0x3L) != 0) {
                    if(buyTextVISIBLE) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if(freeTextVISIBLEBuyTextVISIBLE) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
            }
                                // read chapter.isShowBuyBtn() ? View.VISIBLE : View.GONE
                                buyTextVISIBLEBuyIconVISIBLE = ((buyTextVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                                // read chapter.isShowNoticeInfo() ? View.VISIBLE : View.GONE
                                freeTextGONEBuyTextGONEBuyIconGONE = ((freeTextVISIBLEBuyTextVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                                // read chapter.isFree == 0, which marks a chapter that is not free
                                freeTextGONEBuyTextGONEBuyIconGONEIsFree = chapterIsFree == 0;
            // isFree of 0 selects R.string.not_free and any other value, such as 1, selects
            // R.string.is_free, read from freeText's resources.
            if ((dirtyFlags & 0x3L) != 0) {
                    if(freeTextGONEBuyTextGONEBuyIconGONEIsFree) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }
                                // read chapter.isFree == 0 ? @string/not_free : @string/is_free
                                freeTextAndroidStringStringIsFreeAndroidStringStringNotFree = this.freeText.getResources().getString(freeTextGONEBuyTextGONEBuyIconGONEIsFree ? R.string.not_free : R.string.is_free);

                }
        // With a null chapter this writes null texts, hides freeText, buyText and buyIcon, and
        // still puts the not_free label on the hidden freeText.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.subjectText, subjectTextName);
            TextViewBindingAdapter.setText(this.subjectText2, subjectTextSubject);
            TextViewBindingAdapter.setText(this.openTimeText, openTimeText);
            TextViewBindingAdapter.setText(this.chapterNameText, chapterNameText);
            TextViewBindingAdapter.setText(this.freeText, freeTextAndroidStringStringIsFreeAndroidStringStringNotFree);
            // freeText follows isShowNoticeInfo() while buyText and buyIcon follow isShowBuyBtn(),
            // so the label and the buy controls show independently, and the buy text and icon
            // always share one visibility.
            this.freeText.setVisibility(freeTextGONEBuyTextGONEBuyIconGONE);
            this.buyText.setVisibility(buyTextVISIBLEBuyIconVISIBLE);
            this.buyIcon.setVisibility(buyTextVISIBLEBuyIconVISIBLE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of the chapter is observed, so no field change dirties this binding on its own.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): chapter
        flag 1 (0x2L): null
        flag 2 (0x4L): chapter.isShowBuyBtn() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): chapter.isShowBuyBtn() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): chapter.isFree == 0 ? @string/not_free : @string/is_free
        flag 5 (0x20L): chapter.isFree == 0 ? @string/not_free : @string/is_free
        flag 6 (0x40L): chapter.isShowNoticeInfo() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): chapter.isShowNoticeInfo() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
