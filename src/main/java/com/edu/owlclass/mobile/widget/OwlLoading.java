/*
 * Loading indicator: a frame holding an 80 dp centered image whose frame animation follows the
 * view's visibility. Making it visible loads anim_loading when no drawable is set and starts it.
 * Any other visibility, or detaching from the window, stops the animation and clears the drawable,
 * so the next show reloads it and starts again from the first frame.
 */
package com.edu.owlclass.mobile.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.utils.DensityUtils;

public class OwlLoading extends FrameLayout {
    protected AppCompatImageView imageView;

    public OwlLoading(Context context) {
        super(context);
        init();
    }

    public OwlLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        int size = DensityUtils.dpToPx(80.0F);
        imageView = new AppCompatImageView(getContext());
        FrameLayout.LayoutParams layoutParams = new LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);
        this.addView(imageView);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The image mirrors the frame's visibility, so hiding the frame also hides the image.
        imageView.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private void startAnimation() {
        // The cast requires any drawable already set to be an AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        if (null == animationDrawable) {
            imageView.setImageResource(R.drawable.anim_loading);
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
        }
        animationDrawable.start();
    }

    private void stopAnimation() {
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        clearAnimation();
        // Clearing the drawable makes the next startAnimation load the resource again.
        imageView.setImageDrawable(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation and drops the drawable when the view leaves the window, even if it
        // is still marked visible.
        stopAnimation();
    }
}
