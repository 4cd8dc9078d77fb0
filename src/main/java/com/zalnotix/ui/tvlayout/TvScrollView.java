/*
 * A ScrollView for D-pad use. It rate-limits up, down and space presses. When its single child is
 * taller than the viewport, it lets LayoutImplHelper override where up or down focus goes by
 * writing a next-focus id onto the focused view before ScrollView's own key handling runs. A view
 * tag remembers which direction was written so that the next press clears it. It shares the
 * add-view, focus-search and decoration hooks of the other Tv layouts, refreshes decorations on
 * every scroll, and can take its scroll-into-view delta from a ChildRectOnScreenHandler.
 */
package com.zalnotix.ui.tvlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;
import android.widget.ScrollView;

/**
 * 功能：
 * 在可滚动的情况下控制焦点移动的ScrollView
 */
public class TvScrollView extends ScrollView implements Decoratable {
    private static final String TAG = "UISDK:TvScrollView";

    /**
     * 存储下一个焦点移动的tag
     */
    private static final int NEXT_FOCUS_FLAG_ID = com.edu.owlclass.mobile.R.id.uisdk_tvlayout_focus_tag_id_vertical;
    private LayoutImplHelper mImplHelper = new LayoutImplHelper(this);
    private static final int DEFAULT_FOCUS_SEARCH_INTERVAL = 100;
    /**
     * This holds the elapsedRealtime of the last accepted up, down or space press. Dropped presses
     * leave it unchanged, so the window is measured from the last accepted press; starting at 0,
     * the first press passes.
     */
    private long mLastFocusSearchTime;
    /**
     * 限定焦点查找的间隔时间，单位毫秒，小于零时不限制
     */
    private long mFocusSearchInterval = DEFAULT_FOCUS_SEARCH_INTERVAL;
    private ChildRectOnScreenHandler mRectOnScreenHandler;


    public TvScrollView(Context context) {
        super(context);
    }

