/*
 * A HorizontalScrollView with the same helper-based focus interception and decorations as the
 * other layouts, plus its own handling of left and right keys. Presses of left, right and space
 * are rate-limited first. Then, when the content overflows, the view finds the next focus itself,
 * lets the helper override it, and writes the result into the focused view's nextFocusLeftId or
 * nextFocusRightId, so the framework's own arrow handling moves there. A tag records which id was
 * written, so that id can be cleared on the next press. The scroll distance can be replaced
 * through a ChildRectOnScreenHandler, and the scroller through setOverScroller.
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
import android.widget.HorizontalScrollView;
import android.widget.OverScroller;

/**
 * 功能：<br/>
 * <ul>
 * <li>使得TvLayout具备基本的屏幕自适应逻辑</li>
 * <li>处理自定义焦点状态</li>
 * </ul>
 * <ul>
 * <li>
 *     屏幕自适应
 *     <ul>
 *         <li>需要在xml中声明该自定义布局继承于{@link TvHorizontalScrollView}</li>
 *         <li>调用{@link ScreenAdapter#init(Context)}进行初始化</li>
 *         <li>你可以通过{@link ScreenAdapter#initWithStandardSize(Context, int, int)}改变自适应的标准尺寸</li>
 *     </ul>
 * </li>
 * <li>
 *     自定义焦点状态处理
 *     <ul>
 *         <li>调用{@link #setOnFocusSearchListener(FocusSearchListener)}方法实现焦点拦截</li>
 *         <li>调用{@link #addDecoration(Decoration)}和{@link #addDecoration(Drawable)}系列方法</li>
 *         <li>调用{@link #setChildRectOnScreenHandler(ChildRectOnScreenHandler)}方法重设移动的距离</li>
 *     </ul>
 * </li>
 * </ul>
 */
@SuppressWarnings({"WeakerAccess"})
public class TvHorizontalScrollView extends HorizontalScrollView implements Decoratable {

    // In milliseconds, compared against differences of SystemClock.elapsedRealtime.
    private static final int DEFAULT_FOCUS_SEARCH_INTERVAL = 100;
    private static final String TAG = "UISDK:TvH_ScrollView";


    /**
     * 标记当前控件的nextFocusLeftId或nextFocusRightId是由本类设置的
     */
    private static final int NEXT_FOCUS_FLAG_ID = com.edu.owlclass.mobile.R.id.uisdk_tvlayout_focus_tag_id_horizontal;

    private LayoutImplHelper mImplHelper = new LayoutImplHelper(this);

    // Time of the last accepted left, right or space press. It starts at 0, so the first press
    // passes once elapsedRealtime exceeds the interval.
    private long mLastFocusSearchTime;
    private long mFocusSearchInterval = DEFAULT_FOCUS_SEARCH_INTERVAL;

    // When null, the framework computes the scroll delta.
    private ChildRectOnScreenHandler mRectOnScreenHandler;

    public TvHorizontalScrollView(Context context) {
        super(context);
    }

