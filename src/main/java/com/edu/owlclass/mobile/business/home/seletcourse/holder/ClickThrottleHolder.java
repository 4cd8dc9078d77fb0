/*
 * Base row holder that lets at most one click through per 800 ms, one window shared by every click
 * source of a holder.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ClickThrottleHolder extends RecyclerView.ViewHolder {

    private long lastClickTime;

    public ClickThrottleHolder(View itemView) {
        super(itemView);

    }

    /**
     * Example: with clicks at 1000, 1500 and 1801 ms, the first passes, the second fails and keeps
     * the old time, and the third passes; the initial time of 0 lets the first click through.
     */
    boolean isClickAllowed() {
        boolean isAllowed = false;
        if (System.currentTimeMillis() - lastClickTime > 800) {
            isAllowed = true;
            lastClickTime = System.currentTimeMillis();
        }
        return isAllowed;
    }

}
