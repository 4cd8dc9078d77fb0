/*
 * A FrameLayout that routes child setup, focus search, focus changes and decoration drawing
 * through a LayoutImplHelper bound to this view. The helper sees each child and its params before
 * the framework attaches it. The framework's focus-search result is passed to the helper, whose
 * answer is returned. Drawing puts helper content below and above the normal frame content. A
 * nested params class builds FrameLayout params with only a left and a top offset, for absolute
 * placement.
 */
package com.zalnotix.ui.tvlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 实现两个大功能：<br/>
 * <ul>
 * <li>使得TvLayout具备基本的屏幕自适应逻辑</li>
 * <li>处理自定义焦点状态</li>
 * </ul>
 * 两个功能均可独立使用。<br/>
 * <ul>
 * <li>
 *     屏幕自适应
 *     <ul>
 *         <li>需要在xml中声明该自定义布局继承于{@link TvFrameLayout2}</li>
 *         <li>调用{@link ScreenAdapter#init(Context)}进行初始化</li>
 *         <li>你可以通过{@link ScreenAdapter#initWithStandardSize(Context, int, int)}改变自适应的标准尺寸</li>
 *     </ul>
 * </li>
 * <li>
 *     自定义焦点状态处理
 *     <ul>
 *         <li>调用{@link #setOnFocusSearchListener(FocusSearchListener)}方法实现焦点拦截</li>
 *         <li>调用{@link #addDecoration(Decoration)}和{@link #addDecoration(Drawable)}系列方法</li>
 *     </ul>
 * </li>
 * </ul>
 *
 *
 */
public class TvFrameLayout2 extends FrameLayout implements Decoratable {

    private LayoutImplHelper mImplHelper = new LayoutImplHelper(this);

    public TvFrameLayout2(Context context) {
        super(context);
    }

    public TvFrameLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 编辑模式下需要先初始化缩放比例
        if (isInEditMode()) {
            // Ratios are initialized only in the layout editor, and only from this two-argument
            // constructor; the other constructors leave initialization to the app.
            ScreenAdapter.init(context);
        }
    }

    public TvFrameLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The helper handles the child and its params before super attaches the child, so it acts
        // before the first layout.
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
        // The framework's candidate is computed first and becomes the recommendation; the helper
        // may keep it, replace it, or return null.
        return mImplHelper.focusSearch(focused, direction, super.focusSearch(focused, direction));
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Super runs first, so the view's own focus state is current when the helper reacts.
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
        // Order matters: helper content below, then the frame and its children, then helper
        // content on top.
        mImplHelper.drawBelowContent(canvas);
        super.draw(canvas);
        mImplHelper.drawAboveContent(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Without this, invalidations from decoration drawables that the framework does not know
        // about would not redraw this layout.
        return super.verifyDrawable(who) || mImplHelper.hasDecoration(who);
    }

    /**
     * 通过{@link #setOnFocusSearchListener(FocusSearchListener)}拦截到目标时，
     * 不在获取焦点时改变被拦截到的view的selected状态。
     */
    public void closeSelectedWhenGainFocus() {
        mImplHelper.closeSelected();
    }

    /**
     * 带左、上外边距的布局参数
     */
    public static class MarginLayoutParams extends FrameLayout.LayoutParams {

        /**
         * Only the left and top margins are set; right and bottom keep their default of 0.
         */
        public MarginLayoutParams(int width, int height, int leftMargin, int topMargin) {
            super(width, height);
            this.leftMargin = leftMargin;
            this.topMargin = topMargin;
        }
    }
}
