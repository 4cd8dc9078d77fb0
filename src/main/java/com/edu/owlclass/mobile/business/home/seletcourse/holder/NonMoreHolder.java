/*
 * Row holder that only shows a title text view, filled by ButterKnife through
 * NonMoreHolder_ViewBinding; it sets up no click handling.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;

public class NonMoreHolder extends ClickThrottleHolder {


    TextView title;


    public NonMoreHolder(Context context) {
        this(LayoutInflater.from(context).inflate(R.layout.desgin_selcourse_item_nonmore, null));
    }

    public NonMoreHolder(View itemView) {
        super(itemView);
        // Runs in the constructor so title is assigned before any caller can use it.
        ButterKnife.bind(this, itemView);
    }


}
