package com.edu.owlclass.mobile.base.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over data-binding rows: each {@link ItemBinder} is one row type, and an
 * item takes the first binder that matches it. It is also the "adapter" variable of the list
 * layouts.
 */
public class ListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> data;
    private final List<ItemBinder<T>> binders = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public ListAdapter(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
    }

    public void addItemBinder(ItemBinder<T> binder) {
        binders.add(binder);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        T item = data.get(position);
        for (int i = 0; i < binders.size(); i++) {
            if (binders.get(i).matchesItem(item, position)) {
                return i;
            }
        }
        throw new IllegalStateException("no binder for the item at " + position + ": " + item);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                binders.get(viewType).getLayoutId(), parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBindItem((BindingHolder) holder, position);
    }

    /** Binds the item through its binder and hands clicks on the row to the item click listener. */
    public void onBindItem(final BindingHolder holder, int position) {
        T item = data.get(position);
        binders.get(holder.getItemViewType()).bindItem(item, holder.getBinding());
        holder.getBinding().executePendingBindings();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(holder.getBinding(), v, pos);
                }
            }
        });
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getItems() {
        return data;
    }

    public void setItems(List<T> items) {
        data = new ArrayList<>(items != null ? items : new ArrayList<T>());
        notifyDataSetChanged();
    }

    public void setData(List<T> items) {
        setItems(items);
    }

    /** The items now held, the list given replacing what was shown (a view model's whole list). */
    public void updateItems(List<T> items) {
        setItems(items);
    }

    public void updateData(List<T> items) {
        updateItems(items);
    }

    public void addMoreItems(List<T> items) {
        updateItems(items);
    }

    /** Adds a page after the rows shown; a trailing footer row from the last page is dropped. */
    public void appendItems(List<T> items) {
        if (!data.isEmpty() && data.get(data.size() - 1) instanceof LoadMoreItem) {
            data.remove(data.size() - 1);
        }
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> items) {
        appendItems(items);
    }

    /** Sets the load state of the footer row, when the list ends with one. */
    public void setStatus(int status) {
        if (!data.isEmpty() && data.get(data.size() - 1) instanceof LoadMoreItem) {
            ((LoadMoreItem) data.get(data.size() - 1)).setStatus(status);
            notifyItemChanged(data.size() - 1);
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        setItemClickListener(listener);
    }

    public interface ItemClickListener {
        void onItemClick(ViewDataBinding binding, View view, int position);
    }

    public static class BindingHolder extends BaseViewHolder {
        private final ViewDataBinding binding;

        public BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
