/*
 * Feeds a swipeable list of collected articles, one row per CollectItem, and offers an edit mode
 * for picking items. getView inflates a row or reuses one, takes its holder back from the view
 * tag, and fills in the picture, time, title and select mark from the item at that position. In
 * edit mode swiping is off, and a tap flips the item's selected flag and posts an event. Outside
 * edit mode a tap goes to the click listener. getSelectedItems later reads the flags that the taps
 * left behind.
 */
package com.edu.owlclass.mobile.business.article.collection.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.business.article.collection.model.CollectItem;
import com.edu.owlclass.mobile.data.events.CollectSelectEvent;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.GlideUtils;
import com.zalnotix.swipemenulistview.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends BaseSwipeAdapter {

    private final static int TYPE_RECT = 0;
    private final static int TYPE_ROUND = 1;

    private OnItemClickListener itemClickListener;

    private List<CollectItem> items = new ArrayList<>();
    private boolean editMode = false;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Clears and then copies, so later changes to the caller's list do not reach the adapter. A
     * null list makes addAll throw.
     */
    public void setItems(List<CollectItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public CollectItem getItemAt(int position) {
        return items.get(position);
    }

    public void setEditMode(boolean editMode) {
        // Returning early when the mode is unchanged avoids redrawing every row for nothing.
        if (this.editMode == editMode) return;
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list on each call, in display order, holding only items whose flag is set. It
     * is empty when none are selected.
     */
    public List<CollectItem> getSelectedItems() {
        List<CollectItem> selectedItems = new ArrayList<>();
        for (CollectItem item : items) {
            if (item.selected) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }


    @Override
    public boolean isSwipeEnabled(int position) {
        // While items are being picked, rows cannot be swiped open, so a tap only toggles
        // selection.
        return !editMode;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the rect layout, which keeps type 0 inside the single type that
        // getViewTypeCount reports.
        return TYPE_RECT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    private View bindView(final int position, View convertView, ViewGroup parent) {
        View itemView = convertView;

        // A recycled convertView already carries its holder in its tag, so only new rows are
        // inflated and bound.
        if (itemView == null) {
            itemView = View.inflate(parent.getContext(), R.layout.layout_msg_item, null);
            //构造时通过 setTag 绑定到 itemView
            new RectViewHolder(itemView);
        }
        final RectViewHolder rectViewHolder = (RectViewHolder) itemView.getTag();
        final CollectItem item = getItemAt(position);
        //加载图片
        GlideUtils.getRequestManager(parent.getContext())
                .load(item.getPic())
                .apply(new RequestOptions()
                        .transform(new RoundedCorners(DensityUtils.dpToPx(4.0F))))
                .into(rectViewHolder.ivPic);

        ((ViewGroup.MarginLayoutParams) (rectViewHolder.tvMsg).getLayoutParams()).setMarginEnd(editMode ? 0 : 15);

        rectViewHolder.tvTime.setText(item.getTime());

        // The mark is set from the item on every bind, because a recycled row may still show
        // another item's state.
        rectViewHolder.cbSelect.setVisibility(editMode ? View.VISIBLE : View.GONE);
        rectViewHolder.cbSelect.setSelected(item.selected);

        //设置文字
        rectViewHolder.tvMsg.setText(item.getTitle());

        //点击条目
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item and position are captured per bind, and a recycled row gets a new listener
                // each time it is bound.
                if (editMode) {
                    item.selected = !item.selected;
                    rectViewHolder.cbSelect.setSelected(item.selected);
                    // The event carries no data; the new state is held only in item.selected.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CollectSelectEvent());
                } else if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });

        return itemView;

    }

    class RoundViewHolder {
        ImageView cbSelect;
        ImageView ivPic;
        View viewRedDot;
        TextView tvTitle;
        TextView tvMsg;
        TextView tvTime;

        RoundViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }
    }

    class RectViewHolder {
        ImageView cbSelect;
        ImageView ivPic;
        TextView tvMsg;
        TextView tvTime;

        /**
         * Storing the holder as the view's tag is what lets bindView get it back later through
         * getTag.
         */
        RectViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }
    }

}
