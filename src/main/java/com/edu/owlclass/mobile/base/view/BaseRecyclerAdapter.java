package com.edu.owlclass.mobile.base.view;

import com.edu.owlclass.mobile.base.OnItemClickListener;

/**
 * {@link BasePresenterHolder} whose click listener is also reachable as onItemClickListener; both
 * setters set the one listener.
 */
public abstract class BaseRecyclerAdapter extends BasePresenterHolder {

    protected OnItemClickListener onItemClickListener;

    @Override
    public void setPresenter(OnItemClickListener presenter) {
        super.setPresenter(presenter);
        onItemClickListener = presenter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setPresenter(listener);
    }
}
