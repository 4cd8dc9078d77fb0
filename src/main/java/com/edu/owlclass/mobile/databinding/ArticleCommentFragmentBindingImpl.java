/*
 * Concrete binding for article_comment_fragment that pushes four bindable values into views. The
 * click listener goes onto moreText, the avatar URL into the CircleImageView through
 * ImageBindings.loadImage, the nickname into mboundView3 and the adapter into the recycler view.
 * Each setter records a bit in dirtyFlags and requests a rebind. executeBindings then takes a
 * snapshot of the flags and clears them under the lock. It applies only the values whose own bit,
 * or the invalidate-all bit 32, is set.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.binding.ImageBindings;
import com.edu.owlclass.mobile.business.article_detail.comment.CommentViewModel;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.recycleview.LoadMoreRecycleView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArticleCommentFragmentBindingImpl extends ArticleCommentFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only owl_loading is looked up by id, landing in slot 5; mapBindings fills the rest of the
     * six slots from the layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 is the nickname, 2 the adapter, 4 the avatar URL and 8 the click listener; 32 is set
     * by invalidateAll to force every binding.
     */
    private long dirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final CircleImageView mboundView1;
    private final TextView mboundView3;

    static {
        sViewsWithIds.put(R.id.owl_loading, 5);
    }

    public ArticleCommentFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ArticleCommentFragmentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 2, 5 and 4 become moreText, owlLoading and recyclerView; slots 0, 1 and 3 are kept
        // in private fields below.
        super(component, root, 0, (TextView) bindings[2], (OwlLoading) bindings[5], (LoadMoreRecycleView) bindings[4]);
        this.moreText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets bit 32 so the first rebind applies every value, including those still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Routes a variable id to its setter and returns false for ids this layout does not use; id 33
     * goes to setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.commentListNotice == variableId) {
            setEmptyNotice((String) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((ListAdapter) variable);
        } else if (BR.photoUrl == variableId) {
            setAvatarUrl((String) variable);
        } else if (BR.onClickListener == variableId) {
            setClickListener((OnClickListener) variable);
        } else if (33 != variableId) {
            return false;
        } else {
            setViewModel((CommentViewModel) variable);
        }
        return true;
    }

    @Override
    public void setEmptyNotice(String Nickname) {
        this.mNickname = Nickname;
        synchronized (this) {
            // Bit 1 alone makes the next executeBindings update only mboundView3.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.commentListNotice);
        super.requestRebind();
    }

    @Override
    public void setAdapter(ListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setAvatarUrl(String AvatarUrl) {
        this.mAvatarUrl = AvatarUrl;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.photoUrl);
        super.requestRebind();
    }

    @Override
    public void setClickListener(OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    /**
     * Only stores the model; it sets no dirty bit and requests no rebind.
     */
    @Override
    public void setViewModel(CommentViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock. A setter that runs during the pass
        // then sets fresh bits for the next pass instead of having them wiped.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String nickname = this.mNickname;
        ListAdapter adapter = this.mAdapter;
        String avatarUrl = this.mAvatarUrl;
        OnClickListener clickListener = this.mClickListener;
        // Each mask is the value's own bit plus 32. After only setAdapter, dirtyFlags is 2, so 2 &
        // 34 is nonzero and only the recycler view's adapter is set. After invalidateAll, 32
        // matches all four masks.
        boolean nickNamejavaLangStringNull = (dirtyFlags & 33) != 0;
        boolean adapterJavaLangObjectNull = (dirtyFlags & 34) != 0;
        boolean avatarUrlJavaLangStringNull = (dirtyFlags & 36) != 0;
        // 40 is bit 8 plus 32, which covers the click listener.
        if ((40 & dirtyFlags) != 0) {
            this.moreText.setOnClickListener(clickListener);
        }
        if (avatarUrlJavaLangStringNull) {
            ImageBindings.loadImage(this.mboundView1, avatarUrl);
        }
        if (nickNamejavaLangStringNull) {
            TextViewBindingAdapter.setText(this.mboundView3, nickname);
        }
        if (adapterJavaLangObjectNull) {
            this.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * No observable fields are tracked, so field changes never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
