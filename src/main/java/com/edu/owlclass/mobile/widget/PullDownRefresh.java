/*
 * Frame that pulls its content view down and reveals a loading graphic and a spinning flower, then
 * opens or closes when the finger lifts. The constructor adds the shade, loading, glow and flower
 * images first; children from XML come later, so they draw on top and hide the images until pushed
 * down. The content is found in onSizeChanged as the first child that is not an ImageView. Touches
 * move it by changing its topMargin. onInterceptTouchEvent takes a downward drag only while the
 * app bar state set through setState is EXPANDED. finishPull and stopRefreshing animate the
 * margin, while the state field tracks whether a refresh is open.
 */
package com.edu.owlclass.mobile.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.seletcourse.view.AppBarStateChangeListener;
import com.edu.owlclass.mobile.utils.DensityUtils;

/**
 * 下拉时偏移内容的顶部并显示刷新动画的FrameLayout
 */

public class PullDownRefresh extends FrameLayout {
    public static final String TAG = PullDownRefresh.class.getSimpleName();
    private View contentView;
    private float startY;
    /**
     * Pixel value of FLOWER_TOP_DP. Once the content margin passes it, the glow and flower start
     * moving.
     */
    private int triggerOffset = 0;
    private AppBarStateChangeListener.State appBarState;
    private State state = State.PULL_DOWN;
    private ImageView lightImage;
    private ImageView flowerImage;

    private OnRefreshListener refreshListener;

    private ImageView shadeView;
    private RotateAnimation rotateAnimation;
    private static final int ROTATE_DURATION = 1000;    // ms
    private static final float PIVOT = 0.5f;            // flower 旋转的 中轴心
    private static final int FULL_ROTATION = 360;       // 旋转一周
    /**
     * Divisor applied to finger travel, so the content moves a fifth as far as the finger.
     */
    private static final int  DRAG_RATIO = 5;             // 拖动的比率
    private static final int LOADING_WIDTH_DP = 202;
    private static final int LOADING_HEIGHT_DP = 23;
    private static final int LOADING_TOP_DP = 47;
    private static final int FLOWER_SIZE_DP = 36;       // flower view 的尺寸
    private static final int FLOWER_LEFT_DP = 21;       // flower 外层左侧位置
    private static final int FLOWER_TOP_DP = 49;        // flower 外层顶部位置
    private static final int MAX_PULL_DP = 80;          // 下拉网上最多不超过 80dp
    private ImageView loadingImage;

    public PullDownRefresh(Context context) {
        this(context, null);
    }

    public PullDownRefresh(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PullDownRefresh(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // 初始化顶部的灰度图片
        shadeView = createShadeView(getContext());
        // The order of these addView calls sets the drawing order among the images, so the flower
        // is drawn over the glow.
        addView(shadeView);
        // 加载进度图片
        loadingImage = createLoadingView(getContext());
        addView(loadingImage);
        // 背景光晕
        lightImage = createFlowerView(getContext(), R.mipmap.loading_light);
        addView(lightImage);
        // loading 欢朵
        flowerImage = createFlowerView(getContext(), R.mipmap.loading_flower);
        addView(flowerImage);
        // 花朵开始跟随下拉移动的偏移位置
        triggerOffset = dpToPx(FLOWER_TOP_DP);

        // 初始化旋转动画
        rotateAnimation = new RotateAnimation(0f, FULL_ROTATION, Animation.RELATIVE_TO_SELF, PIVOT, Animation.RELATIVE_TO_SELF, PIVOT);
        // One full turn every second, repeated until stopRefreshing clears it. It is started only
        // by finishPull.
        rotateAnimation.setDuration(ROTATE_DURATION);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    private ImageView createShadeView(Context context) {
        ImageView view = new ImageView(context);
        view.setVisibility(INVISIBLE);
        view.setBackgroundResource(R.mipmap.study_title_bar_bg);
        // As tall as the maximum pull. It stays invisible until setShadeVisible(true).
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(MAX_PULL_DP));
        view.setLayoutParams(params);
        return view;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // Runs on every size change, so contentView is unset before the first layout.
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (!(childAt instanceof ImageView)) {
                contentView = childAt;
                break;
            }
        }
    }

