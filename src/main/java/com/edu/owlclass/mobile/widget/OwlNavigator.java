/*
 * Builds a row or column of tab views from a TabPagerAdapter and tells registered listeners which
 * tab is selected. setAdapter creates one TabHolder per adapter position, records its position and
 * attaches a shared click listener. A tap, or a posted call to selectItem or selectItemAt, goes
 * through notifySelection. That method reports the chosen holder as selected to every listener,
 * then reports each other child as unselected. The views never change their own look; listeners
 * are expected to drive it.
 */
package com.edu.owlclass.mobile.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义导航栏
 */
public class OwlNavigator extends LinearLayout {
    /**
     * Listeners are called in the order they were added, and null entries are skipped. The same
     * listener added twice is called twice.
     */
    private List<OnItemSelectionListener> listeners;
    private ItemClickListener clickListener;
    private TabPagerAdapter adapter;

    /**
     * Read only inside setAdapter. Gravity.START makes each tab wrap its content along the main
     * axis; any other value gives every tab an equal weighted share.
     */
    private int gravity = Gravity.START;

    public OwlNavigator(Context context) {
        super(context);
        initialize();
    }

    public OwlNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        listeners = new ArrayList<>();
        clickListener = new ItemClickListener();
    }

    /**
     * Takes effect only for tabs created by a later setAdapter call, because views built earlier
     * keep their layout params.
     */
    public void setGravityMode(@GravityMode int mode) {
        gravity = mode;
    }

    /**
     * 设置Adapter
     */
    public void setAdapter(TabPagerAdapter adapter) {
        this.adapter = adapter;
        // The count is read once here, and views are appended after any children already present.
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            TabHolder itemView = adapter.createItemView(this, i);
            // Example: a HORIZONTAL navigator with START mode gives each tab a width of
            // WRAP_CONTENT and a height of MATCH_PARENT. In any other mode each tab gets width 0
            // and weight 1, so three tabs share the width in equal thirds. VERTICAL uses the same
            // rule with the axes swapped.
            itemView.setLayoutParams(getOrientation() == HORIZONTAL
                    ? gravity == Gravity.START ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT) : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : gravity == Gravity.START ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) : new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            addView(itemView);
            // notifySelection and deselectOthers rely on this field to tell the chosen tab apart
            // from the rest.
            itemView.position = i;
            itemView.setOnClickListener(clickListener);
        }
    }

    /**
     * 最后一个item 是否显示红点
     */
    public void setLastItemRedDotVisible(boolean visible) {
        // The index comes from the adapter count, so setAdapter must have run first. The null
        // check covers a child index with no view.
        TabHolder last = (TabHolder) getChildAt(adapter.getCount() - 1);
        if (last != null) {
            last.setRedDotVisible(last, visible);
        }
    }

    public void selectItem(final TabHolder holder) {
        // Posting delays the callbacks until the current message finishes, so a call made during
        // setup reaches listeners after the views are attached. programChanged is true, which lets
        // listeners tell this apart from a tap.
        post(new Runnable() {
            @Override
            public void run() {
                notifySelection(true, holder);
            }
        });
    }

    public void selectItemAt(int index) {
        // An index with no child is ignored, and nothing is dispatched.
        final TabHolder holder = (TabHolder) getChildAt(index);
        if (holder != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    notifySelection(true, holder);
                }
            });
        }
    }

    /**
     * The selected callback always comes before the unselected callbacks for the other tabs.
     */
    private void notifySelection(boolean programChanged, TabHolder holder) {
        dispatchSelected(programChanged, holder, holder.position);
        deselectOthers(programChanged, holder.position);
    }

    private void deselectOthers(boolean programChanged, int position) {
        TabPagerAdapter adapter = this.adapter;
        if (adapter != null) {
            int count = adapter.getCount();
            // Every child other than the chosen position receives onItemUnselected on each
            // selection, even if it was not selected before.
            for (int i = 0; i < count; i++) {
                TabHolder holder = (TabHolder) getChildAt(i);
                if (holder.position != position)
                    dispatchUnselected(programChanged, holder, holder.position);
            }
        }
    }

    /**
     * Iterates by index over a size taken up front, so a listener that adds another listener
     * during dispatch does not have it called in this pass.
     */
    private void dispatchUnselected(boolean programChanged, TabHolder holder, int position) {
        if (listeners != null) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                OnItemSelectionListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onItemUnselected(programChanged, holder, position);
                }
            }
        }
    }

    private void dispatchSelected(boolean programChanged, TabHolder holder, int position) {
        if (listeners != null) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                OnItemSelectionListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onItemSelected(programChanged, holder, position);
                }
            }
        }
    }

    public void addListener(OnItemSelectionListener listener) {
        // Recreates the list if it is null, so adding works in every state.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        listeners.add(listener);
    }

    public void removeListener(OnItemSelectionListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * View 的Adapter
     */
    public static abstract class TabPagerAdapter<V extends TabHolder> {
        /**
         * The number of tabs that setAdapter will create.
         */
        public abstract int getCount();

        /**
         * Called once per position from setAdapter, with this navigator as the container. The
         * returned view is added by the navigator, so the adapter should not add it itself.
         */
        public abstract V createItemView(final ViewGroup container, final int position);
    }

    /**
     * 位置Listener
     */
    public interface OnItemSelectionListener {
        /**
         * 选中
         */
        void onItemSelected(boolean programSelected, TabHolder itemView, int position);

        /**
         * 未选中
         */
        void onItemUnselected(boolean programChanged, TabHolder itemView, int position);
    }

    /**
     * 点击事件
     */
    private class ItemClickListener implements OnClickListener {
        /**
         * Taps report programChanged as false and run at once, unlike selectItem, which is posted.
         */
        @Override
        public void onClick(View v) {
            TabHolder holder = (TabHolder) v;
            notifySelection(false, holder);

            // Both axes grow from 80% to full size over 500 ms. With the elastic curve, the scale
            // becomes 0.8 + 0.2 × f, so a curve peak of about 1.25 gives a brief overshoot to
            // about 1.05.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", 0.8f, 1.0f);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", 0.8f, 1.0f);

            AnimatorSet set = new AnimatorSet();
            set.setDuration(500);
            set.setInterpolator(new ElasticInterpolator(0.4f));
            set.playTogether(animatorX, animatorY);
            set.start();
        }
    }

    /**
     * 弹性Interpolator
     */
    public class ElasticInterpolator implements Interpolator {
        private float period;

        public ElasticInterpolator(float period) {
            this.period = period;
        }

        @Override
        public float getInterpolation(float input) {
            // Decaying sine around 1. With period 0.4: input 0 gives sin(-π/2) + 1 = 0; input 0.1
            // gives exactly 1; input 0.2 gives 0.25 × sin(π/2) + 1 = 1.25. The swings then shrink
            // as 2^(-10·input) decays toward zero by input 1.
            return (float) (Math.pow(2, -10 * input) * Math.sin(2 * Math.PI * (input - period / 4) / period) + 1);
        }
    }

    /**
     * View
     */
    public static abstract class TabHolder extends FrameLayout {
        /**
         * Set by setAdapter after the view is added. It is the index used in every listener
         * callback.
         */
        public int position;

        public TabHolder(Context context) {
            super(context);
        }

        public TabHolder(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * 选择状态
         */
        public abstract void setSelectedState(TabHolder itemView, boolean selected);

        /**
         * 未选择状态
         */
        public abstract void setRedDotVisible(TabHolder itemView, boolean visible);
    }

    /**
     * Retained only in source, so it marks the parameter of setGravityMode with no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface GravityMode {

    }
}
