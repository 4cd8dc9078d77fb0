/*
 * Row holder whose title shows the current date and time as text, set once when the holder is
 * built.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;

import java.util.Date;

public class TipHolder extends ClickThrottleHolder {


    TextView title;


    public TipHolder(Context context) {
        this(LayoutInflater.from(context).inflate(R.layout.desgin_selcourse_item_tip, null));
    }

    public TipHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Must follow ButterKnife.bind, which assigns title; the text is not refreshed when the
        // holder is reused.
        title.setText(new Date().toString());
    }


}
