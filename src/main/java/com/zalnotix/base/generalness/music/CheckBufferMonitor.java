/*
 * Detects playback stalls by polling a MusicPlayer's position on a pool task and treating a
 * position unchanged between polls as buffering. Each poll queues a reporter that passes the
 * position to the BufferListener and feeds a buffering start or end code into onInfo, which drops
 * repeats and forwards codes to the OnInfoListener. startCheckBuffer restarts polling, and
 * cancelCheckBuffer stops it and closes any open buffering state.
 */
package com.zalnotix.base.generalness.music;

import android.media.MediaPlayer;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.ThreadPools;
import com.zalnotix.base.generalness.video.PlayerErrors;
import com.zalnotix.base.http.request.util.HttpUtils;

import java.util.concurrent.Future;

public class CheckBufferMonitor {
    private static final String TAG = "XMMusicPlayer_CheckBufferMonitor";

    private MusicPlayer positionProvider;
    private MediaPlayer mediaPlayer;
    private BufferListener bufferListener;
    private MediaPlayer.OnInfoListener infoListener;

    private volatile long checkBufferDuration;
    private volatile boolean checking;
    private volatile int lastInfoCode;
    private Future<?> checkTask;

    public CheckBufferMonitor(MusicPlayer player, MediaPlayer mediaPlayer, long checkDuration, BufferListener listener, MediaPlayer.OnInfoListener infoListener) {
        this.positionProvider = player;
        this.mediaPlayer = mediaPlayer;
        // Zero falls back to 200; a negative value is kept and later makes canStartCheck refuse to
        // start.
        checkBufferDuration = checkDuration == 0 ? 200 : checkDuration;
        bufferListener = listener;
        this.infoListener = infoListener;
    }

    public synchronized void startCheckBuffer() {
        // Cancels the previous poller and ends any open buffering state before a new session
        // starts.
        cancelCheckBuffer();
        if (canStartCheck()) {
            Logger.i(TAG, "---------startCheckBuffer-----------");
            // Reset so that the first buffering code of the new session passes onInfo's duplicate
            // check.
            lastInfoCode = 0;
            checking = true;
            checkTask = ThreadPools.submit(new BufferPoller(checkBufferDuration));
        } else {
            Logger.i(TAG, "---------CheckBuffer is not init, can't start-----------");
        }
    }

    public synchronized void cancelCheckBuffer() {
        if (checkTask != null) {
            Logger.i(TAG, "---------cancelCheckBuffer-----------");
            checkTask.cancel(true);
            checkTask = null;
        }
        if (lastInfoCode == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // close an open buffering state before stopping
            onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END);
        }
        lastInfoCode = 0;
        checking = false;
    }

    private boolean canStartCheck() {
        Logger.i(TAG, "mCheckBufferDuration = " + checkBufferDuration + " mCheckBufferListener = " + bufferListener + " mOnInfoListener = " + infoListener);
        // Starting needs a positive interval and at least one listener to report to.
        return checkBufferDuration > 0 && (bufferListener != null || infoListener != null);
    }

    /**
     * Pauses or resumes reporting without stopping the task; the poller keeps sleeping but skips
     * the rest of each pass.
     */
    public synchronized void setChecking(boolean checking) {
        this.checking = checking;
    }

    /**
     * A replaced listener also applies to notifications already queued, because InfoNotifier reads
     * this field when it runs.
     */
    public void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
        infoListener = onInfoListener;
    }

    class BufferPoller implements Runnable {
        private final long duration;

        public BufferPoller(long duration) {
            this.duration = duration;
        }

        @Override
        public void run() {
            int currPosition;
            // Because this starts at 0, a player still at position 0 on the first poll is reported
            // as buffering.
            int lastPosition = 0;
            while (!PlayerErrors.sleepIgnoringInterrupt(duration)) {
                // The sleep sits in the loop condition, so a paused monitor still waits on each
                // pass instead of spinning.
                if (!checking) continue;
                if (positionProvider == null) {
                    break;
                }
                currPosition = positionProvider.getCurrentPosition();
                // Each poll gets its own reporter, so a queued report keeps its own fields.
                ThreadPools.execute(new PositionReporter().update(currPosition, lastPosition));
                // Advances only on checked polls, so after a pause the first comparison uses the
                // position from before the pause.
                lastPosition = currPosition;
            }
        }

        class PositionReporter implements Runnable {
            int position;
            int lastPosition;

            @Override
            public void run() {
                // Negative positions are dropped: no listener callback and no buffering code.
                if (position < 0) return;
                Logger.d(TAG, "currPosition : " + position + " lastPosition : " + lastPosition);
                if (bufferListener != null) {
                    Logger.i(TAG, "checkBufferListener.currPosition : " + position);
                    bufferListener.onPositionChanged(position);
                }
                // an unchanged position is reported as buffering
                onInfo((lastPosition == position) ? MediaPlayer.MEDIA_INFO_BUFFERING_START
                        : MediaPlayer.MEDIA_INFO_BUFFERING_END);
            }

            PositionReporter update(int currPos, int lastPos) {
                position = currPos;
                lastPosition = lastPos;
                return this;
            }
        }
    }

    private void notifyInfo(int infoCode) {
        // Each call gets its own notifier, so a queued run sends the code set here.
        InfoNotifier infoNotifier = new InfoNotifier();
        infoNotifier.infoCode = infoCode;

        // On the main thread the listener runs inline, still inside the lock that onInfo holds.
        if (HttpUtils.isMainThread()) {
            infoNotifier.run();
        } else {
            ThreadPools.execute(infoNotifier);
        }
    }

    class InfoNotifier implements Runnable {
        int infoCode;

        @Override
        public void run() {
            if (infoListener != null) {
                infoListener.onInfo(mediaPlayer, infoCode, 0);
            }
        }
    }

    public interface BufferListener {
        void onPositionChanged(int currPosition);
    }

    /**
     * Only buffering start, buffering end and rendering start are checked against lastInfoCode;
     * any other code is forwarded every time. For example, END followed by END sends one
     * notification, but START, END, START sends three.
     */
    public synchronized void onInfo(int infoCode) {
        if ((infoCode == MediaPlayer.MEDIA_INFO_BUFFERING_END || infoCode == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START)
                || (infoCode == MediaPlayer.MEDIA_INFO_BUFFERING_START)) {
            Logger.i(TAG, "checkBufferListener.onInfo before infoCode =  " + infoCode + " lastInfo = " + lastInfoCode);
            if (lastInfoCode == infoCode) return;
            lastInfoCode = infoCode;

            Logger.i(TAG, "checkBufferListener.onInfo after : " + infoCode);
        }
        notifyInfo(infoCode);
    }
}
