/*
 * ViewHolder that scales its item view's own layout params once, when it is constructed.
 */
package com.zalnotix.tvlayout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TvViewHolder extends RecyclerView.ViewHolder {

    public TvViewHolder(View itemView) {
        super(itemView);
        LayoutResizer.resize(itemView, itemView.getLayoutParams());
    }
}
