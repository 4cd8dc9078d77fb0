/*
 * A RecyclerView adapter base that holds an item-click listener, called presenter, which
 * subclasses reach through the protected field.
 */
package com.edu.owlclass.mobile.base.view;

import android.support.v7.widget.RecyclerView;

import com.edu.owlclass.mobile.base.OnItemClickListener;

public abstract class BasePresenterHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected OnItemClickListener presenter;

    public void setPresenter(OnItemClickListener presenter) {
        this.presenter = presenter;
    }
}
