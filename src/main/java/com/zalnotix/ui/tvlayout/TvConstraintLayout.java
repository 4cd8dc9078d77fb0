/*
 * A ConstraintLayout that hands child setup, focus search, focus changes and decoration drawing to
 * a LayoutImplHelper bound to this view. Each override keeps a fixed order with the framework. The
 * helper sees added children before super attaches them. Focus search gives the helper the
 * framework's result as a recommendation. Decorations are painted before and after the normal
 * content.
 */
package com.zalnotix.ui.tvlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TvConstraintLayout extends ConstraintLayout implements Decoratable {

    private LayoutImplHelper mImplHelper = new LayoutImplHelper(this);

    public TvConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TvConstraintLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public TvConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Ratios are initialized here only in the layout editor. The one-argument constructor
        // comes through this one with null attributes, while the three-argument constructor skips
        // this step.
        if (isInEditMode()) {
            ScreenAdapter.init(context);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The helper gets the child and its params before super attaches the child.
        mImplHelper.onAddView(child, index, params);
        super.addView(child, index, params);
    }

    // ======================================================= 自定义焦点处理 ========================================================= //

    /**
     * 实现焦点搜索拦截
     *
     * @param l 焦点拦截事件监听器
     */
    public void setOnFocusSearchListener(FocusSearchListener l) {
        mImplHelper.setOnFocusSearchListener(l);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // The framework's own result is computed first and handed to the helper, which decides
        // what is returned.
        return mImplHelper.focusSearch(focused, direction, super.focusSearch(focused, direction));
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Super runs first, so the view's own focus state is updated before the helper reacts.
        mImplHelper.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void addDecoration(Drawable decoration) {
        mImplHelper.addDecoration(decoration);
    }

    @Override
    public void removeDecoration(Drawable decoration) {
        mImplHelper.removeDecoration(decoration);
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
        // Helper content goes below, then the layout and its children, then helper content on top.
        mImplHelper.drawBelowContent(canvas);
        super.draw(canvas);
        mImplHelper.drawAboveContent(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting the helper's decoration drawables lets their invalidations redraw this layout.
        return super.verifyDrawable(who) || mImplHelper.hasDecoration(who);
    }

    /**
     * 通过{@link #setOnFocusSearchListener(FocusSearchListener)}拦截到目标时，
     * 不在获取焦点时改变被拦截到的view的selected状态。
     */
    public void closeSelectedWhenGainFocus() {
        mImplHelper.closeSelected();
    }
}
