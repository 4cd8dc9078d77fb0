/*
 * Wraps one content view and turns a downward drag made at the top of that view into
 * pull-to-refresh. dispatchTouchEvent decides, per gesture, whether events go to the
 * GestureDetector or to the content. onScroll feeds the drag into PullDetector, which turns raw
 * finger travel into a damped offset. When the finger lifts, the layout either starts refreshing
 * and calls OnRefreshListener.onRefresh, or schedules a reset 100 ms later. The refreshing flag,
 * the detector state and the flower animation are shared by the touch path and by setRefreshing,
 * so a refresh cycle only ends through resetRunnable.
 */
package com.edu.owlclass.mobile.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.lordara.base.debug.logger.Logger;

/**
 * 自定义SwipeRefreshLayout
 * <p>
 * 如果在AppBarLayout 内部with CollapsingToolbarLayout(并设置了滑动效果) , 支持从"非展开"状态下滑动到"展开"状态
 */
public class OwlSwipeRefreshLayout extends RelativeLayout implements GestureDetector.OnGestureListener {

    View loadingView;
    ImageView loadingFlower;

    /**
     * Used only when the content is a CoordinatorLayout. It is true when the AppBarLayout offset
     * is 0, which is the fully expanded position.
     */
    boolean atTop; //是否滑动到顶部
    /**
     * Always the most recently added child, so the content view must be added last.
     */
    View target; //显示在本Layout内部的View
    boolean refreshing; //是否正在刷新
    GestureDetector gestureDetector;
    PullDetector pullDetector;
    ValueAnimator rotateAnimator; //loadingFlower 旋转动画
    OnRefreshListener callback;  //刷新回调
    boolean targetCancelled; //本次手势是否已向target发送cancel