    public TvHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 编辑模式下需要先初始化缩放比例
        if (isInEditMode()) {
            ScreenAdapter.init(context);
        }
    }

    public TvHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The helper handles the child and its params before super attaches the child.
        mImplHelper.onAddView(child, index, params);
        super.addView(child, index, params);
    }

    // ======================================================= 自定义焦点处理 ========================================================= //

    /**
     * 实现焦点搜索拦截。
     *
     * @param l 焦点拦截事件监听器
     */
    public void setOnFocusSearchListener(FocusSearchListener l) {
        mImplHelper.setOnFocusSearchListener(l);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // The framework's result is passed in as the recommendation; the helper's answer is what
        // is returned.
        return mImplHelper.focusSearch(focused, direction, super.focusSearch(focused, direction));
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Super runs first, so the helper reacts to the view's updated focus state.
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
        mImplHelper.drawBelowContent(canvas);
        super.draw(canvas);
        mImplHelper.drawAboveContent(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || mImplHelper.hasDecoration(who);
    }

    /**
     * 重设系统HorizontalScrollView的滚动器
     */
    public void setOverScroller(OverScroller tvScroller) {
        // Failures inside the injector are swallowed, so this call has no effect if the framework
        // field cannot be set.
        ScrollerInjector.replaceHorizontalScrollViewScroller(this, tvScroller);
    }

    /**
     * 设置聚焦的最小间隔时间
     *
     * @param focusSearchInterval <0 disable blocking logic, >=0 auto block KEYCODE_DPAD_LEFT, RIGHT or SPACE
     *                            if pass-by time <= focusSearchInterval, default value is 100ms
     */
    public void limitFocusSearchInterval(long focusSearchInterval) {
        // A negative value turns throttling off; 0 drops only presses that fall in the same
        // millisecond as the last accepted one.
        mFocusSearchInterval = focusSearchInterval;
    }

    /**
     * 控制焦点移动的时间间隔，并在可滚动时通过nextFocusLeftId/nextFocusRightId引导焦点移动
     *
     * @param event the dispatch event.
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public boolean executeKeyEvent(KeyEvent event) {

        long currentTime = SystemClock.elapsedRealtime();

        // 控制聚焦间隔时间
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            // Throttling runs before the scrollability checks, so it applies even when the content
            // fits.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_SPACE) {
                boolean shouldFocusSearch;
                if (mFocusSearchInterval < 0) {
                    shouldFocusSearch = true;
                } else {
                    // With the default of 100 and a last press at 1000 ms, a press at 1080 or 1100
                    // is consumed and one at 1101 passes. A dropped press does not move the timer.
                    shouldFocusSearch = currentTime - mLastFocusSearchTime > mFocusSearchInterval;
                }
                if (shouldFocusSearch) {
                    mLastFocusSearchTime = currentTime;
                } else {
                    // Returning true consumes the key, so neither scrolling nor focus movement
                    // happens.
                    return true;
                }
            }
        }

        // Key-up events, alt-modified keys and content that fits get the default handling.
        if (!canScroll() || event.getAction() != KeyEvent.ACTION_DOWN || event.isAltPressed()) {
            return super.executeKeyEvent(event);
        }
        View currentFocused = findFocus();
        // There is nothing to steer when focus is on this view itself or on no view inside it.
        if (currentFocused == this || currentFocused == null) {
            return super.executeKeyEvent(event);
        }
        // 获取方向
        final int direction;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = FOCUS_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direction = FOCUS_RIGHT;
                break;
            default:
                // Space and any other key map to -1 and take the default path.
                direction = -1;
                break;
        }
        if (direction == -1) {
            return super.executeKeyEvent(event);
        }

        // 清除上次由本类设置的nextFocusId（标记中记录的是设置时的方向）
        if (currentFocused.getTag(NEXT_FOCUS_FLAG_ID) != null) {
            // The tag holds the direction whose id this method wrote last time. Only that id is
            // reset to NO_ID, so each press makes a fresh decision.
            switch ((Integer) currentFocused.getTag(NEXT_FOCUS_FLAG_ID)) {
                case FOCUS_LEFT:
                    currentFocused.setNextFocusLeftId(View.NO_ID);
                    currentFocused.setTag(NEXT_FOCUS_FLAG_ID, null);
                    break;
                case FOCUS_RIGHT:
                    currentFocused.setNextFocusRightId(View.NO_ID);
                    currentFocused.setTag(NEXT_FOCUS_FLAG_ID, null);
                    break;
            }
        }
        // Computed after the stale id is cleared, because FocusFinder follows user-specified
        // next-focus ids and would otherwise return the old target.
        View nextRecommend = FocusFinder.getInstance().findNextFocus(this, currentFocused, direction);
        // 获取UISDK管理下的可能存在的下一个焦点
        View next = mImplHelper.focusSearch(currentFocused, direction, nextRecommend);
        // 如果UISDK获取到的焦点目标和系统获取到的相同，仍然尊重系统的逻辑
        // 如果获取到的目标的id为NO_ID，则无法通过nextFocusId控制焦点
        if (next == null) {
            // A null from the helper becomes the current view. If the framework had a candidate,
            // the current view's own id is written below, so focus stays where it is.
            next = currentFocused;
        }

        // When the helper and the framework agree, nothing is written and the framework decides
        // alone.
        if (next != nextRecommend) {
            if (next.getId() == View.NO_ID) {
                Log.w(TAG, "目标控件必须有id才能在可滚动的情况下控制焦点移动");
                // Next-focus ids work only by id, so a target without one falls back to the
                // default handling.
                return super.executeKeyEvent(event);
            }
            int nextFocusId = next.getId();
            switch (direction) {
                case FOCUS_LEFT:
                    currentFocused.setTag(NEXT_FOCUS_FLAG_ID, direction);
                    currentFocused.setNextFocusLeftId(nextFocusId);
                    break;
                case FOCUS_RIGHT:
                    currentFocused.setTag(NEXT_FOCUS_FLAG_ID, direction);
                    currentFocused.setNextFocusRightId(nextFocusId);
                    break;
            }
        }

        // The framework's arrow handling now follows the written id to the chosen target.
        return super.executeKeyEvent(event);
    }

    private boolean canScroll() {
        View child = getChildAt(0);
        if (child != null) {
            int childWidth = child.getWidth();
            // Scrollable when the child is wider than the space left by the padding: with a width
            // of 1920, padding of 40 on each side and a child of 1900, 1920 < 1980 holds.
            return getWidth() < childWidth + getPaddingLeft() + getPaddingRight();
        }
        return false;
    }

    /**
     * 设置ChildRectOnScreen处理器，用于修改ScrollView计算scroll程度时的rect范围
     */
    public void setChildRectOnScreenHandler(ChildRectOnScreenHandler handler) {
        mRectOnScreenHandler = handler;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Decorations are invalidated on every scroll change so they are redrawn after the content
        // moves.
        mImplHelper.invalidateDecorations();
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        if (mRectOnScreenHandler == null) {
            return super.computeScrollDeltaToGetChildRectOnScreen(rect);
        }
        // The handler's value fully replaces the framework's delta.
        return mRectOnScreenHandler.computeScrollDelta(this, rect);
    }

    /**
     * 通过{@link #setOnFocusSearchListener(FocusSearchListener)}拦截到目标时，
     * 不在获取焦点时改变被拦截到的view的selected状态。
     */
    public void closeSelectedWhenGainFocus() {
        // Only forwards the setting to the helper, which applies it when focus is gained.
        mImplHelper.closeSelected();
    }

}
