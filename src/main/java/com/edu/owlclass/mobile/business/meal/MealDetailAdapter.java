/*
 * Feeds the meal grid. Adapter position 0 is a header card built from the MealModel, showing its
 * name, formatted price, intro and a purchase button. Positions from 1 on are course cells from
 * the course list, each shifted by one. Nothing is shown until a meal is present, because the item
 * count is zero while meal is null. The buy button and the course cells hand their clicks to
 * listeners that MealActivity installs, and course clicks report the index into the course list.
 */
package com.edu.owlclass.mobile.business.meal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.business.meal.model.MealItem;
import com.edu.owlclass.mobile.business.meal.model.MealModel;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.GlideUtils;
import com.edu.owlclass.mobile.utils.NumberUtils;
import com.edu.owlclass.mobile.widget.ExpandableTextView;
import com.edu.owlclass.mobile.widget.SpannableBuilder;

import java.util.ArrayList;
import java.util.List;

public class MealDetailAdapter extends RecyclerView.Adapter {
    private static final String TAG = "MealDetailAdapter";
    private static final int TYPE_INFO = 0;
    private static final int TYPE_COURSE = 1;
    private View.OnClickListener buyClickListener;
    /**
     * Stored as an adapter position, one above the course index that the getter and setter expose;
     * the default 0 maps to course index -1.
     */
    private int selectedPosition = 0;
    private MealModel meal;
    /**
     * Owned by the adapter: setCourses copies the items in, so later changes to the caller's list
     * do not show up here.
     */
    private List<MealItem> courses = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_INFO) {
            return createInfoViewHolder(parent);
        } else {
            return createCourseViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This choice by position matches getItemViewType, which also treats only position 0 as
        // the header, so the casts to InfoVH and CourseVH hold.
        if (position == 0) {
            bindInfo((InfoVH) holder, position);
        } else {
            bindCourse((CourseVH) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isInfoPosition(position) ? TYPE_INFO : TYPE_COURSE;
    }

    @Override
    public int getItemCount() {
        if (meal == null) {
            return 0;
        }
        // One header plus one cell per course: 5 courses give 6 items, and a meal with no courses
        // shows the header alone.
        return courses.size() + 1;
    }

    public void setMeal(MealModel model) {
        meal = model;
        // Redraws every item, whereas updateMeal redraws only the header.
        notifyDataSetChanged();
    }

    public void setBuyClickListener(View.OnClickListener listener) {
        buyClickListener = listener;
    }

    public int getSelectedPosition() {
        // Converts the stored adapter position back to a course index; a stored 3 returns 2.
        return selectedPosition - 1;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition + 1;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void updateMeal(MealModel model) {
        // A null model leaves the current meal in place; courses are unaffected, so only position
        // 0 is redrawn.
        if (model == null) {
            return;
        }
        meal = model;
        notifyItemChanged(0);
    }

    public void setCourses(List<MealItem> items) {
        if (items == null) {
            return;
        }
        // Clearing and refilling keeps the same list instance that bindCourse reads.
        courses.clear();
        courses.addAll(items);
        notifyDataSetChanged();
    }

    private RecyclerView.ViewHolder createInfoViewHolder(ViewGroup parent) {
        // Inflated with a null parent, so layout parameters from the root of the XML are not
        // applied against the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.layout_meal_info, null);
        return new InfoVH(view);
    }

    private RecyclerView.ViewHolder createCourseViewHolder(ViewGroup parent) {
        ViewGroup view = (ViewGroup) View.inflate(parent.getContext(), R.layout.layout_item_meal_course, null);
        return new CourseVH(view);
    }

    private void bindInfo(InfoVH holder, int position) {
        holder.tvTitle.setText(meal.getMealName());
        String price = NumberUtils.formatTwoDecimals(meal.getPrice());
        // If the price formats as "9.90" and validity is 30, the text becomes ¥9.90元/30天, and
        // range(price) sizes only the price part at 18sp.
        String priceValue = String.format("¥%s元/%s天", price, meal.getValidity());
        SpannableBuilder spannableBuilder = new SpannableBuilder(priceValue);
        spannableBuilder.range(price).size(DensityUtils.spToPx(holder.itemView.getContext(), 18.0F));
        holder.tvPrice.setText(spannableBuilder);
        // The position goes to ExpandableTextView along with the text; for the header it is always
        // 0.
        holder.tvIntroduce.setText(String.format("简介：%s", meal.getIntro()), position);
        bindBuyButton(holder, meal);
        holder.btnBuy.setOnClickListener(buyClickListener);
    }

    private void bindCourse(final CourseVH holder, int position) {
        // Position 0 is the info header, so courses are shifted by one
        final MealItem item = courses.get(position - 1);
        // The placeholder shows while item.pic loads, and the image is fitted inside the view and
        // cross-faded in when it arrives.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.bg_placeholder).fitCenter();
        GlideUtils.getRequestManager(holder.itemView.getContext()).load(item.pic)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(holder.imageView);
        // %d requires an integer hadSeen; for example, 120 gives 120人学过.
        holder.textView.setText(String.format("%d人学过", item.hadSeen));
        holder.titleView.setText(item.name);
        // Both branches set visibility because holders are recycled; without the else, a reused
        // cell would keep the gift label of an earlier course.
        if (item.isGift) {
            holder.imgvGiftLabel.setVisibility(View.VISIBLE);
        } else {
            holder.imgvGiftLabel.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The index is read at click time from getAdapterPosition and reduced by the
                    // header, so adapter position 4 reports course index 3.
                    itemClickListener.onItemClick(view, holder.getAdapterPosition() - 1);
                }
            }
        });
    }

    private void bindBuyButton(InfoVH holder, MealModel model) {
        // canBuy takes precedence. Otherwise status 1 and status 2 each show a fixed,
        // non-clickable image, and status 0 shows the normal buy button. Any other status leaves
        // the button as an earlier bind left it.
        if (model.isCanBuy()) {
            holder.btnBuy.setBackgroundResource(R.drawable.selector_buy);
            holder.btnBuy.setOnClickListener(buyClickListener);
            holder.btnBuy.setClickable(true);
        } else {
            if (model.getBuyStatus() == 1) {
                holder.btnBuy.setBackgroundResource(R.mipmap.icon_hasbuy);
                holder.btnBuy.setClickable(false);
            } else if (model.getBuyStatus() == 2) {
                holder.btnBuy.setBackgroundResource(R.mipmap.icon_unshelve);
                holder.btnBuy.setClickable(false);
            } else if (model.getBuyStatus() == 0) {
                holder.btnBuy.setBackgroundResource(R.drawable.selector_buy);
                holder.btnBuy.setOnClickListener(buyClickListener);
                holder.btnBuy.setClickable(true);
            }
        }
    }

    public boolean isInfoPosition(int position) {
        // Shared by the span lookup in MealActivity and by getItemViewType, so the layout and the
        // view types agree on the header.
        return position == 0;
    }

    /**
     * Fields are assigned by ButterKnife.bind, which uses MealDetailAdapter$InfoVH_ViewBinding for
     * this class.
     */
    static class InfoVH extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvPrice;
        ExpandableTextView tvIntroduce;
        TextView tvHasSeen;
        TextView btnBuy;
        TextView btnCollect;

        InfoVH(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fields are assigned by ButterKnife.bind through MealDetailAdapter$CourseVH_ViewBinding.
     */
    static class CourseVH extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;
        TextView titleView;
        ImageView imgvGiftLabel;

        CourseVH(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
