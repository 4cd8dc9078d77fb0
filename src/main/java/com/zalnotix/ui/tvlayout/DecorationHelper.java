/*
 * Implements Decoratable for any View. Decorations are kept in a lazily created list in insertion
 * order, and the host's draw calls drawBelowContent and drawAboveContent around its own drawing.
 * Adding a decoration turns drawing on for the host and points the decoration's callback at it;
 * removing one unhooks that callback. Bare Drawables are wrapped in a private adapter that matches
 * by identity and always draws above content.
 */
package com.zalnotix.ui.tvlayout;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：
 * 该帮助类为实现{@link Decoratable}的类提供功能
 */

public class DecorationHelper implements Decoratable {
    private View view;
    /**
     * This stays null until the first add, and every other method treats null as an empty list.
     */
    private List<Decoration> decorations;

    public DecorationHelper(View view) {
        this.view = view;
    }

    @Override
    public void addDecoration(Drawable decorationDrawable) {
        // A Drawable added this way always draws above content, and nothing here sets its bounds,
        // so the caller must set them.
        addDecoration(new DrawableDecoration(decorationDrawable));
    }

    @Override
    public void removeDecoration(Drawable decorationDrawable) {
        if (decorations != null) {
            Decoration target = null;
            // Only the first match is removed, so a drawable that was added twice needs two calls.
            for (int i = 0; i < decorations.size(); i++) {
                if (decorations.get(i).matches(decorationDrawable)) {
                    target = decorations.get(i);
                    break;
                }
            }
            if (target != null) {
                removeDecoration(target);
            }
        }
    }

    @Override
    public void addDecoration(Decoration decoration) {
        if (decorations == null) {
            decorations = new ArrayList<>();
        }
        // A ViewGroup marked will-not-draw skips its draw() and only dispatches to its children,
        // so without this the host's draw override would never paint decorations.
        view.setWillNotDraw(false);
        decoration.setCallback(view);
        decorations.add(decoration);
        view.invalidate();
    }

    @Override
    public void removeDecoration(Decoration decoration) {
        // List.remove compares with equals, which for the wrapper means identity, and drops only
        // the first occurrence; an absent decoration leaves both the callback and the view
        // untouched.
        if (decorations != null && decorations.remove(decoration)) {
            decoration.setCallback(null);
            view.invalidate();
        }
    }

    @Override
    public void removeAllDecoration() {
        if (decorations != null) {
            decorations.clear();
            view.invalidate();
        }
    }

    public void drawBelowContent(Canvas canvas) {
        if (decorations != null) {
            // The lists are iterated directly, so adding or removing a decoration from inside draw
            // throws ConcurrentModificationException; decorations added later paint over earlier
            // ones.
            for (Decoration decoration : decorations) {
                if (decoration.isBelowContent()) {
                    decoration.draw(canvas);
                }
            }
        }
    }

    public void drawAboveContent(Canvas canvas) {
        if (decorations != null) {
            for (Decoration decoration : decorations) {
                if (!decoration.isBelowContent()) {
                    decoration.draw(canvas);
                }
            }
        }
    }

    public boolean hasDecoration(Drawable drawable) {
        if (decorations != null) {
            for (Decoration decoration : decorations) {
                if (decoration.matches(drawable)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 更新装饰，如由于某些地方drawable.invalidateSelf刷新不生效时可调用该函数
     *
     * @see TvScrollView#onScrollChanged(int, int, int, int)
     */
    public void invalidateDecorations() {
        if(decorations != null) {
            for(Decoration decoration : decorations) {
                // For the wrapper this calls invalidateSelf, which reaches the host through its
                // callback and redraws only if the host's verifyDrawable accepts the drawable.
                decoration.invalidate();
            }
        }
    }

    /*********************************
     * 包装Drawable，使其兼容所有View
     **/
    private static class DrawableDecoration implements Decoration {
        private Drawable drawable;

        DrawableDecoration(Drawable drawable) {
            this.drawable = drawable;

        }

        @Override
        public void draw(Canvas canvas) {
            drawable.draw(canvas);
        }

        @Override
        public void setCallback(Drawable.Callback callback) {
            drawable.setCallback(callback);
        }

        @Override
        public void invalidate() {
            drawable.invalidateSelf();
        }

        @Override
        public boolean matches(Drawable drawable) {
            return this.drawable == drawable;
        }

        @Override
        public boolean isBelowContent() {
            // This is fixed to false, so wrapped Drawables are always painted after the host's
            // content.
            return false;
        }


    }


}
