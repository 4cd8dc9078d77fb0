/*
 * Watches playback for stalls by sampling the view's position on a pool thread at a fixed
 * interval. Each sample is posted to the view, where the position is passed to the
 * CheckBufferListener. An unchanged position is turned into MEDIA_INFO_BUFFERING_START and a
 * changed one into MEDIA_INFO_BUFFERING_END. The synchronized onInfo drops a repeat of the last
 * buffering or render-start code before it reaches the OnInfoListener. startCheckBuffer and
 * cancelCheckBuffer own the polling task and the debounce state, and the listener, view and player
 * come from the constructor.
 */
package com.zalnotix.base.generalness.video.buffer;

import android.media.MediaPlayer;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.ThreadPools;
import com.zalnotix.base.generalness.video.PlayerErrors;
import com.zalnotix.base.generalness.video.XMVideoView;
import com.zalnotix.base.http.request.util.HttpUtils;

import java.util.concurrent.Future;

/**
 * 监听播放器缓冲方案：
 * 1. 需要 startCheckBuffer 方法调用后 才会开始监听缓冲
 * 2. 监听逻辑：每隔 checkBufferDuration 检查一次播放进度，如果进度有更新，那么缓冲消息就是 702，如果进度没有更新，那么缓冲消息就是 701，同时 701 与 702 消息有防抖动保护机制
 * 3. 需要调用 cancelCheckBuffer 方法来停止缓冲监听，否则轮询线程会一直占用资源
 */
public class BufferMonitor {
    private static final String TAG = "XMVideoView_CheckBufferMonitor";

    /**
     * 轮询播放进度的任务
     */
    private Future<?> pendingTask;
    /**
     * 播放器 info 回调
     */
    private MediaPlayer.OnInfoListener onInfoListener;
    /**
     * 检查播放进度的时间间隔
     */
    private volatile long checkBufferDuration;
    /**
     * 向宿主回调播放进度
     */
    private CheckBufferListener checkBufferListener;
    /**
     * 播放器视图（用于读取进度以及 post 回调）
     */
    private XMVideoView videoView;
    /**
     * 播放器（作为 info 回调中的 MediaPlayer 参数）
     */
    private MediaPlayer mediaPlayer;
    /**
     * 控制轮询是否上报进度
     */
    private volatile boolean running;
    /**
     * 上次的 infoCode 用于做防抖动
     */
    private volatile int lastInfoCode;

    public BufferMonitor(XMVideoView videoView, MediaPlayer mediaPlayer, long checkBufferDuration, CheckBufferListener checkBufferListener, MediaPlayer.OnInfoListener onInfoListener) {
        this.videoView = videoView;
        this.mediaPlayer = mediaPlayer;
        // Only 0 is replaced, so 0 becomes 200. A negative value is kept and makes isConfigured
        // return false, so polling never starts.
        this.checkBufferDuration = checkBufferDuration == 0 ? 200 : checkBufferDuration;
        this.checkBufferListener = checkBufferListener;
        this.onInfoListener = onInfoListener;
    }

    /**
     * 开始运行缓冲监听
     */
    public synchronized void startCheckBuffer() {
        // Cancels any earlier poller first, so a second start never leaves two poll loops posting
        // positions for the same view.
        cancelCheckBuffer();
        if (isConfigured()) {
            Logger.info(TAG, "---------startCheckBuffer-----------");
            // Resets the debounce state, so the first buffering code after a restart is always
            // dispatched, even if it equals the code before the restart.
            lastInfoCode = 0;
            running = true;
            // The poller gets the interval as it is now; changing checkBufferDuration later does
            // not affect a loop that is already running.
            pendingTask = ThreadPools.submit(new BufferPoller(checkBufferDuration));
        } else {
            Logger.info(TAG, "---------CheckBuffer is not init, can't start-----------");
        }
    }

