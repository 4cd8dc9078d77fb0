/*
 * List row holding a loading image and a title. The frame animation starts as soon as the holder
 * is constructed. stopLoadingAnimation halts the animation and removes the drawable.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;

/**
 * 栏目加载更多 Holder
 */

public class LoadMoreHolder extends ClickThrottleHolder {

    ImageView mImageView;

    TextView title;


    public LoadMoreHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        startLoadingAnimation();
    }

    public LoadMoreHolder(Context context) {
        this(LayoutInflater.from(context).inflate(R.layout.desgin_selcourse_item_loadmore, null));
    }


    private void startLoadingAnimation() {
        // The cast requires the image's current drawable to be an AnimationDrawable. When there is
        // no drawable, anim_loading is set and read back before it starts.
        AnimationDrawable animationDrawable = (AnimationDrawable) mImageView.getDrawable();
        if (animationDrawable == null) {
            mImageView.setImageResource(R.drawable.anim_loading);
            animationDrawable = (AnimationDrawable) mImageView.getDrawable();
        }
        animationDrawable.start();
    }

    private void stopLoadingAnimation() {
        AnimationDrawable animationDrawable = (AnimationDrawable) mImageView.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }

        // Clears any view animation and the drawable, so a later start would load anim_loading
        // again.
        mImageView.clearAnimation();
        mImageView.setImageDrawable(null);
    }


}