    public OwlSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public OwlSwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OwlSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating adds children through addView, so onViewAdded runs for them as well.
        LayoutInflater.from(context).inflate(R.layout.desgin_owlswiperefresh_layout, this);
        loadingView = findViewById(R.id.loading_view);
        loadingFlower = (ImageView) findViewById(R.id.loading_flower);
        loadingFlower.setVisibility(GONE);
        refreshing = false;
        gestureDetector = new GestureDetector(getContext(), this);
        pullDetector = new PullDetector();
        // Spins the flower continuously: each 900 ms cycle covers 0 to 360 degrees, and
        // updateRotation applies the value.
        rotateAnimator = new ValueAnimator();
        rotateAnimator.setDuration(900);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setFloatValues(0, 360);
        rotateAnimator.addUpdateListener(animation -> updateRotation(animation));
    }

    private void updateRotation(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        loadingFlower.setRotation(value);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (refreshing && !rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        rotateAnimator.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * 设置刷新状态
     *
     * @param refreshing 是否正在刷新
     */
    public void setRefreshing(boolean refreshing) {
        logDebug("CallBack setRefreshing b = " + refreshing);
        // true goes through prepareRefresh, and that calls callback.onRefresh, so a programmatic
        // refresh also triggers the callback. false resets only while a refresh is active.
        if (refreshing) {
            if (!this.refreshing) {
                post(() -> prepareRefresh());

            }
        } else if (this.refreshing) {
            scheduleReset();
        }
    }

    private void prepareRefresh() {
        // Sets the detector's distance to showOffset (73dp), which is above triggerDistance
        // (63dp), so the readiness check in doRefresh passes without a drag.
        pullDetector.pullDistance = pullDetector.showOffset;
        doRefresh();
    }

    /**
     * 正在刷新的状态
     */
    public void showRefreshing() {
        // Shows the same refreshing state as doRefresh, but skips the distance check and never
        // calls onRefresh.
        if (callback != null && target != null && !refreshing) {
            if (Logger.isEnabled()) {
                logDebug("CallBack onShowRefreshing !");
            }
            refreshing = true;
            loadingFlower.setVisibility(VISIBLE);
            setPullOffset(pullDetector.showOffset);
            rotateAnimator.start();
        }
    }

    public void setCallBack(OnRefreshListener callback) {
        this.callback = callback;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once content exists, every touch is intercepted here, and dispatchTouchEvent decides
        // which events the content gets.
        return target != null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (target != null) {
            if (Logger.isEnabled()) {
                logDebug("dispatchTouchEvent isRefreshing = " + refreshing
                        + " ; hasJudge = " + pullDetector.judged + " ; isPullAction = " + pullDetector.pullAction);
            }
            // While refreshing, every event is consumed and none reach the content, so the content
            // cannot scroll until a reset.
            if (refreshing) {
                return true;
            }
            // The early events of each gesture go to the detector until onScroll has judged the
            // direction. Meanwhile pullAction is still false, so the same events are also
            // forwarded to the content below.
            if (!pullDetector.judged) {
                gestureDetector.onTouchEvent(event);
            }
            // After a downward pull is judged at the top, events stop reaching the content and
            // only drive the pull offset.
            if (isAtTop() && pullDetector.pullAction) {
                if (!targetCancelled) {
                    targetCancelled = true;
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    target.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                gestureDetector.onTouchEvent(event);
            } else if (target != null) {
                target.dispatchTouchEvent(event);
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (Logger.isEnabled()) {
                        logDebug("ACTION_DOWN !");
                    }
                    targetCancelled = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    scheduleReset();
                    break;
                case MotionEvent.ACTION_UP:
                    if (Logger.isEnabled()) {
                        logDebug("ACTION_UP !");
                    }

                    // Releasing past triggerDistance starts a refresh. Any other release,
                    // including a plain tap or scroll, schedules a reset, and that reset clears
                    // judged so the next gesture is judged again.
                    if (pullDetector.pullAction && pullDetector.isReadyToRefresh()) {
                        doRefresh();
                    } else {
                        scheduleReset();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:

                    if (Logger.isEnabled()) {
                        logDebug("ACTION_MOVE !");
                    }
                    break;
            }

            return true;
        }
        // With no content yet, touches are handled as a normal RelativeLayout.
        return super.dispatchTouchEvent(event);

    }

    private boolean isAtTop() {
        boolean isTopScrollView;
        // A CoordinatorLayout is treated as at the top only when its app bar is fully expanded.
        // Any other view is at the top when it cannot scroll up any further.
        if (target instanceof CoordinatorLayout) {
            isTopScrollView = atTop;
        } else {
            isTopScrollView = target == null || !target.canScrollVertically(-1);
        }
        if (Logger.isEnabled()) {
            logDebug("isTopScrollView = " + isTopScrollView);
        }
        return isTopScrollView;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        target = child;
        if (child instanceof CoordinatorLayout) {
            // Expects a descendant with the id app_bar_layout, whose offset changes update atTop.
            CoordinatorLayout target = (CoordinatorLayout) child;
            ((AppBarLayout) target.findViewById(R.id.app_bar_layout)).addOnOffsetChangedListener(
                    (AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> onAppBarOffsetChanged(appBarLayout, i));
            this.target = target;
        }
        if (Logger.isEnabled()) {
            logDebug("onViewAdded ! child = " + child.getClass().getName());
        }
        // Counts the inflated loading layout as well, so a third direct child throws.
        if (getChildCount() > 2) {
            throw new RuntimeException("OwlSwipeRefreshLayout ! ChildView 只能一个 !");
        }
    }

    /**
     * AppBarLayout 滑动监听
     *
     * @param appBarLayout AppBarLayout
     * @param i            移动距离
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (Logger.isEnabled()) {
            logDebug("onOffsetChanged i = " + i + " ; TotalScrollRange = " + appBarLayout.getTotalScrollRange());
        }
        atTop = i == 0;
    }

    private void doRefresh() {
        // The readiness test blocks a refresh that has not been pulled far enough. The refreshing
        // flag makes repeated calls during one refresh do nothing.
        if (callback != null && !refreshing && target != null && pullDetector.isReadyToRefresh()) {
            if (Logger.isEnabled()) {
                logDebug("CallBack doRefresh !");
            }
            refreshing = true;
            loadingFlower.setVisibility(VISIBLE);
            setPullOffset(pullDetector.showOffset);
            rotateAnimator.start();
            if (Logger.isEnabled()) {
                logDebug("CallBack doRefresh !");
            }
            callback.onRefresh();
        }
    }

    private void scheduleReset() {
        // Removing the pending runnable first means several reset requests within 100 ms cause
        // only one reset.
        removeCallbacks(resetRunnable);
        postDelayed(resetRunnable, 100);
    }

    Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            if (Logger.isEnabled()) {
                logDebug("CallBack reset !");
            }
            // Moves the content back to 0 before clearing the detector, and reports distance 0 to
            // the callback.
            setPullOffset(0);
            pullDetector.reset();
            refreshing = false;
            loadingFlower.setVisibility(GONE);
            if (rotateAnimator != null) {
                rotateAnimator.cancel();
            }
        }
    };

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Only the first scroll of a gesture decides its direction. Later scrolls reuse that
        // decision until reset.
        if (!pullDetector.judged) {
            pullDetector.judgePull(distanceX, distanceY);
        }

        if (pullDetector.pullAction && isAtTop()) {
            setPullOffset(pullDetector.computeDistance(distanceY));
            // The flower appears only once the damped distance has reached triggerDistance, so it
            // shows when a release would refresh.
            loadingFlower.setVisibility(pullDetector.isReadyToRefresh() ? VISIBLE : GONE);
        }
        return false;
    }

    private void setPullOffset(int pullDistanceY) {
        if (Logger.isEnabled()) {
            logDebug("PullDistanceY = " + pullDistanceY);
        }
        // The content moves down by the offset while the loading view moves up by the same amount.
        // Negative values leave both views in place but are still reported to the callback.
        if (target != null && pullDistanceY >= 0) {
            target.setTranslationY(pullDistanceY);
            loadingView.setTranslationY(-pullDistanceY);
        }

        if (callback != null) {
            callback.onPullDistance(pullDistanceY);
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    private static void logDebug(String msg) {
        Logger.debug("OwlSwipeRefreshLayout", msg);
    }

    /**
     * 下拉刷新Detector
     */
    static class PullDetector {
        /**
         * Sum of finger travel in pixels for the current pull, never below 0.
         */
        private int rawDistance;
        /**
         * Damped offset shown on screen. isReadyToRefresh compares this value against
         * triggerDistance.
         */
        private int pullDistance;
        private int triggerDistance = 70; // 达到触发onRefresh 的 距离
        int showOffset = 100;       // 正常show 所需距离
        int maxOffset = 100;        // 最远距离

        private boolean judged;
        private boolean pullAction;

        PullDetector() {
            // The field initialisers are replaced here by dp values converted to pixels for the
            // current screen.
            triggerDistance = DensityUtils.dpToPx(63f);
            showOffset = DensityUtils.dpToPx(73f);
            maxOffset = DensityUtils.dpToPx(100f);
            reset();
        }

        void judgePull(float distanceX, float distanceY) {
            // onScroll gives distanceY as the previous position minus the current one, so a
            // negative value means the finger moved down. The pull must also be more vertical than
            // horizontal. If distanceX is 0, the float ratio is infinite and passes.
            pullAction = distanceY < 0 && Math.abs(distanceY / distanceX) > 1;

            if (Logger.isEnabled()) {
                logDebug("DetectorHelper.onJudge distanceY = " + distanceY + " ; isPullAction = " + pullAction);
            }
            judged = true;
        }

        void reset() {
            if (Logger.isEnabled()) {
                logDebug("DetectorHelper.reset !");
            }
            rawDistance = 0;
            pullDistance = 0;
            pullAction = false;
            judged = false;
        }

        boolean isReadyToRefresh() {
            return pullDistance >= triggerDistance;
        }

        /**
         * 弹性距离运算
         */
        int computeDistance(float distanceY) {
            // Subtracting the negative distanceY adds downward travel. Moving back up reduces it,
            // and it is held at 0.
            rawDistance -= distanceY;
            if (rawDistance <= 0) {
                rawDistance = 0;
            }
            // Example: 400 px of raw travel gives 400^0.77, about 100 px, so the pull lags further
            // behind the finger the longer it goes. The result is then capped at maxOffset.
            pullDistance = (int) Math.pow(rawDistance, 0.77);
            if (pullDistance > maxOffset) {
                pullDistance = maxOffset;
            }
            return pullDistance;
        }
    }

    /**
     * 刷新回调
     */
    public interface OnRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);
    }
}
