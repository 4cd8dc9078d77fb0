/*
 * Shows one teacher as an image with a tip line and a name, inflated from a layout into this
 * LinearLayout itself. Every constructor chains to the three-argument one. ButterKnife.bind then
 * fills the three view fields through TeacherItemView_ViewBinding, so bindData works only after
 * construction has finished.
 */
package com.edu.owlclass.mobile.business.home.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;

public class TeacherItemView extends LinearLayout{

    /**
     * Package-private so the binding class can assign it; null until ButterKnife.bind runs.
     */
    ImageView image;

    TextView teacherTip;

    TextView teacherName;

    public TeacherItemView(Context context) {
        this(context,null);
    }

    public TeacherItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeacherItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.desgin_techer_item,this);
        ButterKnife.bind(this);
    }

    public void bindData(String url, String teacherTipText, String teacherNameText) {
        // With an empty url no image request is made and the image keeps what it showed before;
        // Glide uses the same default icon while loading and on failure.
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_default_live_order_item)
                    .error(R.mipmap.icon_default_live_order_item);
            Glide.with(getContext()).load(url).apply(options).into(image);
        }
        teacherTip.setText(TextUtils.isEmpty(teacherTipText) ? "" : teacherTipText );
        teacherName.setText(TextUtils.isEmpty(teacherNameText) ? "" : teacherNameText );
    }
}
