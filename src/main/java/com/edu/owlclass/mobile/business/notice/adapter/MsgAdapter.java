/*
 * List adapter for the message screen, built on a swipe-menu base adapter. It keeps its own copy
 * of the notices and picks one of two row layouts by showType. In edit mode it shows a selection
 * mark, turns swiping off, and makes row taps toggle selection and post NoticeSelectEvent. Outside
 * edit mode, taps go to the item click listener. Rows are recycled through a view holder stored as
 * the view's tag.
 */
package com.edu.owlclass.mobile.business.notice.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.data.bean.NoticeBean;
import com.edu.owlclass.mobile.data.events.NoticeSelectEvent;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.FormatUtils;
import com.edu.owlclass.mobile.utils.GlideUtils;
import com.zalnotix.swipemenulistview.BaseSwipeAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends BaseSwipeAdapter {
    private static final int VIEW_TYPE_RECT = 0;
    private static final int VIEW_TYPE_ROUND = 1;
    /**
     * VIEW_TYPE_OTHER is 2, and getViewTypeCount returns it as the count for the two types 0 and
     * 1.
     */
    private static final int VIEW_TYPE_OTHER = 2;
    /**
     * A separate list from the presenter's, but it holds the same NoticeBean objects, so select
     * flags toggled here are seen by the presenter too.
     */
    private List<NoticeBean> notices = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private boolean editMode = false;

    @Override
    public Object getItem(int position) {
        return getNotice(position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setNotices(List<NoticeBean> notices) {
        // Clears then copies, so later changes to the caller's list show only after the next
        // setNotices.
        this.notices.clear();
        this.notices.addAll(notices);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView only hands back recycled views of the same type, which keeps the holder casts
        // in getView valid.
        return VIEW_TYPE_OTHER;
    }

    public NoticeBean getNotice(int position) {
        return notices.get(position);
    }

    public void setEditMode(boolean edit) {
        // Skips the redraw when the mode is unchanged.
        if (this.editMode == edit) return;
        editMode = edit;
        notifyDataSetChanged();
    }

    /**
     * Scans in list order and returns a new list each call. It is empty when nothing is selected.
     */
    public List<NoticeBean> getSelectedNotices() {

        List<NoticeBean> selectNotices = new ArrayList<>();
        for (NoticeBean n : notices) {
            if (n.select) {
                selectNotices.add(n);
            }
        }
        return selectNotices;
    }

    @Override
    public boolean isSwipeEnabled(int position) {
        // Swiping is off for every row while editing, so swipe menus and selection taps don't
        // clash.
        return !editMode;
    }

    @Override
    public int getItemViewType(int position) {
        // showType 3 uses the round layout. Every other value, including 1, 2 and unknown ones,
        // uses the rect layout.
        return getNotice(position).showType != 3 ? VIEW_TYPE_RECT : VIEW_TYPE_ROUND;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        return getItemViewType(position) == VIEW_TYPE_RECT ?
                bindRectView(position, convertView, viewGroup) :
                bindRoundView(position, convertView, viewGroup);
    }

    private View bindRoundView(int position, View convertView, ViewGroup viewGroup) {
        // The holder constructor binds the views and stores itself as the tag, which the cast
        // below relies on.
        if (convertView == null) {
            convertView = View.inflate(viewGroup.getContext(), R.layout.layout_msg_item_round, null);
            new RoundViewHolder(convertView);
        }
        final RoundViewHolder holder = (RoundViewHolder) convertView.getTag();

        final NoticeBean n = getNotice(position);
        // 头像
        GlideUtils.getRequestManager(viewGroup.getContext())
                .load(n.pic)
                .into(holder.ivPic);
        RelativeLayout.LayoutParams ivPicLp = (RelativeLayout.LayoutParams) holder.ivPic.getLayoutParams();
        // Outside edit mode the picture keeps a 15dp end margin. In edit mode it drops to 0,
        // making room for the selection mark.
        int margin = editMode ? 0 : DensityUtils.dpToPx(15.0F);
        ivPicLp.setMarginEnd(margin);
        // 时间
        holder.tvTime.setText(n.getTime());
        // 是否选中，ui 编辑阶段使用
        holder.cbSelect.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The mark's selected state follows the bean's select flag even while hidden, so it is
        // correct when edit mode starts.
        holder.cbSelect.setSelected(n.select);
        // 是否已读
        holder.viewRedDot.setVisibility(n.isRead ? View.GONE : View.VISIBLE);
        // 标题
        holder.tvTitle.setText(n.title);
        // Content arrives Base64-encoded and is decoded for display. The title is shown as is.
        holder.tvMsg.setText(FormatUtils.decodeBase64(n.content));
        // An action of "comment" gets one title colour, and any other action, null included, gets
        // the other.
        holder.tvTitle.setTextColor(
                "comment".equals(n.action)?viewGroup.getContext().getResources().getColor(R.color.col_msg_no_pass) :
                 viewGroup.getContext().getResources().getColor(R.color.col_msg_rep)
        );
        // 点击监听
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every bind, capturing this row's notice and
                // position, so a recycled view never acts on an old notice. In edit mode a tap
                // flips select, updates only this row's mark, and posts the event instead of a
                // full redraw.
                if (editMode) {
                    n.select = !n.select;
                    holder.cbSelect.setSelected(n.select);
                    EventBus.getDefault().post(new NoticeSelectEvent());
                    return;
                }

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        return convertView;
    }

    private View bindRectView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = View.inflate(viewGroup.getContext(), R.layout.layout_msg_item, null);
            new RectViewHolder(convertView);
        }
        final RectViewHolder holder = (RectViewHolder) convertView.getTag();

        // Rect icons get 4dp rounded corners, while round rows load the picture without a
        // transform.
        final NoticeBean n = getNotice(position);
        // 图标
        GlideUtils.getRequestManager(viewGroup.getContext())
                .load(n.pic)
                .apply(new RequestOptions()
                        .transform(new RoundedCorners(DensityUtils.dpToPx(4.0F))))
                .into(holder.ivPic);

        // Here the edit-mode margin goes on the message text, not the picture. Rect rows also put
        // the title into tvMsg, and content is not shown.
        ViewGroup.MarginLayoutParams msgLp = (ViewGroup.MarginLayoutParams) holder.tvMsg.getLayoutParams();
        int margin = editMode ? 0 : DensityUtils.dpToPx(15.0F);
        msgLp.setMarginEnd(margin);
        // 时间
        holder.tvTime.setText(n.getTime());
        // 是否选中，ui 编辑阶段使用
        holder.cbSelect.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.cbSelect.setSelected(n.select);
        // 是否已读
        holder.viewRedDot.setVisibility(n.isRead ? View.GONE : View.VISIBLE);
        // 标题
        holder.tvMsg.setText(n.title);

        // 点击监听
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same edit-mode toggle as the round rows.
                if (editMode) {
                    n.select = !n.select;
                    holder.cbSelect.setSelected(n.select);
                    EventBus.getDefault().post(new NoticeSelectEvent());
                    return;
                }

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        return convertView;
    }

    /**
     * Empties the adapter's own list only. The presenter's list is untouched.
     */
    public void clear() {
        notices.clear();
        notifyDataSetChanged();
    }

    /**
     * 通知展示行 view holder
     */
    class RoundViewHolder {
        @BindView(R.id.cb_select)
        ImageView cbSelect;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.view_red_dot)
        View viewRedDot;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.tv_time)
        TextView tvTime;

        /**
         * getView finds the holder through this tag, so setTag must follow binding.
         */
        RoundViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    /**
     * 推送，提醒行 view holder
     */
    class RectViewHolder {
        @BindView(R.id.cb_select)
        ImageView cbSelect;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.view_red_dot)
        View viewRedDot;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.tv_time)
        TextView tvTime;

        /**
         * Same binding and tag rule as RoundViewHolder, for the rect layout.
         */
        RectViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
