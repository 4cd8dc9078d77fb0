/*
 * Concrete binding for a comment layout with a reply section, built on
 * ArticleCommentLayoutBinding. It shows a CommentItemViewModel's user name, time, image and star
 * counts, and wires one click listener to two icons. Plain values are re-read only when the view
 * model or the listener changes. Four MutableLiveData fields are registered as observed slots 0 to
 * 3, so a change in any of them sets its own dirty bit through onFieldChange. executeBindings
 * takes a snapshot of the bits, clears them under a lock, recomputes only the values whose mask
 * matches, re-registers each LiveData it reads, and then pushes the results to the views.
 */
package com.edu.owlclass.mobile.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.binding.ImageBindings;
import com.edu.owlclass.mobile.business.article_detail.CommentItemViewModel;
import com.edu.owlclass.mobile.widget.OwlEmojiconTextView;

public class CommentResponseBinding extends  ArticleCommentLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 8 to 14 are found by view id and slots 0 to 7 by binding tag, which is why the
     * constructor clears the tags on the latter.
     */
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        viewIdsMap.put(R.id.comment_container, 8);
        viewIdsMap.put(R.id.comment, 9);
        viewIdsMap.put(R.id.container_response, 10);
        viewIdsMap.put(R.id.tv_response_username, 11);
        viewIdsMap.put(R.id.tv_response_date, 12);
        viewIdsMap.put(R.id.layout_response_star, 13);
        viewIdsMap.put(R.id.tv_response_content, 14);
    }
    /**
     * Bits 0x1 to 0x8 are LiveData slots 0 to 3, 0x10 is the click listener, 0x20 the view model
     * and 0x40 a full rebind. Starting at -1 marks all of them dirty before the first pass.
     */
    private long dirtyFlags = -1;
    // views
    private final RelativeLayout rootLayout;
    private final TextView usernameView;
    private final TextView contentView;

    public CommentResponseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIdsMap));
    }

    private CommentResponseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots this binding observes, matching the four cases in
        // onFieldChange.
        super(bindingComponent, root, 4,
                (OwlEmojiconTextView) bindings[9],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[13],
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (ImageView) bindings[2],
                (ImageView) bindings[7],
                (OwlEmojiconTextView) bindings[14],
                (TextView) bindings[12],
                (TextView) bindings[6],
                (TextView) bindings[11]
                );
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        contentView = (TextView) bindings[4];
        contentView.setTag(null);
        usernameView = (TextView) bindings[5];
        usernameView.setTag(null);

        // Clears the binding tags that mapBindings used to find these views; setRootTag then ties
        // this binding to the root view.
        likeIcon.setTag(null);
        likeCount.setTag(null);
        replyIcon.setTag(null);
        moreIcon.setTag(null);
        replyStarsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x40 is set. Every mask tested in executeBindings (0x6f, 0x61, 0x62, 0x64,
            // 0x60, 0x68, 0x50) includes 0x40, so each view is refreshed.
            dirtyFlags = 0x40L;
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
        // Only BR.onClickListener and BR.viewModel are accepted; any other id returns false.
        if (BR.onClickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setComment((CommentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Bit 0x10 appears only in the 0x50 mask, so a new listener re-attaches the icon
            // listeners without recomputing any text.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }
    @Override
    public void setComment(CommentItemViewModel comment) {
        this.mComment = comment;
        synchronized (this) {
            // Bit 0x20 is in every value mask, so a new view model re-reads all values and
            // re-registers all four LiveData slots.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration. For example,
        // replyStarCount is registered in slot 0, so a change to it arrives here as 0 and sets bit
        // 0x1.
        switch (localFieldId) {
            case 0:
                return onChangeCommentCount((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeIsLiked((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeIsCollected((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeStarCount((MutableLiveData<Integer>) object, fieldId);
        }
        // Unknown slots return false, so no rebind is requested for them.
        return false;
    }

    private boolean onChangeCommentCount(MutableLiveData<Integer> CommentCount, int fieldId) {
        // A LiveData change is reported with fieldId 0. Only then is the bit set and true
        // returned, which tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 (replyCanStar) follows the same pattern and sets bit 0x2.
     */
    private boolean onChangeIsLiked(MutableLiveData<Boolean> IsLiked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    /**
     * Slot 2 (canStar) sets bit 0x4.
     */
    private boolean onChangeIsCollected(MutableLiveData<Boolean> IsCollected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 (starCount) sets bit 0x8.
     */
    private boolean onChangeStarCount(MutableLiveData<Integer> StarCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String comment_replyStarCountGet = null;
        String commentFormattedTime = null;
        boolean comment_replyCanStarGet = false;
        boolean comment_canStarGet = false;
        MutableLiveData<Integer> comment_replyStarCount = null;
        MutableLiveData<Boolean> comment_replyCanStar = null;
        java.lang.Integer comment_replyStarCountGet1 = null;
        java.lang.Boolean comment_replyCanStarGet1 = null;
        java.lang.Boolean comment_canStarGet1 = null;
        MutableLiveData<Boolean> comment_canStar = null;
        String comment_avatarUrlGet = null;
        MutableLiveData<Integer> comment_starCount = null;
        String stringValueOfComment_starCount = null;
        CommentItemViewModel comment = this.mComment;
        java.lang.Integer integerComment_starCountGet = null;
        String commentUserNameGet = null;
        View.OnClickListener clickListener = this.mClickListener;


        // 0x6f is the union of all the value-reading masks below: the four LiveData bits, the
        // view-model bit and the full rebind. A listener-only change (0x10) skips every read.
        if ((dirtyFlags & 0x6fL) != 0) {



            // 0x61 is the slot 0 bit, the view-model bit or the full rebind. Registering even a
            // null LiveData drops the previous observer, so a replaced view model stops the old
            // model's updates from reaching this binding.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (comment != null) {
                        // read comment.replyStarCount
                        comment_replyStarCount = comment.replyStarCount;
                    }
                    // For example, when replyStarCount changes to 3, slot 0 reports it, bit 0x1 is
                    // set, this block reads 3, and replyStarsText later shows "3".
                    updateLiveDataRegistration(0, comment_replyStarCount);


                if (comment_replyStarCount != null) {
                    // read comment.replyStarCount.get()
                    comment_replyStarCountGet1 = comment_replyStarCount.getValue();
                }


                // safeUnbox turns a null Integer into 0, so an unset count shows "0".
                comment_replyStarCountGet = String.valueOf(ViewDataBinding.safeUnbox(comment_replyStarCountGet1));
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (comment != null) {
                        // read comment.replyCanStar
                        comment_replyCanStar = comment.replyCanStar;
                    }
                    updateLiveDataRegistration(1, comment_replyCanStar);


                if (comment_replyCanStar != null) {
                    // read comment.replyCanStar.get()
                    comment_replyCanStarGet1 = comment_replyCanStar.getValue();
                }


                // A null Boolean unboxes to false.
                comment_replyCanStarGet = ViewDataBinding.safeUnbox(comment_replyCanStarGet1);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (comment != null) {
                        // read comment.canStar
                        comment_canStar = comment.canStar;
                    }
                    updateLiveDataRegistration(2, comment_canStar);


                if (comment_canStar != null) {
                    // read comment.canStar.get()
                    comment_canStarGet1 = comment_canStar.getValue();
                }


                comment_canStarGet = ViewDataBinding.safeUnbox(comment_canStarGet1);
            }
            // These getters are not observed, so their values refresh only when the view model
            // changes (0x20) or on a full rebind.
            if ((dirtyFlags & 0x60L) != 0) {



                    if (comment != null) {
                        // read comment.formattedTime
                        commentFormattedTime = comment.getFormattedTime();
                        // read comment.avatarUrl
                        comment_avatarUrlGet = comment.getAvatarUrl();

                        // read comment.userName
                        commentUserNameGet = comment.getUserName();
                    }
            }
            // Slot 3 holds starCount, and its text feeds likeCount.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (comment != null) {
                        // read comment.starCount
                        comment_starCount = comment.starCount;
                    }
                    updateLiveDataRegistration(3, comment_starCount);


                if (comment_starCount != null) {
                    // read comment.starCount.get()
                    integerComment_starCountGet = comment_starCount.getValue();
                }


                stringValueOfComment_starCount = String.valueOf(ViewDataBinding.safeUnbox(integerComment_starCountGet));
            }
        }
        // Only view-model or full-rebind changes reach these views, since their values do not come
        // from LiveData.
        if ((dirtyFlags & 0x60L) != 0) {

            TextViewBindingAdapter.setText(this.contentView, commentFormattedTime);
            TextViewBindingAdapter.setText(this.usernameView, commentUserNameGet);

            ImageBindings.loadImage(this.likeIcon, comment_avatarUrlGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.likeCount, stringValueOfComment_starCount);
        }
        // 0x50 is the listener bit or the full rebind; both icons receive the same listener
        // instance.
        if ((dirtyFlags & 0x50L) != 0) {

            this.replyIcon.setOnClickListener(clickListener);
            this.moreIcon.setOnClickListener(clickListener);
        }
        // The icon state follows canStar (slot 2), and a null value gives false.
        if ((dirtyFlags & 0x64L) != 0) {
            ImageBindings.setStarIcon(replyIcon, comment_canStarGet);
        }
        // The icon state follows replyCanStar (slot 1).
        if ((dirtyFlags & 0x62L) != 0) {
            ImageBindings.setStarIcon(moreIcon, comment_replyCanStarGet);
        }
        // Runs for slot 0 changes, so replyStarsText updates without touching the other views.
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.replyStarsText, comment_replyStarCountGet);
        }
    }
}
