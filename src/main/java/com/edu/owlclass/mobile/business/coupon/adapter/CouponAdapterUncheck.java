/*
 * Binds a list of CouponItem objects into RecyclerView rows inflated from layout_coupon_pic. The
 * fixed viewType picks which template image loads and whether the action button or the used mark
 * shows. Binding a row (a with holder and position) fills the name and validity text, then
 * bindUseButton sets the image and button, then bindDescription shows or hides the instructions.
 * Clicks find their row through view tags: description toggles flip the item's checked flag in the
 * shared coupons list, and action-button taps pass the tagged value to the presenter. setCoupons
 * replaces the list contents in place.
 */
package com.edu.owlclass.mobile.business.coupon.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.view.BasePresenterHolder;
import com.edu.owlclass.mobile.business.coupon.CouponListActivity;
import com.edu.owlclass.mobile.business.coupon.model.CouponItem;
import com.edu.owlclass.mobile.tracking.CouponEvents;
import com.edu.owlclass.mobile.utils.GlideUtils;
import com.lordara.base.app.BaseApplicationLike;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapterUncheck extends BasePresenterHolder {

    /**
     * Fixed at construction from CouponType, so every row in this adapter takes the same branch of
     * bindUseButton.
     */
    private int viewType;
    /**
     * The constructor and setCoupons always leave this as a non-null list, and getCoupons returns
     * this same object, so outside changes show up on the next bind.
     */
    private List<CouponItem> coupons;
    /**
     * Built once in the constructor and reused for every row's image load, so all rows share the
     * same placeholder settings.
     */
    private RequestOptions placeholderOptions;

    /**
     * 列表类型
     */
    public @interface CouponType {
        /**
         * VALUE_0 and VALUE_4 have no case in bindUseButton, so they fall to the default branch,
         * which behaves exactly like VALUE_3.
         */
        int VALUE_0 = 0;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3; //可领
        int VALUE_4 = 4;
        int VALUE_5 = 5;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Delegates to createCouponViewHolder, so every viewType gets the same CouponVH and layout.
        return createCouponViewHolder(viewGroup, viewType);
    }

    public CouponAdapterUncheck(int viewType) {
        this.viewType = viewType;
        placeholderOptions = (RequestOptions) new RequestOptions()
                .placeholder(R.mipmap.bg_placeholder)
                .error(R.mipmap.bg_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .centerCrop();
        // Starts empty so that getItemCount() returns 0 before setCoupons is first called.
        this.coupons = new ArrayList<CouponItem>();
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder couponVH, int position) {
        // The cast holds because onCreateViewHolder always creates a CouponVH.
        CouponVH holder = (CouponVH) couponVH;
        CouponItem item = coupons.get(position);
        holder.tvCouponName.setText(item.getName());
        // If either date getter returns null, string concatenation inserts the text "null" instead
        // of throwing.
        holder.tvCouponValidityTime.setText(item.getStartDate() + "-" + item.getEndDate());
        bindUseButton(holder, item);
        bindDescription(position, holder, item);
    }

    private void loadImage(CouponVH holder, String url) {
        // bindUseButton always calls this, even when the chosen URL getter returned null or an
        // empty string; the row then depends on placeholderOptions for its image.
        GlideUtils.getRequestManager(holder.itemView.getContext()).load(url)
                .apply(placeholderOptions)
                .into(holder.imgvCoupon);
    }

    public CouponAdapterUncheck.CouponVH createCouponViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the row gets no layout params from the RecyclerView at
        // inflate time.
        View itemView = View.inflate(viewGroup.getContext(), R.layout.layout_coupon_pic, null);
        return new CouponAdapterUncheck.CouponVH(itemView);
    }

    private void bindDescription(int position, CouponVH holder, CouponItem item) {
        if (TextUtils.isEmpty(item.getInstructions())) {
            holder.tvDescTip.setVisibility(View.GONE);
            holder.ivDescIcon.setVisibility(View.GONE);
            holder.tvDesc.setVisibility(View.GONE);
            // Listeners are removed so a recycled row with no instructions ignores taps left over
            // from an earlier bind. It also makes hasOnClickListeners report false, so the else
            // branch attaches fresh listeners if the row later gets instructions.
            holder.tvDescTip.setOnClickListener(null);
            holder.ivDescIcon.setOnClickListener(null);
        } else {
            holder.tvDescTip.setVisibility(View.VISIBLE);
            holder.ivDescIcon.setVisibility(View.VISIBLE);
            // The position goes in the tags instead of being captured, because the listener below
            // is attached only once per holder and must read the current row on each click.
            holder.tvDescTip.setTag(position);
            holder.ivDescIcon.setTag(position);
            holder.tvDesc.setText(item.getInstructions());
            // Attached only once per holder; later binds reuse it and rely on the updated tags.
            if (!holder.tvDescTip.hasOnClickListeners()) {
                View.OnClickListener clickListener = view -> {
                    // Example: a tap on row 2 reads tag 2, flips coupons.get(2)'s checked flag,
                    // and passes 2 to d.
                    int pos = (int) view.getTag();
                    CouponItem tempItem = coupons.get(pos);
                    tempItem.setChecked(!tempItem.getChecked());
                    notifyItemChanged(pos);
                    // The visit event fires on every toggle, expand or collapse, but only while
                    // the global activity is a CouponListActivity.
                    if (MainApplicationLike.getGlobalActivity() != null
                            && MainApplicationLike.getGlobalActivity() instanceof CouponListActivity) {
                        CouponEvents.reportCouponCenterVisit();
                    }
                };
                holder.tvDescTip.setOnClickListener(clickListener);
                holder.ivDescIcon.setOnClickListener(clickListener);
            }
            // The checked flag set by the click above gives either the expanded state (text
            // visible, up arrow) or the collapsed state (text gone, down arrow), so the state
            // survives recycling.
            if (item.getChecked()) {
                holder.tvDesc.setVisibility(View.VISIBLE);
                holder.ivDescIcon.setImageResource(R.mipmap.ic_triangle_up);
            } else {
                holder.tvDesc.setVisibility(View.GONE);
                holder.ivDescIcon.setImageResource(R.mipmap.ic_triangle_down);
            }
        }
    }

    /**
     * VALUE_1 and VALUE_2 use the expire template URL and hide the action button, and only VALUE_1
     * shows ivHadUserd. VALUE_3 and the default branch show the button, while VALUE_5 shows
     * neither.
     */
    private void bindUseButton(CouponVH holder, CouponItem item) {
        String imgUrl = "";
        switch (viewType) {
            case CouponType.VALUE_1:
                imgUrl = item.getExpireTplStyleUrl();
                holder.tvCouponUseImmediately.setVisibility(View.GONE);
                holder.ivHadUserd.setVisibility(View.VISIBLE);
                break;
            case CouponType.VALUE_2:
                imgUrl = item.getExpireTplStyleUrl();
                holder.tvCouponUseImmediately.setVisibility(View.GONE);
                holder.ivHadUserd.setVisibility(View.GONE);
                break;
            case CouponType.VALUE_3: //可领
                imgUrl = item.getTplStyleUrl();
                holder.tvCouponUseImmediately.setVisibility(View.VISIBLE);
                holder.ivHadUserd.setVisibility(View.GONE);
                // The tag holds the value from the holder's getAdapterPosition(); onUseClick later casts it to
                // Integer and passes it to the presenter.
                holder.tvCouponUseImmediately.setTag(holder.getAdapterPosition());
                styleUseButton(holder, item);
                // Attached once per holder; only the tag set above changes between binds.
                if (!holder.tvCouponUseImmediately.hasOnClickListeners())
                    holder.tvCouponUseImmediately.setOnClickListener(view -> {
                        onUseClick(view);
                    });
                break;
            case CouponType.VALUE_5:
                imgUrl = item.getTplStyleUrl();
                holder.tvCouponUseImmediately.setVisibility(View.GONE);
                holder.ivHadUserd.setVisibility(View.GONE);
                break;
            default:
                // Reached for VALUE_0, VALUE_4 and any other value, and does the same as VALUE_3.
                imgUrl = item.getTplStyleUrl();
                holder.tvCouponUseImmediately.setVisibility(View.VISIBLE);
                holder.ivHadUserd.setVisibility(View.GONE);
                holder.tvCouponUseImmediately.setTag(holder.getAdapterPosition());
                styleUseButton(holder, item);
                if (!holder.tvCouponUseImmediately.hasOnClickListeners())
                    holder.tvCouponUseImmediately.setOnClickListener(view -> {
                        onUseClick(view);
                    });
                break;
        }

        loadImage(holder, imgUrl);
    }

    /**
     * Does nothing if no presenter has been set. The tag must be an Integer, or the cast throws
     * ClassCastException.
     */
    private void onUseClick(View view) {
        if (presenter != null) {
            presenter.onItemClick(view, (Integer) view.getTag());
        }
    }

    /**
     * isSelected is checked before isUsable. Selected and usable items share the use-immediately
     * background and text colour but get different labels, and every other item gets the
     * get-immediately background with white text.
     */
    private void styleUseButton(CouponVH holder, CouponItem item) {
        if (item.isSelected()) {
            holder.tvCouponUseImmediately.setBackground(ContextCompat.getDrawable(BaseApplicationLike.getContext(), R.drawable.shape_bg_coupon_use_immediately));
            holder.tvCouponUseImmediately.setText("立即领取");
            holder.tvCouponUseImmediately.setTextColor(Color.parseColor("#FFF49B12"));
        } else if (item.isUsable()) {
            holder.tvCouponUseImmediately.setBackground(ContextCompat.getDrawable(BaseApplicationLike.getContext(), R.drawable.shape_bg_coupon_use_immediately));
            holder.tvCouponUseImmediately.setText("立即使用");
            holder.tvCouponUseImmediately.setTextColor(Color.parseColor("#FFF49B12"));
        } else {
            holder.tvCouponUseImmediately.setBackground(ContextCompat.getDrawable(BaseApplicationLike.getContext(), R.drawable.shape_bg_coupon_get_immediately));
            holder.tvCouponUseImmediately.setText("立即领取");
            holder.tvCouponUseImmediately.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), android.R.color.white));
        }
    }

    /**
     * The item count is the list size, which stays 0 until setCoupons supplies data.
     */
    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Holds the views of one row; ButterKnife.bind fills these fields through
     * CouponAdapterUncheck$CouponVH_ViewBinding.
     */
    static class CouponVH extends RecyclerView.ViewHolder {

        TextView tvDescTip;
        ImageView imgvCoupon;
        TextView tvCouponName;
        TextView tvCouponValidityTime;
        TextView tvCouponUseImmediately;
        ImageView ivHadUserd;
        ImageView ivDescIcon;
        TextView tvDesc;

        CouponVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This must come after ButterKnife.bind, which is what assigns tvCouponName.
            tvCouponName.setSelected(true);
        }
    }

    /**
     * Returns the live list, not a copy, so edits to it change what the next bind shows.
     */
    public List<CouponItem> getCoupons() {
        return coupons;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public CouponItem getCoupon(int position) {
        return coupons.get(position);
    }

    /**
     * Replaces the contents in place, so a list returned earlier by getCoupons stays the same
     * object. result must not be null, since addAll then throws NullPointerException. Nothing here
     * refreshes the RecyclerView.
     */
    public void setCoupons(List<CouponItem> result) {
        // This class's own code never reaches the null branch, because the constructor always
        // assigns a list.
        if (coupons == null) {
            this.coupons = new ArrayList<>();
        } else {
            coupons.clear();
        }
        this.coupons.addAll(result);
    }

    /**
     * Uses the position itself as the id, so ids shift whenever items move or the list is
     * replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
