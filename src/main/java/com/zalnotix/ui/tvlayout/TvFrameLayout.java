/*
 * A FrameLayout whose child addition, focus search, focus changes and decorations all go through
 * one LayoutImplHelper bound to this view. focusSearch lets the helper replace the framework's
 * candidate. draw paints decorations around the normal drawing, and verifyDrawable accepts
 * decoration drawables so that their invalidations repaint this layout.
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

public class TvFrameLayout extends FrameLayout implements Decoratable {

    private LayoutImplHelper mImplHelper = new LayoutImplHelper(this);

    public TvFrameLayout(Context context) {
        super(context);
    }

    public TvFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the two-argument constructor, which XML inflation uses, initialises ScreenAdapter,
        // and it does so only inside the layout editor preview.
        if (isInEditMode()) {
            ScreenAdapter.init(context);
        }
    }

    public TvFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /********************************* 以下内容涉及基本功能 *******************************/

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every ViewGroup.addView overload ends here, so the helper sees each child and its params
        // before the child is attached; addViewInLayout bypasses this path.
        mImplHelper.onAddView(child, index, params);
        super.addView(child, index, params);
    }

    public void setOnFocusSearchListener(FocusSearchListener focusSearchListener) {
        mImplHelper.setOnFocusSearchListener(focusSearchListener);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // super returns the framework's choice, normally found by walking up the parent chain, and
        // whatever the helper returns, even null, becomes the result.
        View next = super.focusSearch(focused, direction);
        return mImplHelper.focusSearch(focused, direction, next);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The helper is told only after the framework's own focus handling has run.
        mImplHelper.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /********************************* 以下内容涉及装饰的绑定 *******************************/
    @Override
    public void addDecoration(Drawable decorationDrawable) {
        mImplHelper.addDecoration(decorationDrawable);
    }

    @Override
    public void removeDecoration(Drawable decorationDrawable) {
        mImplHelper.removeDecoration(decorationDrawable);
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
        // The drawBelowContent call runs before super.draw, so those decorations get painted over
        // by the content. Likewise, drawAboveContent ends up on top of the content.
        mImplHelper.drawBelowContent(canvas);
        super.draw(canvas);
        mImplHelper.drawAboveContent(canvas);
    }

    /**
     * 对将要绘制的对象进行校验，装饰中的Drawable同样视为有效
     *
     * @see {@link TvFrameLayout#addDecoration(Drawable)}
     */
    @Override
    protected boolean verifyDrawable(Drawable who) {
        // A decoration drawable calls invalidateDrawable on this view, which redraws only for
        // drawables that verifyDrawable accepts.
        return super.verifyDrawable(who) || mImplHelper.hasDecoration(who);
    }



    /**
     * 让自己孩子中被选中的控件失去选中状态
     */
    public void closeSelectedWhenGainFocus() {
        // This acts at once when called; nothing in this class ties it to a focus event.
        mImplHelper.closeSelected();
    }
}
