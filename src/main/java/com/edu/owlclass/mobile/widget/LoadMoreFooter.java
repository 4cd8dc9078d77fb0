/*
 * Draws the footer for a pull-up "load more" gesture and changes its arrow, spinner, title and
 * "last updated" text as a pull-to-refresh frame reports each stage. The frame calls the callbacks
 * in a cycle: prepare shows the arrow and starts a one-second ticker, position changes flip the
 * arrow when the threshold is crossed, begin swaps the arrow for the spinner, complete stores a
 * timestamp, and reset hides everything. A stored completion time, kept in shared preferences
 * under a key the caller sets, is turned into a relative "last update" string. The field
 * showUpdateTime and that key decide whether the time line is visible at all.
 */
package com.edu.owlclass.mobile.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.utils.LogUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LoadMoreFooter extends FrameLayout implements PtrUIHandler {
    /**
     * Name of the shared-preferences file where each key's last completion time is stored in
     * milliseconds.
     */
    private static final String PREFS_NAME = "cube_ptr_classic_last_update";

    /**
     * Used only when the last update is more than 24 hours old, to show an absolute time instead
     * of a relative one.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    protected TextView titleView;
    protected RotateAnimation rotateUpAnim;
    protected RotateAnimation rotateDownAnim;
    private LastUpdateTicker ticker = new LastUpdateTicker();
    private String lastUpdateKey;
    private boolean showUpdateTime;
    private static final String TAG = "PtrFooter";

    private View rotateView;
    private View progressBar;
    private int rotateAniTime = 150;
    /**
     * -1 means the time is not known yet; getLastUpdateTime then loads it from preferences on
     * first use.
     */
    private long lastUpdateMillis = -1;
    private TextView lastUpdateView;

    public LoadMoreFooter(Context context) {
        super(context);
        init(null);
    }

    public LoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LoadMoreFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Reads attribute index 0 of the PtrClassicHeader styleable as the arrow rotation time,
     * keeping 150 ms if it is absent. The animations are built after that read so they get the
     * right duration. The layout is inflated directly into this view, and the arrow and spinner
     * start hidden.
     */
    protected void init(AttributeSet attrs) {
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.PtrClassicHeader, 0, 0);
        if (arr != null) {
            rotateAniTime = arr.getInt(0, rotateAniTime);
            arr.recycle();
        }
        initAnimations();

        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_load_more, this);
        rotateView = header.findViewById(R.id.ptr_classic_header_rotate_view);
        titleView = (TextView) header.findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        lastUpdateView = (TextView) header.findViewById(R.id.ptr_classic_header_rotate_view_header_last_update);
        progressBar = header.findViewById(R.id.ptr_classic_header_rotate_view_progressbar);
        hideProgress();
    }

    /**
     * Stops the ticker so that no update callback stays posted once the view has left the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ticker != null) {
            ticker.stop();
        }
    }

    /**
     * Zero and unchanged values are ignored. Otherwise the animations are rebuilt, because a
     * RotateAnimation keeps the duration it was given when it was built.
     */
    public void setRotateAniTime(int time) {
        if (time == rotateAniTime || time == 0) return;

        rotateAniTime = time;
        initAnimations();
    }

    /**
     * An empty key is ignored, so an earlier key stays in effect.
     */
    public void setLastUpdateTimeKey(String str) {
        if (TextUtils.isEmpty(str)) return;

        lastUpdateKey = str;
    }

    /**
     * The key is the object's class name plus "footer", so every instance of the same class shares
     * one stored time, for example "com.x.Foo" becomes "com.x.Foofooter".
     */
    public void setLastUpdateTimeRelateObject(Object obj) {
        setLastUpdateTimeKey(obj.getClass().getName() + "footer");
    }

    /**
     * The up animation turns the arrow from 0 to -180 degrees around its centre and the down
     * animation turns it back. setFillAfter keeps the final angle, so the arrow stays flipped
     * after the animation ends.
     */
    protected void initAnimations() {
        float from0 = 0f;
        float to180 = -180f;
        rotateUpAnim = new RotateAnimation(from0, to180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnim.setInterpolator(new LinearInterpolator());
        rotateUpAnim.setDuration(rotateAniTime);
        rotateUpAnim.setFillAfter(true);

        rotateDownAnim = new RotateAnimation(to180, from0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnim.setInterpolator(new LinearInterpolator());
        rotateDownAnim.setDuration(rotateAniTime);
        rotateDownAnim.setFillAfter(true);
    }

    private void hideProgress() {
        hideArrow();
        progressBar.setVisibility(INVISIBLE);
    }

    private void hideArrow() {
        rotateView.clearAnimation();
        rotateView.setVisibility(INVISIBLE);
    }

    /**
     * Returns the footer to idle with arrow and spinner hidden, and re-enables the time line.
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        LogUtils.logInfo(TAG, "onUIReset");
        hideProgress();
        showUpdateTime = true;
        updateLastUpdateText();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        LogUtils.logInfo(TAG, "onUIRefreshPrepare");
        showUpdateTime = true;
        updateLastUpdateText();
        ticker.start();
        progressBar.setVisibility(INVISIBLE);
        rotateView.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        // The boolean from frame.isPullToRefresh() picks between the two pull-up texts; showPullUpHint makes the
        // same choice.
        if (frame.isPullToRefresh()) {
            titleView.setText(getResources().getString(R.string.cube_ptr_pull_up_to_load));
        } else {
            titleView.setText(getResources().getString(R.string.cube_ptr_pull_up));
        }
    }

    /**
     * Setting showUpdateTime to false before updateLastUpdateText hides the time line while
     * loading. The ticker is then stopped so that it cannot show the time line again.
     */
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        LogUtils.logInfo(TAG, "onUIRefreshBegin");
        showUpdateTime = false;
        hideArrow();
        progressBar.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        titleView.setText(R.string.cube_ptr_loading);
        updateLastUpdateText();
        ticker.stop();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        onUIRefreshComplete(frame, false);
    }

    /**
     * The one-argument override always passes false, so the "load complete" title is shown. With
     * true, only the timestamp is saved and the views are left as they are.
     */
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isSuccess) {
        LogUtils.logInfo(TAG, "onUIRefreshComplete");
        // Stores the completion time under the key, for the last-update text.
        if (!TextUtils.isEmpty(lastUpdateKey)) {
            lastUpdateMillis = new Date().getTime();
            getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(lastUpdateKey, lastUpdateMillis).apply();
        }
        if (isSuccess) {
            return;
        }
        hideArrow();
        progressBar.setVisibility(INVISIBLE);
        titleView.setVisibility(VISIBLE);
        titleView.setText(getResources().getString(R.string.cube_ptr_load_complete));
    }

    /**
     * The time line is hidden when there is no key, when showUpdateTime is false, or when no text
     * can be built, such as a time that is unknown or less than one second old.
     */
    private void updateLastUpdateText() {
        if (TextUtils.isEmpty(lastUpdateKey) || !showUpdateTime) {
            lastUpdateView.setVisibility(View.GONE);
        } else {
            String time = getLastUpdateTime();
            if (TextUtils.isEmpty(time)) {
                lastUpdateView.setVisibility(View.GONE);
            } else {
                lastUpdateView.setVisibility(View.VISIBLE);
                lastUpdateView.setText(time);
            }
        }
    }

    /**
     * Builds the text from the elapsed time. For example, 90,000 ms gives 90 s, then 1 minute,
     * which gives the minutes text. Minutes stay in use up to exactly 60 and hours start at 61
     * minutes. Hours stay in use up to 24, and from 25 hours on the formatted date is shown. A
     * negative difference, which happens when the clock is set back, gives null.
     */
    private String getLastUpdateTime() {
        if (lastUpdateMillis == -1 && !TextUtils.isEmpty(lastUpdateKey)) {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            lastUpdateMillis = sharedPreferences.getLong(lastUpdateKey, -1);
        }
        if (lastUpdateMillis == -1) return null;

        long diffTime = new Date().getTime() - lastUpdateMillis;
        int seconds = (int) (diffTime / 1000);
        if (diffTime < 0) return null;

        if (seconds <= 0) return null;

        StringBuilder sb = new StringBuilder();
        sb.append(getContext().getString(R.string.cube_ptr_last_update));

        if (seconds < 60) {
            sb.append(seconds + getContext().getString(R.string.cube_ptr_seconds_ago));
        } else {
            int minutes = (seconds / 60);
            if (minutes > 60) {
                int hours = minutes / 60;
                if (hours > 24) {
                    Date date = new Date(lastUpdateMillis);
                    sb.append(dateFormat.format(date));
                } else {
                    sb.append(hours + getContext().getString(R.string.cube_ptr_hours_ago));
                }
            } else {
                sb.append(minutes + getContext().getString(R.string.cube_ptr_minutes_ago));
            }
        }
        return sb.toString();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The arrow flips only when the position crosses loadMoreHeight between two events. For
        // example, with an offset of 100, a move from 105 to 95 takes the first branch and a move
        // from 95 to 105 takes the second.
        final int loadMoreHeight = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // status 2: pulling, refresh not started yet
        if (currentPos < loadMoreHeight && lastPos >= loadMoreHeight) {
            if (isUnderTouch && status == 2) {
                showPullUpHint(frame);
                if (rotateView != null) {
                    rotateView.clearAnimation();
                    rotateView.startAnimation(rotateDownAnim);
                }
            }
        } else if (currentPos > loadMoreHeight && lastPos <= loadMoreHeight) {
            if (isUnderTouch && status == 2) {
                showReleaseHint(frame);
                if (rotateView != null) {
                    rotateView.clearAnimation();
                    rotateView.startAnimation(rotateUpAnim);
                }
            }
        }
    }

    private void showReleaseHint(PtrFrameLayout frame) {
        // The release text is set only when frame.isPullToRefresh() is false.
        if (!frame.isPullToRefresh()) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(R.string.cube_ptr_release_to_load);
        }
    }

    private void showPullUpHint(PtrFrameLayout frame) {
        titleView.setVisibility(VISIBLE);
        if (frame.isPullToRefresh()) {
            titleView.setText(getResources().getString(R.string.cube_ptr_pull_up_to_load));
        } else {
            titleView.setText(getResources().getString(R.string.cube_ptr_pull_up));
        }
    }


    /**
     * Redraws the time line once a second while running, so the relative text keeps counting.
     * postDelayed and removeCallbacks belong to the footer view.
     */
    private class LastUpdateTicker implements Runnable {
        private boolean running = false;

        /**
         * Does nothing without a key, because the time line would stay hidden. Otherwise it runs
         * once right away, and that run schedules the next one.
         */
        private void start() {
            if (TextUtils.isEmpty(lastUpdateKey)) {
                return;
            }
            running = true;
            run();
        }

        /**
         * Clearing running alone would still let one posted run fire, so the pending callback is
         * also removed.
         */
        private void stop() {
            running = false;
            removeCallbacks(this);
        }


        @Override
        public void run() {
            updateLastUpdateText();
            if (running) {
                postDelayed(this, 1000);
            }
        }
    }
}
