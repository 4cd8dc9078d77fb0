/*
 * A RecyclerView adapter lays out rows in this order: an optional header, then one row per
 * comment, then an optional empty-state row. Subclasses turn on the header by overriding hasHeader
 * and the header hooks. Every method that turns an adapter position into a list index subtracts
 * one when a header exists. Comment rows show the author, date, text and stars, plus the first
 * reply if there is one. Star taps are passed to two listeners as list indexes.
 */
package com.edu.owlclass.mobile.business.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.base.view.BasePresenterHolder;
import com.edu.owlclass.mobile.business.comment.model.Comment;
import com.edu.owlclass.mobile.business.comment.model.Reply;
import com.edu.owlclass.mobile.utils.FormatUtils;
import com.edu.owlclass.mobile.utils.GlideUtils;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BasePresenterHolder{

    protected static final int TYPE_HEADER = 0;
    protected static final int TYPE_ITEM = 1;
    /**
     * The empty-state type has to stay distinct from the header and item types, because
     * getItemViewType and onBindViewHolder branch on it.
     */
    protected static final int TYPE_EMPTY = 99;

    private RequestOptions placeholderOptions = new RequestOptions()
            .placeholder(R.mipmap.bg_placehodler_circle).fitCenter();

    private OnItemClickListener itemClickListener;
    private OnItemClickListener responseClickListener;

    List<Comment> comments = new ArrayList<>();

    /**
     * Adds one row to the count, and decides whether the empty row is visible or gone when it is
     * bound.
     */
    private boolean emptyVisible;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_HEADER){
            viewHolder = createHeaderViewHolder(parent.getContext());
        }else if (viewType == TYPE_ITEM){
            viewHolder = createItemViewHolder(parent.getContext());
        }else if (viewType == TYPE_EMPTY){
            View view = View.inflate(parent.getContext(), R.layout.layout_comment_empty,null);
            // The empty row needs no holder fields, so an anonymous holder wraps the inflated
            // layout.
            return new RecyclerView.ViewHolder(view){};
        }
        // Any unrecognized type returns null. With the default header hooks, the header type also
        // gives null.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER){
            bindHeader(viewHolder, position);
        }else if (type == TYPE_ITEM){
            bindItem((ItemVH) viewHolder, position);
        }else if (type == TYPE_EMPTY){
            viewHolder.itemView.setVisibility(emptyVisible?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader()){
            if (position == 0) return TYPE_HEADER;
            // With a header, comment rows are positions 1 through size, so the next position is
            // the empty row. For example, 3 comments put the empty row at 4.
            if (position > comments.size()) return TYPE_EMPTY;
        } else {
            // Without a header, comment rows are positions 0 through size minus 1. For example, 3
            // comments put the empty row at 3.
            if (position == comments.size()) return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // For example, 3 comments with a header and the empty row shown give 3 + 1 + 1 = 5 rows.
        int count = hasHeader() ? comments.size()+1 : comments.size();
        return emptyVisible ? count+1 : count;
    }
    
    /**
     * Defaults to no header. A subclass returning true must also override createHeaderViewHolder,
     * which returns null here.
     */
    protected boolean hasHeader(){
        return false;
    }

    protected RecyclerView.ViewHolder createHeaderViewHolder(Context context) {
        return null;
    }

    protected void bindHeader(RecyclerView.ViewHolder viewHolder, int position) {

    }
    protected RecyclerView.ViewHolder createItemViewHolder(Context context) {
        View view = View.inflate(context, R.layout.layout_comment_item,null);
        final ItemVH holder = new ItemVH(view);
        holder.layoutCommentStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null){
                    // The position is read when the click happens, not when the row was bound, so
                    // it stays correct after rows shift. It is turned into a list index before
                    // reaching the listener.
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(view, hasHeader()?position-1:position);
                }
            }
        });
        holder.layoutResponseStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (responseClickListener != null){
                    int position = holder.getAdapterPosition();
                    responseClickListener.onItemClick(view,hasHeader()?position-1:position);
                }
            }
        });
        return holder;
    }

    protected void bindItem(ItemVH vh, int position) {
        // Turns the adapter position into an index in comments, using the same header offset as
        // getItemViewType.
        int realPos = hasHeader() ? position-1 : position;
        Comment comment = comments.get(realPos);
        GlideUtils.getRequestManager(vh.itemView.getContext()).load(comment.getHeadPic())
                .apply(placeholderOptions).into(vh.imgvAvatar);

        vh.tvCommentUserName.setText(comment.getUserName());
        vh.tvCommentDate.setText(FormatUtils.formatTimestamp(comment.getTimestamp()));
        vh.tvCommentContent.setText(comment.getContent());
        vh.tvCommentStars.setText(FormatUtils.formatCount(comment.getStars()));
        // Selected means already starred, which is the opposite of isCanStar.
        vh.layoutCommentStar.setSelected(!comment.isCanStar());

        // Only the first reply is shown. The reply block is hidden when the list is null or empty,
        // so recycled rows do not keep an earlier reply.
        if (comment.getReplies() != null && comment.getReplies().size() > 0){
            Reply response = comment.getReplies().get(0);
            vh.containerResponse.setVisibility(View.VISIBLE);
            vh.tvResponseContent.setText(response.getContent());
            vh.tvResponseDate.setText(FormatUtils.formatTimestamp(response.getTimestamp()));
            vh.tvResponseStars.setText(FormatUtils.formatCount(response.getStars()));
            vh.tvResponseUserName.setText(response.getUserName()+":");
            vh.layoutResponseStar.setSelected(!response.isCanStar());
        } else {
            vh.containerResponse.setVisibility(View.GONE);
        }
    }

    public void setComments(List<Comment> comments) {
        // Keeps the caller's list rather than a copy and redraws every row.
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener l){
        this.itemClickListener = l;
    }

    public void setResponseClickListener(OnItemClickListener l){
        this.responseClickListener = l;
    }

    /**
     * showEmpty and hideEmpty only set the flag. They make no notify call, so the row count
     * changes on the next redraw.
     */
    public void showEmpty(){
        emptyVisible = true;
    }

    public void hideEmpty(){
        emptyVisible = false;
    }

    static class ItemVH extends RecyclerView.ViewHolder{

        ImageView imgvAvatar;
        TextView tvCommentUserName;
        TextView tvCommentDate;
        EmojiconTextView tvCommentContent;
        TextView tvCommentStars;
        View layoutCommentStar;

        ViewGroup containerResponse;
        TextView tvResponseUserName;
        TextView tvResponseDate;
        TextView tvResponseContent;
        TextView tvResponseStars;
        View layoutResponseStar;

        ItemVH(View itemView) {
            super(itemView);
            // The row's views are injected into the fields below when the holder is built, and
            // createItemViewHolder depends on them right after.
            ButterKnife.bind(this,itemView);
        }
    }

}
