/*
 * Animates this layout's own width, in dp converted to pixels on every frame, over 200 ms with a
 * linear interpolator, and swaps which of the first two children is visible when a run reaches an
 * end size. An animation can start from two places: a call to setExtended, or a click handled by
 * the ToggleClickListener that the constructor installs. Both paths share the animator and the
 * extended flag, and neither starts while an animation is still running. A click listener set from
 * outside is wrapped, so the toggle animation starts first and the caller's listener runs after
 * it.
 */
package com.edu.owlclass.mobile.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.edu.owlclass.mobile.utils.DensityUtils;

/**
 * Animates its width between a collapsed and an expanded size; the first child is shown
 * when expanded, the second when collapsed.
 */
public class ExtendableLayout extends RelativeLayout {
    /**
     * Sizes are in dp and go through DensityUtils.dpToPx on each frame, so the layout params width
     * always holds pixels.
     */
    public static final int EXPANDED_WIDTH = 335;
    public static final int COLLAPSED_WIDTH = 44;

    /**
     * The flag is flipped when an animation starts, not when it ends, so isExtended already
     * reports the target state during the 200 ms run.
     */
    boolean extended = false;
    private ValueAnimator animator;
    private final static long ANIMATION_DURATION = 200;

    public ExtendableLayout(Context context) {
        this(context, null);
    }

    public ExtendableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClickListener();
    }

    public boolean isExtended() {
        return extended;
    }

    public void setExtended(boolean extended) {
        // A request for the state the flag already holds does nothing.
        if ((extended && this.extended) || (!extended && !this.extended)) {
            return;
        }
        // A request made during a running animation is dropped, not queued, so the flag may not
        // match what the caller asked for.
        if (animator != null && animator.isRunning()) {
            return;
        }
        if (!extended) {
            animator = ValueAnimator.ofInt(EXPANDED_WIDTH, COLLAPSED_WIDTH);
            this.extended = false;
        } else {
            animator = ValueAnimator.ofInt(COLLAPSED_WIDTH, EXPANDED_WIDTH);
            this.extended = true;
        }
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value is an int in dp between 44 and 335, inclusive.
                int val = (Integer) animation.getAnimatedValue();
                // This is the pixel width from before this frame, and it is compared below to
                // detect the frame that first reaches an end size.
                int lastWidth = getLayoutParams().width;
                getLayoutParams().width = DensityUtils.dpToPx(val);
                requestLayout();
                // Only the last frame of an expand yields 335, and the previous width is then
                // still below dpToPx(335), so the swap runs once on arrival: child 0 is shown and
                // child 1 is hidden. With fewer than two children, no swap happens.
                if (val == EXPANDED_WIDTH && lastWidth < DensityUtils.dpToPx(EXPANDED_WIDTH)) {
                    if (getChildCount() >= 2) {
                        getChildAt(0).setVisibility(View.VISIBLE);
                        getChildAt(1).setVisibility(GONE);
                    }
                } else if (val == COLLAPSED_WIDTH && lastWidth > DensityUtils.dpToPx(COLLAPSED_WIDTH)) {
                    if (getChildCount() >= 2) {
                        getChildAt(0).setVisibility(GONE);
                        getChildAt(1).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        animator.start();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The caller's listener is wrapped, so clicks keep toggling the width even after a new
        // listener is set.
        super.setOnClickListener(new ToggleClickListener(l));
    }

    private void initClickListener(){
        // Installed at construction, so clicks toggle the layout even when no outside listener is
        // ever set.
        super.setOnClickListener(new ToggleClickListener());
    }

    class ToggleClickListener implements OnClickListener {
        OnClickListener delegate;

        ToggleClickListener() {

        }
        ToggleClickListener(OnClickListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onClick(final View v) {
            // Same guard as setExtended: a click during an animation neither toggles nor reaches
            // the delegate.
            if (animator != null && animator.isRunning()) {
                return;
            }
            if (extended) {
                animator = ValueAnimator.ofInt(EXPANDED_WIDTH, COLLAPSED_WIDTH);
                extended = false;
            } else {
                animator = ValueAnimator.ofInt(COLLAPSED_WIDTH, EXPANDED_WIDTH);
                extended = true;
            }
            animator.setDuration(ANIMATION_DURATION);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int val = (Integer) animation.getAnimatedValue();
                    // The clicked view is this layout, since the listener is only set on it, which
                    // is why it can be cast to ViewGroup below.
                    int lastWidth = v.getLayoutParams().width;
                    v.getLayoutParams().width = DensityUtils.dpToPx(val);
                    v.requestLayout();
                    if (val == EXPANDED_WIDTH && lastWidth < DensityUtils.dpToPx(EXPANDED_WIDTH)) {
                        ViewGroup toggleLayout = (ViewGroup) v;
                        if (toggleLayout.getChildCount() >= 2) {
                            toggleLayout.getChildAt(0).setVisibility(View.VISIBLE);
                            toggleLayout.getChildAt(1).setVisibility(GONE);
                        }
                    } else if (val == COLLAPSED_WIDTH && lastWidth > DensityUtils.dpToPx(COLLAPSED_WIDTH)) {
                        ViewGroup toggleLayout = (ViewGroup) v;
                        if (toggleLayout.getChildCount() >= 2) {
                            toggleLayout.getChildAt(0).setVisibility(GONE);
                            toggleLayout.getChildAt(1).setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            animator.start();
            // The delegate runs after the flag has flipped, so isExtended already returns the new
            // state inside it.
            if (delegate != null) {
                delegate.onClick(v);
            }
        }
    };
};
