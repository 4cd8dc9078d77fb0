/*
 * A FrameLayout that hands child addition, focus search, focus changes and decoration management
 * to a LayoutImplHelper it creates and keeps for its lifetime. draw() wraps the normal drawing so
 * that helper decorations are painted beneath and above the children. AbsoluteLayoutParams
 * positions a child by its top and left margins.
 */
package com.zalnotix.ui.tvlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TvAbsoluteLayout extends FrameLayout implements Decoratable {
    private LayoutImplHelper mImplHelper = new LayoutImplHelper(this);

    public TvAbsoluteLayout(Context context) {
        super(context);
    }

    public TvAbsoluteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ScreenAdapter.init runs only in the layout editor preview, and only from this
        // two-argument constructor.
        if (isInEditMode()) {
            ScreenAdapter.init(context);
        }
    }

    public TvAbsoluteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The helper sees the child and its params before super.addView attaches the child.
        mImplHelper.onAddView(child, index, params);
        super.addView(child, index, params);
    }

    public void setOnFocusSearchListener(FocusSearchListener listener) {
        mImplHelper.setOnFocusSearchListener(listener);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // The framework's own choice is passed to the helper, which returns the view that is
        // actually used.
        View view = super.focusSearch(focused, direction);
        return mImplHelper.focusSearch(focused, direction, view);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        mImplHelper.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void addDecoration(@NonNull Drawable drawable) {
        mImplHelper.addDecoration(drawable);
    }

    @Override
    public void removeDecoration(@NonNull Drawable drawable) {
        mImplHelper.removeDecoration(drawable);
    }

    @Override
    public void addDecoration(Decoration decoration) {
        mImplHelper.addDecoration(decoration);
    }

    @Override
    public void removeDecoration(Decoration decoration) {
        mImplHelper.removeDecoration(decoration);
    }

    @Override
    public void removeAllDecoration() {
        mImplHelper.removeAllDecoration();
    }

    @Override
    public void draw(Canvas canvas) {
        // The order sets the stacking: decorations painted before super.draw sit under the
        // children, and those painted after sit over them.
        mImplHelper.drawBelowContent(canvas);
        super.draw(canvas);
        mImplHelper.drawAboveContent(canvas);
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // Without this check, invalidations raised by a decoration drawable would not redraw this
        // view.
        return super.verifyDrawable(who) || mImplHelper.hasDecoration(who);
    }

    public static class AbsoluteLayoutParams extends FrameLayout.LayoutParams {
        public AbsoluteLayoutParams(int w, int h, int x, int y) {
            super(w, h);
            // For example, new AbsoluteLayoutParams(200, 100, 40, 60) gives a 200x100 child offset
            // 40 right and 60 down, because FrameLayout's default gravity is top-start.
            leftMargin = x;
            topMargin = y;
        }
    }

    public void closeSelectedWhenGainFocus() {
        mImplHelper.closeSelected();
    }
}