    public TvScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            ScreenAdapter.init(context);
        }
    }

    public TvScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /********************************* 以下内容涉及基本功能 *******************************/

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        mImplHelper.onAddView(child, index, params);
        super.addView(child, index, params);
    }

    public void setOnFocusSearchListener(FocusSearchListener focusSearchListener) {
        mImplHelper.setOnFocusSearchListener(focusSearchListener);
    }


    @Override
    public View focusSearch(View focused, int direction) {
        // This covers searches that arrive through the view tree; up and down key presses are also
        // steered separately in executeKeyEvent.
        View next = super.focusSearch(focused, direction);
        return mImplHelper.focusSearch(focused, direction, next);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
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
        mImplHelper.drawBelowContent(canvas);
        super.draw(canvas);
        mImplHelper.drawAboveContent(canvas);
    }

    /**
     * 对将要绘制的对象进行校验，装饰中的Drawable同样视为有效
     *
     * @see {@link TvScrollView#addDecoration(Drawable)}
     */
    @Override
    protected boolean verifyDrawable(Drawable who) {
        // This check is what lets decoration drawables refreshed in onScrollChanged actually
        // repaint this view.
        return super.verifyDrawable(who) || mImplHelper.hasDecoration(who);
    }

    /********************************* 以下内容涉及滚动 *******************************/

    /**
     * 替换系统自带的Scroller
     */
    public void setOverScroller(OverScroller scroller) {
        ScrollerInjector.replaceScrollViewScroller(this, scroller);
    }

    /**
     * 限定焦点查找间隔，可控制焦点移动速度
     *
     * @param interval 间隔时间，单位毫秒，小于零时不限制
     */
    public void limitFocusSearchInterval(long interval) {
        // The value is read on each key press. For example, with 100 a press at 1000 is accepted,
        // one at 1080 is dropped because 80 <= 100, and one at 1101 passes.
        mFocusSearchInterval = interval;
    }

    /********************************* 重写按键截取事件，控制焦点移动 *******************************/
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        long currentTime = SystemClock.elapsedRealtime();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            // Only key-down events of these three keys are throttled, including auto-repeats of a
            // held key, whether or not the view can scroll.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_SPACE) {
                if (mFocusSearchInterval >= 0 && currentTime - mLastFocusSearchTime <= mFocusSearchInterval) {
                    // Returning true consumes the press, so neither scrolling nor focus movement
                    // happens; an interval of 0 still drops a second press within the same
                    // millisecond.
                    return true;
                }
                mLastFocusSearchTime = currentTime;
            }
        }
        //不能滚动时直接调用父类
        if (canScroll() && event.getAction() == KeyEvent.ACTION_DOWN && !event.isAltPressed()) {

            // Alt presses skip this block because ScrollView uses Alt with up or down to jump to
            // the top or the bottom.
            View focus = findFocus();
            if (focus == this || focus == null) {
                return super.executeKeyEvent(event);
            }

            // FOCUS_RIGHT 表示不处理的方向
            int direction = View.FOCUS_RIGHT;
            // Space and every other key keep the FOCUS_RIGHT sentinel and reach super unchanged
            // once past the throttle.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    direction = View.FOCUS_UP;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    direction = View.FOCUS_DOWN;
                    break;
                default:
                    break;
            }


            if (direction != View.FOCUS_RIGHT) {
                // A nextFocus id left from the previous press is cleared first, so FocusFinder
                // searches by geometry and is not steered by that old id. The tag holds the
                // direction whose id was set, whichever key is pressed now.
                if (focus.getTag(NEXT_FOCUS_FLAG_ID) != null) {
                    // The id is reset to NO_ID, not to any value the view held before it was
                    // overwritten below.
                    switch ((Integer) focus.getTag(NEXT_FOCUS_FLAG_ID)) {
                        case View.FOCUS_UP:
                            focus.setNextFocusUpId(View.NO_ID);
                            break;
                        case View.FOCUS_DOWN:
                            focus.setNextFocusDownId(View.NO_ID);
                            break;
                        default:
                            break;
                    }
                    //重置TAG
                    focus.setTag(NEXT_FOCUS_FLAG_ID, null);
                }

                FocusFinder focusFinder = FocusFinder.getInstance();
                // Because the search is rooted at this ScrollView, it only considers views inside
                // it and may return null.
                View closestChild = focusFinder.findNextFocus(this, focus, direction);
                View newNext = mImplHelper.focusSearch(focus, direction, closestChild);
                if (newNext == null) {
                    // If the focused view has an id, the next-focus id written below then names
                    // that view itself.
                    newNext = focus;
                }
                // An id is written only when the helper disagrees with FocusFinder; when they
                // agree, ScrollView's own search already lands on the same view.
                if (newNext != closestChild) {
                    if (newNext.getId() == View.NO_ID) {
                        Log.w(TAG, "目标控件必须有id才能在可滚动的情况下控制焦点移动");
                        return super.executeKeyEvent(event);
                    }
                    int newNextId = newNext.getId();
                    switch (direction) {
                        case View.FOCUS_UP:
                            // The tag records which id was set here, so the next press clears
                            // it.
                            focus.setTag(NEXT_FOCUS_FLAG_ID, direction);
                            // Any up id the view already had, such as one set in XML, is
                            // overwritten here.
                            focus.setNextFocusUpId(newNextId);
                            break;
                        case View.FOCUS_DOWN:
                            focus.setTag(NEXT_FOCUS_FLAG_ID, direction);
                            focus.setNextFocusDownId(newNextId);
                            break;
                        default:
                            break;
                    }
                }
            }


        }

        // ScrollView's arrow handling runs its own FocusFinder search, which honours the
        // next-focus id written above. Example: with A focused and B below it, a helper choosing C
        // sets A's down id to C's id, so the search yields C; the next up or down press from A
        // clears that id first.
        return super.executeKeyEvent(event);
    }

    /**
     * 是否能被滚动
     * <p>
     * {@link #getHeight()} : 获取的是ScrollView的高度
     * {@link #getChildAt(int)} : 获取的是该控件唯一的子节点控件
     */
    private boolean canScroll() {
        View child = getChildAt(0);
        if (child != null) {
            int childHeight = child.getHeight();
            // Example: a height of 1080 with 20 px top and bottom padding scrolls only when the
            // child is taller than 1040, and with no child the result is false.
            return getHeight() < childHeight + getPaddingTop() + getPaddingBottom();
        }
        return false;
    }

    /********************************* 以下内容解决：
     * 1，特殊设定下将目标控件控制在可见区域
     * 2，刷新装饰绘制
     *********/

    /**
     * 设定子控件矩形区域移入屏幕所需滚动距离的计算方式
     *
     * @param handler 为null时使用默认计算方式**/
    public void setChildRectOnScreenHandler(ChildRectOnScreenHandler handler) {
        mRectOnScreenHandler = handler;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Refreshing at each scroll step makes every drawable decoration invalidate through its
        // callback, and verifyDrawable accepts that, so the decoration repaints.
        mImplHelper.invalidateDecorations();
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        if (mRectOnScreenHandler == null) {
            return super.computeScrollDeltaToGetChildRectOnScreen(rect);
        }
        // The handler's value is used as ScrollView's scroll delta in pixels: a positive value
        // moves further down the content, and 0 stays in place.
        return mRectOnScreenHandler.computeScrollDelta(this, rect);
    }

    public void closeSelectedWhenGainFocus() {
        // This acts at once when called; no focus event triggers it here.
        mImplHelper.closeSelected();
    }
}