    /**
     * 取消缓冲监听
     */
    public synchronized void cancelCheckBuffer() {
        if (pendingTask != null) {
            Logger.info(TAG, "---------cancelCheckBuffer-----------");
            pendingTask.cancel(true);
            pendingTask = null;
        }
        // If the listener last saw a buffering start, a matching end is sent before state is
        // cleared, so the listener is not left in the buffering state with no end to follow.
        if (lastInfoCode == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END);
        }
        lastInfoCode = 0;
        running = false;
    }

    /**
     * @param running 设置监听是否运行
     *                设置为 false 时暂停上报，但不取消轮询线程
     */
    public synchronized void setRunning(boolean running) {
        // The poll loop keeps sleeping and skips samples while this is false. The position it last
        // read is kept, so the first sample after a resume is compared with the sample taken
        // before the pause.
        this.running = running;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    private boolean isConfigured() {
        Logger.info(TAG, "mCheckBufferDuration = " + checkBufferDuration + " mCheckBufferListener = " + checkBufferListener + " mOnInfoListener = " + onInfoListener);
        // A positive interval and at least one of the two listeners are needed; with neither
        // listener a poll would have no one to report to.
        return checkBufferDuration > 0 && (checkBufferListener != null || onInfoListener != null);
    }

    public synchronized void onInfo(int code) {
        boolean bufferStatus = code == MediaPlayer.MEDIA_INFO_BUFFERING_START
                || code == MediaPlayer.MEDIA_INFO_BUFFERING_END;
        // Only buffering start, buffering end and video rendering start are debounced, and all
        // three share one lastInfoCode. For example 701, 701, 702 dispatches 701 and 702, while
        // any other code is always dispatched.
        if (bufferStatus || code == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) { // 防抖动
            Logger.info(TAG, "checkBufferListener.onInfo before infoCode =  " + code + " lastInfo = " + lastInfoCode);
            if (lastInfoCode == code)
                return;
            lastInfoCode = code;
            Logger.info(TAG, "checkBufferListener.onInfo after : " + code);
        }
        dispatchInfo(code);
    }

    public interface CheckBufferListener {
        /**
         * 缓冲回调接口
         *
         * @param currentPosition 当前播放进度 time
         */
        void onPosition(int currentPosition);
    }

    // -------------------------------------------------< private method >--------------------------------------------------

    private void dispatchInfo(int infoCode) {
        InfoRunnable infoRunnable = new InfoRunnable();
        infoRunnable.infoCode = infoCode;
        // Listener calls run inline on the main thread and are otherwise posted to the view, so
        // the OnInfoListener is always called on the view's thread.
        if (HttpUtils.isMainThread()) {
            infoRunnable.run();
        } else {
            videoView.post(infoRunnable);
        }
    }

    class InfoRunnable implements Runnable {
        int infoCode;

        @Override
        public void run() {
            // Always passes 0 as the extra argument, and reads onInfoListener when the runnable
            // runs, so a listener replaced through setOnInfoListener in between receives the call.
            if (onInfoListener != null)
                onInfoListener.onInfo(mediaPlayer, infoCode, 0);
        }
    }

    class BufferPoller implements Runnable {
        private final long checkInterval;

        public BufferPoller(long checkInterval) {
            this.checkInterval = checkInterval;
        }

        @Override
        public void run() {
            // Both positions start at 0, so a first sample of 0 (nothing played yet) compares
            // equal and reports a buffering start.
            int currPosition = 0, lastPosition = 0;
            // The loop sleeps before each sample and ends only when sleepIgnoringInterrupt returns
            // true or the view field is null.
            while (!PlayerErrors.sleepIgnoringInterrupt(checkInterval)) {
                if (!running)
                    continue;
                if (videoView == null)
                    return;
                currPosition = videoView.getCurrentPosition();
                // Comparison and reporting happen in the posted runnable on the view's thread, so
                // the listener and onInfo are never called from the pool thread. Each sample gets
                // its own PositionReporter, so samples still waiting to run do not overwrite one
                // another.
                videoView.post(new PositionReporter().prepare(currPosition, lastPosition));
                lastPosition = currPosition;
            }
        }

        class PositionReporter implements Runnable {
            int position, lastPosition;

            @Override
            public void run() {
                // A negative position is skipped completely, so neither onPosition nor a buffering
                // code is sent for it.
                if (position < 0) return;
                Logger.debug(TAG, "currPosition : " + position
                        + " lastPosition : " + lastPosition);
                if (checkBufferListener != null) {
                    Logger.info(TAG, "checkBufferListener.currPosition : " + position);
                    checkBufferListener.onPosition(position);
                }
                // Equal samples one interval apart mean playback did not advance. For example 5000
                // then 5000 gives 701, and 5000 then 5200 gives 702; the debounce in onInfo then
                // drops repeats.
                BufferMonitor.this.onInfo(lastPosition == position ?
                        MediaPlayer.MEDIA_INFO_BUFFERING_START : MediaPlayer.MEDIA_INFO_BUFFERING_END);
            }

            PositionReporter prepare(int position, int lastPosition) {
                this.position = position;
                this.lastPosition = lastPosition;
                return this;
            }
        }
    }

}