    /**
     * 创建花朵图片
     */
    private ImageView createFlowerView(Context context, int resId) {
        ImageView view = new ImageView(context);
        view.setBackgroundResource(resId);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dpToPx(FLOWER_SIZE_DP), dpToPx(FLOWER_SIZE_DP));
        view.setLayoutParams(params);
        // Both flower images start at the same spot, FLOWER_TOP_DP below the top and centred
        // horizontally.
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = dpToPx(FLOWER_TOP_DP);
        params.leftMargin = dpToPx(FLOWER_LEFT_DP);
        return view;
    }

    /**
     * 创建加载进度图片
     */
    private ImageView createLoadingView(Context context) {
        ImageView view = new ImageView(context);
        view.setBackgroundResource(R.mipmap.loading_img);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dpToPx(LOADING_WIDTH_DP), dpToPx((LOADING_HEIGHT_DP)));
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = dpToPx(LOADING_TOP_DP);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Taken again in onInterceptTouchEvent, because an intercepted gesture reaches
                // this method with a move but no down.
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float endY = event.getY();
                float moveY = endY - startY;
                // Despite its name, this value is in pixels. Example at density 2: the cap is 160
                // px, so a 1000 px drag gives 200, which is cut to 160.
                float moveYDp = moveY / DRAG_RATIO;
                if (moveYDp > dpToPx(MAX_PULL_DP)) {
                    moveYDp = dpToPx(MAX_PULL_DP);
                }
                // An upward or zero drag returns false and leaves the margin unchanged.
                if (moveYDp > 0 && contentView != null) {
                    setViewLayout(moveYDp);
                } else {
                    return false;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishPull();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 完成当前的拉动事件
     */
    private void finishPull() {
        ValueAnimator valueAnimator = null;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        // Example at density 2: the maximum is 160 px, so a release at a margin of 80 px or more
        // opens fully and calls onRefresh. A release below that animates back to 0.
        if (layoutParams.topMargin >= dpToPx(MAX_PULL_DP) / 2) {
            Log.i(TAG, "[nelson] -- Open");
            flowerImage.startAnimation(rotateAnimation);
            valueAnimator = ValueAnimator.ofInt(layoutParams.topMargin, dpToPx(MAX_PULL_DP));
            boolean wasRefreshing = state == State.REFRESHING;
            state = State.REFRESHING;
            if (!wasRefreshing && refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            Log.i(TAG, "[nelson] -- Close");
            state = State.PULL_DOWN;
            flowerImage.clearAnimation();
            valueAnimator = ValueAnimator.ofInt(layoutParams.topMargin, 0);
        }
        // 当手指拿开时，自动打开或关闭
        animateLayout(valueAnimator);

    }

    /**
     * 当手指拿开时，自动打开或关闭
     */
    private void animateLayout(ValueAnimator valueAnimator) {
        // 200 ms run in which each animated integer is applied through setViewLayout.
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt produces Integer values, and going through the string turns them into the
                // float that setViewLayout takes.
                Float values = Float.valueOf(animation.getAnimatedValue().toString());
                setViewLayout(values);
            }
        });
        valueAnimator.start();
    }

    private void setViewLayout(float values) {
        // Negative values are ignored, so the content never moves above its normal position.
        if (values >= 0) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            lp.topMargin = (int) values;
            contentView.requestLayout();
            // 控制loading 的位置
            if (values >= triggerOffset) {
                FrameLayout.LayoutParams params = (LayoutParams) lightImage.getLayoutParams();
                // Mirrors the content around triggerOffset, so the flower rises as the content
                // drops. Example at density 2: triggerOffset is 98, and a margin of 140 puts the
                // flower at 56.
                params.topMargin = (int) (triggerOffset * 2 - values);
                lightImage.setLayoutParams(params);
                // The flower receives the glow's params object, so from then on both views share
                // one instance and always move together.
                flowerImage.setLayoutParams(params);
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void stopRefreshing() {
        if (state == State.REFRESHING) {
            // Always animates from the full pull height, whatever the current margin is.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(dpToPx(MAX_PULL_DP), 0);
            animateLayout(valueAnimator);
            state = State.PULL_DOWN;
            flowerImage.clearAnimation();
        }
    }

    private int dpToPx(float dp) {
        return DensityUtils.dpToPx(getContext(), dp);
    }

    private int dpToPxAlt(float dp) {
        return DensityUtils.convertDimension(getContext(), dp);
    }

    enum State {
        PULL_DOWN,
        REFRESHING
    }

    float downX;
    float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY() - downY;
                float moveX = event.getX() - downX;
                // Takes the gesture only for a downward move larger than the sideways change, and
                // only when the app bar is EXPANDED. In every other case the children keep the
                // events.
                if (moveY > 0 && moveY > Math.abs(moveX)) {
                    if (appBarState != null && appBarState == AppBarStateChangeListener.State.EXPANDED) {
                        return true;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setState(AppBarStateChangeListener.State state) {
        // Only this value lets onInterceptTouchEvent take the gesture. While it is null, no drag
        // is ever intercepted.
        appBarState = state;
    }

    public void setShadeVisible(boolean isVisible) {
        // INVISIBLE keeps the view in the layout while it is hidden.
        shadeView.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    public interface OnRefreshListener {
        public void onRefresh();
    }
}
