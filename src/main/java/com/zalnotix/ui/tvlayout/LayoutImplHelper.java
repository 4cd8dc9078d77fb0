/*
 * Gathers the work a ViewGroup hands off for TV layouts: it scales each child and its layout
 * params through the shared LayoutResizer, routes focus searches to an optional
 * FocusSearchListener, sets the group's selected state on focus changes, and keeps the group's
 * decorations. Decorations live in a DecorationHelper that is created on the first add. Until then
 * every remove, draw, query and release call does nothing. The owning ViewGroup is expected to
 * call onFocusChanged, the two draw methods and invalidateDecorations from its own matching callbacks.
 */
package com.zalnotix.ui.tvlayout;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Decoration实现类,对Decoration增、删、绘制。
 * Selection实现类,控制{@link ViewGroup}的selection效果。
 * Focus查找的实现,通过{@link FocusSearchListener}的onFocusSearch时机,传递焦点查找相关值。
 */

public class LayoutImplHelper implements Decoratable {

    /**
     * Delegates to the single shared LayoutResizer instance for both the view and its params.
     */
    public void onAddView(View child, int index, ViewGroup.LayoutParams params) {
        LayoutResizer.getInstance().scaleViewAndParams(child, params);
    }

    public LayoutImplHelper(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    private ViewGroup viewGroup;

    /**
     * 是否需要进行selection操作, 默认true
     */
    private boolean selectable = true;

    //- FocusSearchListener
    private FocusSearchListener listener;

    public void setOnFocusSearchListener(FocusSearchListener listener) {
        this.listener = listener;
    }

    /**
     * With no listener set, recommendedFocus is handed back as is, so the default search result
     * stands; otherwise the listener's answer is returned instead.
     */
    public View focusSearch(View focused, int direction, View recommendedFocus) {
        if (listener != null) {
            return listener.onFocusSearch(focused, direction, recommendedFocus);
        } else {
            return recommendedFocus;
        }
    }

    /**
     * 焦点状态发生变化时，按照{@link TvLayoutFlags}的设置，来为ViewGroup添加selection处理。
     */
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Selection follows focus only while both the global TvLayoutFlags switch and this group's
        // own flag are on; once closeSelected has run, the selected state is left untouched on
        // later focus changes.
        if (TvLayoutFlags.sEnabled && selectable) {
            viewGroup.setSelected(gainFocus);
        }
    }

    //- Decoration
    private DecorationHelper decorations;

    @Override
    public void addDecoration(Drawable decoration) {
        // The helper is created lazily and bound to this group on first use, so groups without
        // decorations never allocate one.
        if (decorations == null) {
            decorations = new DecorationHelper(viewGroup);
        }
        decorations.addDecoration(decoration);
    }

    @Override
    public void removeDecoration(Drawable decoration) {
        if (decorations != null) {
            decorations.removeDecoration(decoration);
        }
    }

    @Override
    public void addDecoration(Decoration decoration) {
        if (decorations == null) {
            decorations = new DecorationHelper(viewGroup);
        }
        decorations.addDecoration(decoration);
    }

    @Override
    public void removeDecoration(Decoration decoration) {
        if (decorations != null) {
            decorations.removeDecoration(decoration);
        }
    }

    @Override
    public void removeAllDecoration() {
        if (decorations != null) {
            decorations.removeAllDecoration();
        }
    }

    /**
     * 绘制Decoration
     *
     * @param canvas 绘制目标
     */
    public void drawBelowContent(Canvas canvas) {
        if (decorations != null) {
            // This method delegates to the helper's below-content pass, while drawAboveContent
            // uses the above-content pass.
            decorations.drawBelowContent(canvas);
        }
    }

    /**
     * 绘制Decoration
     *
     * @param canvas 绘制目标
     */
    public void drawAboveContent(Canvas canvas) {
        if (decorations != null) {
            decorations.drawAboveContent(canvas);
        }
    }

    public boolean hasDecoration(Drawable drawable) {
        return decorations != null && decorations.hasDecoration(drawable);
    }

    /**
     * 清空Decoration数据
     */
    public void invalidateDecorations() {
        // Only invalidateDecorations runs here; the helper object itself is kept, so later adds
        // reuse it.
        if (decorations != null) {
            decorations.invalidateDecorations();
        }
    }

    public void closeSelected() {
        this.selectable = false;
    }
}
