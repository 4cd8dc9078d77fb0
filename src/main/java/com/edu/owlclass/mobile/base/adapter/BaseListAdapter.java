package com.edu.owlclass.mobile.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A {@link ListAdapter} that also takes {@link ItemViewDelegate} rows, bound through a plain
 * {@link BaseViewHolder}; an item takes the first delegate that matches it, else a binder.
 */
public class BaseListAdapter<T> extends ListAdapter<T> {
    private static final int DELEGATE_TYPE_BASE = 100000;

    protected final DelegateManager<T> delegateManager = new DelegateManager<>();
    private ItemClickListener holderClickListener;

    public BaseListAdapter(List<T> data) {
        super(data);
    }

    public void addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegateManager.add(delegate);
    }

    @Override
    public int getItemViewType(int position) {
        int type = delegateManager.typeOf(data.get(position), position);
        return type >= 0 ? type : super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < DELEGATE_TYPE_BASE) {
            return super.onCreateViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(delegateManager.getDelegate(viewType).getItemViewLayoutId(), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (holder instanceof BindingHolder) {
            super.onBindViewHolder(holder, position);
            return;
        }
        delegateManager.getDelegate(holder.getItemViewType()).convert(holder, data.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (holderClickListener != null && pos != RecyclerView.NO_POSITION) {
                    holderClickListener.onItemClick(holder, v, pos);
                }
            }
        });
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.holderClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(BaseViewHolder holder, View itemView, int position);
    }

    /** The delegates by view type. */
    public static class DelegateManager<T> {
        private final SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();

        void add(ItemViewDelegate<T> delegate) {
            delegates.put(DELEGATE_TYPE_BASE + delegates.size(), delegate);
        }

        int typeOf(T item, int position) {
            for (int i = 0; i < delegates.size(); i++) {
                if (delegates.valueAt(i).isForViewType(item, position)) {
                    return delegates.keyAt(i);
                }
            }
            return -1;
        }

        public ItemViewDelegate<T> getDelegate(int viewType) {
            return delegates.get(viewType);
        }
    }
}
