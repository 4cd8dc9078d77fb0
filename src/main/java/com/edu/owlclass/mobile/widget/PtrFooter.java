/*
 * Shows the footer of a pull-to-refresh frame. The frame calls the PtrUIHandler callbacks, and
 * each callback switches which inflated views are visible (rotating arrow, progress bar, title,
 * last-update line) and sets the title text. Crossing the refresh offset while touching flips the
 * arrow with a 180-degree rotation. A last-update line, stored at each completed load and read
 * from SharedPreferences under lastUpdateKey, is refreshed every second by UpdateTimeTask from
 * refresh prepare until refresh begin or detach. With no key set, no time is shown and the task
 * never starts.
 */
package com.edu.owlclass.mobile.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.utils.LogUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PtrFooter extends FrameLayout implements PtrUIHandler {
    private static final String LAST_UPDATE_PREFS = "cube_ptr_classic_last_update";
    private static final String TAG = "PtrFooter";
    /**
     * Shared by all instances; used for the absolute time once the last update is more than 24
     * hours old.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    protected RotateAnimation rotateUpAnim;
    protected RotateAnimation rotateDownAnim;
    protected TextView titleView;
    private View rotateView;
    private View progressBar;
    private TextView lastUpdateView;
    private String lastUpdateKey;
    /**
     * Duration in milliseconds of both arrow rotations. It is 150 unless the styled attribute or
     * setRotateAniTime supplies another value.
     */
    private int rotateAniTime = 150;
    private boolean showUpdateTime;
    /**
     * Cached last-update time in epoch milliseconds. -1 means not loaded, and getLastUpdateTime
     * reads preferences only while it is still -1.
     */
    private long lastUpdateMillis = -1L;
    private UpdateTimeTask updateTask = new UpdateTimeTask();

    public PtrFooter(Context context) {
        super(context);
        init(null);
    }

    public PtrFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PtrFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    protected void init(AttributeSet attrs) {
        // Index 0 of the PtrClassicHeader styleable supplies the rotation time, and the 150 ms
        // default stays when it is absent. initAnimations runs after this read so the animations
        // use the final duration.
        TypedArray arr = this.getContext().obtainStyledAttributes(attrs, R.styleable.PtrClassicHeader, 0, 0);
        if (arr != null) {
            this.rotateAniTime = arr.getInt(0, this.rotateAniTime);
            arr.recycle();
        }

        this.initAnimations();
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // Inflating with this as root attaches the layout to the footer, so the lookups below find
        // its children. hideLoading then hides them so no arrow or spinner shows before the first
        // callback.
        View header = inflater.inflate(R.layout.layout_load_more, this);
        this.rotateView = header.findViewById(R.id.ptr_classic_header_rotate_view);
        this.titleView = (TextView) header.findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        this.lastUpdateView = (TextView) header.findViewById(R.id.ptr_classic_header_rotate_view_header_last_update);
        this.progressBar = header.findViewById(R.id.ptr_classic_header_rotate_view_progressbar);
        this.hideLoading();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping removes the pending one-second callback, so the refresh loop does not keep
        // reposting after the view leaves the window.
        if (this.updateTask != null) {
            this.updateTask.stop();
        }

    }

    public void setRotateAniTime(int time) {
        // Zero and an unchanged value are ignored; otherwise both animations are rebuilt. An
        // animation already running on the arrow keeps its old duration.
        if (time != this.rotateAniTime && time != 0) {
            this.rotateAniTime = time;
            this.initAnimations();
        }

    }

    public void setLastUpdateTimeKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            this.lastUpdateKey = key;
        }

    }

    public void setLastUpdateTimeRelateObject(Object object) {
        // The key is the object's fully qualified class name plus "footer", so com.x.Foo gives
        // "com.x.Foofooter". A null object throws when getClass is called.
        this.setLastUpdateTimeKey(object.getClass().getName() + "footer");
    }

    protected void initAnimations() {
        // RELATIVE_TO_SELF measures the pivot relative to the view itself, so both rotations turn the
        // arrow about its centre. fillAfter keeps the final angle, leaving the arrow flipped until
        // the opposite animation runs.
        this.rotateUpAnim = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        this.rotateUpAnim.setInterpolator(new LinearInterpolator());
        this.rotateUpAnim.setDuration(this.rotateAniTime);
        this.rotateUpAnim.setFillAfter(true);
        this.rotateDownAnim = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        this.rotateDownAnim.setInterpolator(new LinearInterpolator());
        this.rotateDownAnim.setDuration(this.rotateAniTime);
        this.rotateDownAnim.setFillAfter(true);
    }

    private void hideLoading() {
        this.hideRotateView();
        // Visibility 4 is INVISIBLE, so hidden views still keep their space in the layout.
        this.progressBar.setVisibility(View.INVISIBLE);
    }

    private void hideRotateView() {
        // clearAnimation drops the angle held by fillAfter, so the arrow is upright the next time
        // it is shown.
        this.rotateView.clearAnimation();
        this.rotateView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        LogUtil.debug(TAG, "onUIReset");
        this.hideLoading();
        // The flag must be set before updateLastUpdateView, which hides the time line whenever
        // showUpdateTime is false.
        this.showUpdateTime = true;
        this.updateLastUpdateView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        LogUtil.debug(TAG, "onUIRefreshPrepare");
        this.showUpdateTime = true;
        this.updateLastUpdateView();
        // Starting the task runs one update at once and then one every second, but only when a key
        // is set.
        this.updateTask.start();
        this.progressBar.setVisibility(View.INVISIBLE);
        this.rotateView.setVisibility(View.VISIBLE);
        this.titleView.setVisibility(View.VISIBLE);
        // The title depends on what frame.isPullToRefresh() returns; showPullUpHint makes the same choice.
        if (frame.isPullToRefresh()) {
            this.titleView.setText(getResources().getString(R.string.cube_ptr_pull_up_to_load));
        } else {
            this.titleView.setText(getResources().getString(R.string.cube_ptr_pull_up));
        }

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        LogUtil.debug(TAG, "onUIRefreshBegin");
        // Clearing the flag makes the following updateLastUpdateView hide the time line during
        // loading, and stopping the task keeps it hidden.
        this.showUpdateTime = false;
        this.hideRotateView();
        this.progressBar.setVisibility(View.VISIBLE);
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(R.string.cube_ptr_loading);
        this.updateLastUpdateView();
        this.updateTask.stop();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean success) {
        LogUtil.debug(TAG, "onUIRefreshComplete");
        // Stores the completion time under the key, for the last-update line.
        if (!TextUtils.isEmpty(this.lastUpdateKey)) {
            this.lastUpdateMillis = new Date().getTime();
            this.getContext().getSharedPreferences(LAST_UPDATE_PREFS, Context.MODE_PRIVATE).edit().putLong(this.lastUpdateKey, this.lastUpdateMillis).apply();
        }
        // On success nothing changes here, so the loading views stay until onUIReset. Only a
        // failed completion swaps the spinner for the complete text.
        if (!success) {
            this.hideRotateView();
            this.progressBar.setVisibility(View.INVISIBLE);
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(getResources().getString(R.string.cube_ptr_load_complete));
        }

    }

    private void updateLastUpdateView() {
        // The line is hidden when no key is set, when showUpdateTime is false, or when
        // getLastUpdateTime returns null.
        if (!TextUtils.isEmpty(this.lastUpdateKey) && this.showUpdateTime) {
            String time = this.getLastUpdateTime();
            if (TextUtils.isEmpty(time)) {
                this.lastUpdateView.setVisibility(View.GONE);
            } else {
                this.lastUpdateView.setVisibility(View.VISIBLE);
                this.lastUpdateView.setText(time);
            }
        } else {
            this.lastUpdateView.setVisibility(View.GONE);
        }

    }

    /**
     * Returns null when nothing is stored or less than one second has passed. By elapsed time: 45
     * s shows seconds, 90 s shows 1 minute, and 3659 s still shows 60 minutes because the hour
     * branch needs more than 60 minutes. 3660 s shows 1 hour, 24 hours shows 24 hours, and 25
     * hours shows the stored time through DATE_FORMAT.
     */
    private String getLastUpdateTime() {
        String desc = null;
        // A missing key leaves -1, so the next call reads preferences again.
        if (this.lastUpdateMillis == -1L && !TextUtils.isEmpty(this.lastUpdateKey)) {
            SharedPreferences sharedPrefs = this.getContext().getSharedPreferences(LAST_UPDATE_PREFS, Context.MODE_PRIVATE);
            this.lastUpdateMillis = sharedPrefs.getLong(this.lastUpdateKey, -1L);
        }

        if (this.lastUpdateMillis != -1L) {
            long diffTime = (new Date()).getTime() - this.lastUpdateMillis;
            int seconds = (int) (diffTime / 1000L);
            // A clock set back before the stored time gives a negative difference and also returns
            // null.
            if (diffTime < 0L || seconds <= 0) {
                return desc;
            }

            StringBuilder sb = new StringBuilder();
            sb.append(this.getContext().getString(R.string.cube_ptr_last_update));
            if (seconds < 60) {
                sb.append(seconds + this.getContext().getString(R.string.cube_ptr_seconds_ago));
            } else {
                int minutes = seconds / 60;
                if (minutes > 60) {
                    int hours = minutes / 60;
                    if (hours > 24) {
                        Date date = new Date(this.lastUpdateMillis);
                        sb.append(DATE_FORMAT.format(date));
                    } else {
                        sb.append(hours + this.getContext().getString(R.string.cube_ptr_hours_ago));
                    }
                } else {
                    sb.append(minutes + this.getContext().getString(R.string.cube_ptr_minutes_ago));
                }
            }

            desc = sb.toString();
        }

        return desc;
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The arrow reacts only when the position crosses offsetToRefresh between lastPos and
        // currentPos, while isUnderTouch is true and status equals 2.
        int offsetToRefresh = frame.getOffsetToRefresh();
        int currentPos = ptrIndicator.getCurrentPosY();
        int lastPos = ptrIndicator.getLastPosY();
        // Dropping below the offset from at or above it turns the arrow back and restores the pull
        // hint.
        if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {
            if (isUnderTouch && status == 2) {
                this.showPullUpHint(frame);
                if (this.rotateView != null) {
                    this.rotateView.clearAnimation();
                    this.rotateView.startAnimation(this.rotateDownAnim);
                }
            }
        } else if (currentPos > offsetToRefresh && lastPos <= offsetToRefresh && isUnderTouch && status == 2) {
            this.showReleaseHint(frame);
            if (this.rotateView != null) {
                this.rotateView.clearAnimation();
                this.rotateView.startAnimation(this.rotateUpAnim);
            }
        }

    }

    private void showReleaseHint(PtrFrameLayout frame) {
        // When frame.isPullToRefresh() returns true the title is left unchanged.
        if (!frame.isPullToRefresh()) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(R.string.cube_ptr_release_to_load);
        }

    }

    private void showPullUpHint(PtrFrameLayout frame) {
        this.titleView.setVisibility(View.VISIBLE);
        if (frame.isPullToRefresh()) {
            this.titleView.setText(getResources().getString(R.string.cube_ptr_pull_up_to_load));
        } else {
            this.titleView.setText(getResources().getString(R.string.cube_ptr_pull_up));
        }

    }

    private class UpdateTimeTask implements Runnable {
        private boolean running = false;

        /**
         * Without a key there is nothing to show, so the loop is not started.
         */
        private void start() {
            if (!TextUtils.isEmpty(PtrFooter.this.lastUpdateKey)) {
                this.running = true;
                this.run();
            }

        }

        private void stop() {
            this.running = false;
            PtrFooter.this.removeCallbacks(this);
        }

        /**
         * Each run refreshes the text and reposts itself one second later while running. stop
         * clears the flag and removes any pending post, which ends the chain.
         */
        public void run() {
            PtrFooter.this.updateLastUpdateView();
            if (this.running) {
                PtrFooter.this.postDelayed(this, 1000L);
            }
        }
    }
}
