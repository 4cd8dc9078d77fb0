/*
 * Plays audio through one Android MediaPlayer and runs every control command as a task on an
 * ExecutorService. The player's callbacks come back on this object. Two shared fields drive the
 * flow: currentState records what the player has reached, and targetState records what the caller
 * last asked for. A source moves through setDataSource, then SetSourceTask, then openVideo, then
 * OpenVideoTask, then prepareAsync, and finally onPrepared. onPrepared replays any pending seek
 * and starts playback if targetState asks for it. Errors go through onError, which reports an
 * event and forwards to the caller's listener. An optional CheckBufferMonitor is started, paused
 * and toggled alongside the state changes.
 */
package com.zalnotix.base.generalness.music;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.LogUtils;
import com.lordara.base.util.ThreadPools;
import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.base.reporter.ReporterVersion;
import com.zalnotix.base.reporter.UDPEvent;
import com.zalnotix.base.generalness.video.PlayerErrors;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class MusicPlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {

    private static final String TAG = "XMMusicPlayer";

    private MediaPlayer.OnCompletionListener completionListener;

    private MediaPlayer.OnPreparedListener preparedListener;

    private MediaPlayer.OnInfoListener infoListener;

    private MediaPlayer.OnErrorListener errorListener;

    private MediaPlayer.OnSeekCompleteListener seekCompleteListener;

    /**
     * Parameters of the last reported error. reportError resets it to null first, so null
     * afterwards means no event was sent.
     */
    private Map<String, Object> eventParams;


    /**
     * Last percentage from onBufferingUpdate. OpenVideoTask resets it to 0 for each new source.
     */
    private int bufferPercent;

    /**
     * Pending seek in milliseconds, kept when a seek cannot be applied yet. onPrepared replays it
     * when it is non-zero; SetSourceTask and a successful seek clear it to 0.
     */
    private int seekPosition;

    /**
     * Current source. SetSourceTask sets it and release clears it. OpenVideoTask does nothing
     * while it is null, and its error path compares against it to drop failures from a superseded
     * source.
     */
    private Uri playUri;

    private Map<String, String> headers;

    /**
     * Read on each OpenVideoTask run, so a change takes effect at the next open.
     */
    private int audioStreamType = AudioManager.STREAM_MUSIC;

    /**
     * Values of currentState and targetState; stateName turns them into log text.
     */
    public static final int STATE_ERROR = -1;

    public static final int STATE_IDLE = 0;

    public static final int STATE_PREPARING = 1;

    public static final int STATE_PREPARED = 2;

    public static final int STATE_PLAYING = 3;

    public static final int STATE_PAUSED = 4;

    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public static final int STATE_STOP = 6;

    private int currentState = STATE_IDLE;

    private int targetState = STATE_IDLE;

    private MediaPlayer mediaPlayer;

    /**
     * Null until createBufferChecker is called with a non-negative duration.
     */
    private CheckBufferMonitor bufferChecker;

    /**
     * All command tasks go here. setExecutor only affects later submissions; futures already
     * submitted stay with the old executor.
     */
    private ExecutorService executor = ThreadPools.getExecutor();

    private Context context;

    /**
     * Cached session id; 0 means it has not been fetched yet.
     */
    private int audioSessionId;

    /**
     * Each command keeps its task and the future of its latest submission, so the next call of the
     * same command can cancel the previous one with cancel(true). Except for openTask, a task is
     * built once and reused until cancelTasks clears it.
     */
    private Callable stopTask;
    private Future<?> stopFuture;

    private Callable startTask;
    private Future<?> startFuture;

    private Callable pauseTask;
    private Future<?> pauseFuture;

    private Callable openTask;
    private Future<?> openFuture;

    private Runnable releaseTask;
    private Future<?> releaseFuture;

    /**
     * One SeekTask is reused. setPosition overwrites its position, so a queued run seeks to the
     * latest requested value.
     */
    private SeekTask seekTask;
    private Future<?> seekFuture;

    private SetSourceTask setSourceTask;
    private Future<?> setSourceFuture;

    public MusicPlayer(Context context) {
        initContext(context);
    }

    private void initContext(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity passed in is
        // not held.
        this.context = context.getApplicationContext();
        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
    }

    public void setExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public void setDataSource(String playUri) {
        setDataSource(Uri.parse(playUri));
    }

    public void setDataSource(String playUri, String hdCodeplayUri) {
        setDataSource(Uri.parse(playUri), Uri.parse(hdCodeplayUri));
    }

    /**
     * 获取MusicPlayer当前状态
     */
    public int getCurrentState() {
        return currentState;
    }

    public void setDataSource(Uri playUri, Uri hdCodeplayUri) {
        setDataSource(playUri, hdCodeplayUri, null);
    }

    public void setDataSource(final Uri playUri) {
        setDataSource(playUri, null, null);
    }


    /**
     * Returns null and sends nothing when the reporter's event id is not positive. Otherwise it
     * sends a UDP event carrying seven parameters and returns the same map so the caller can log
     * it.
     */
    private static Map<String, Object> reportPlayError(String playUri,
                                                       int framework_err, int impl_err, String framework_err_msg,
                                                       String impl_err_msg, String currentState, String targetState) {
        if (EventReporter.getInstance().getEventId() <= 0) {
            LogUtils.logVerbose(TAG, "上报XMMusicPlayer播放器-播放失败事件,无法上报，事件ID为null");
            return null;
        }
        // Capacity matches the seven entries put below.
        Map<String, Object> params = new HashMap<>(7);
        params.put("多媒体资源", playUri);
        params.put("framework_err", framework_err);
        params.put("impl_err", impl_err);
        params.put("framework_err_msg", framework_err_msg);
        params.put("impl_err_msg", impl_err_msg);
        params.put("播放器当前状态", currentState);
        params.put("播放器目标状态", targetState);
        new UDPEvent(EventReporter.getInstance().getEventId())
                .addActionName("XMMusicPlayer播放器-播放失败")
                .setReporterVersion(ReporterVersion.UDP_DPLUS)
                .setAddDefaultCommon(true).addExtObj(params)
                .setOnlyUdpReport(true).report();
        return params;
    }

    public void setDataSource(Uri playUri, Map<String, String> headers) {
        setDataSource(playUri, null, headers);
    }

    public void setAudioStreamType(int streamType) {
        audioStreamType = streamType;
    }

    /**
     * Cancels the previous stop submission, then queues the shared stop task.
     */
    public void stop() {
        if (stopFuture != null) {
            stopFuture.cancel(true);
        }
        if (stopTask == null) {
            stopTask = new Callable() {
                @Override
                public Object call() throws Exception {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
                    logState("stop");
                    if (isInPlaybackState()) {
                        try {
                            // Only a playing player is stopped; a paused one stays paused.
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                                currentState = STATE_STOP;
                            }
                            // Turns buffer checking off even when the player was paused rather
                            // than playing.
                            updateBufferChecker(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Set even when the player is not ready yet, so a later onPrepared sees STOP
                    // and does not call start().
                    targetState = STATE_STOP;
                    return null;
                }
            };
        }
        stopFuture = executor.submit(stopTask);
    }

    /**
     * Unlike stop(), this tears the MediaPlayer down completely. It leaves playUri and the cached
     * tasks alone, so reopenCurrent can open the same source again.
     */
    public void stopPlayback() {
        if (releaseFuture != null) {
            releaseFuture.cancel(true);
        }
        if (releaseTask == null) {
            releaseTask = new Runnable() {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
                    logState("stopPlayback");
                    if (mediaPlayer != null) {
                        // stop, reset and release each sit in their own try, so a throw from one
                        // step does not skip the later ones or the nulling of mediaPlayer.
                        try {
                            mediaPlayer.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        currentState = STATE_STOP;
                        updateBufferChecker(false);
                        try {
                            mediaPlayer.reset();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            mediaPlayer.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mediaPlayer = null;
                        currentState = STATE_IDLE;
                        targetState = STATE_IDLE;
                    }
                }
            };
        }
        releaseFuture = executor.submit(releaseTask);
    }

    /**
     * Cancels any open still pending and builds a fresh task for this uri.
     */
    private void openVideo(Uri uri) {
        if (openFuture != null) {
            openFuture.cancel(true);
        }
        openTask = new OpenVideoTask(uri);
        openFuture = executor.submit(openTask);
    }

    /**
     * Opens a source. It reuses the existing player after stop and reset, or creates a new one
     * wired to this object, then calls setDataSource and prepareAsync.
     */
    class OpenVideoTask implements Callable {
        private Uri uri;

        OpenVideoTask(Uri uri) {
            this.uri = uri;
        }

        @Override
        public Object call() throws Exception {
            Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
            // Checks the field rather than this task's uri. A release submitted after this task
            // clears playUri, and the task then does nothing.
            if (playUri == null) {
                logState("it 's not do openVideo mPlayUri = " + uri);
                return null;
            }
            try {
                logState("openVideo");
                if (mediaPlayer == null) {
                    // With no player this only sets currentState to IDLE, and a pending
                    // targetState such as PLAYING is kept.
                    releasePlayer(false);
                    mediaPlayer = new MediaPlayer();
                    // The seek-complete listener is attached later, in onPrepared.
                    mediaPlayer.setOnPreparedListener(MusicPlayer.this);
                    mediaPlayer.setOnBufferingUpdateListener(MusicPlayer.this);
                    mediaPlayer.setOnCompletionListener(MusicPlayer.this);
                    mediaPlayer.setOnErrorListener(internalErrorListener);
                    mediaPlayer.setOnInfoListener(internalInfoListener);
                } else {
                    // A player that is still preparing or idle is only reset, not stopped.
                    if (isInPlaybackState()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.reset();
                    currentState = STATE_IDLE;
                }
                // Buffer checking stays off until onPrepared starts it again.
                pauseBufferChecker();
                mediaPlayer.setScreenOnWhilePlaying(true);
                mediaPlayer.setAudioStreamType(audioStreamType);
                bufferPercent = 0;
                mediaPlayer.setDataSource(
                        context, uri, headers);
                // Set before prepareAsync so that isInPlaybackState is false until onPrepared. In
                // between, start, pause and seek only record targetState or seekPosition.
                currentState = STATE_PREPARING;
                mediaPlayer.prepareAsync();
            } catch (Exception ex) {
                Log.w(TAG, "openVideo , Unable to open content: " + playUri, ex);
                currentState = STATE_ERROR;
                targetState = STATE_ERROR;
                ThreadPools.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only reports the failure if playUri still names this task's uri. A
                        // failure from a source that has since been replaced is dropped.
                        if (TextUtils.equals(playUri.toString(), uri.toString())) {
                            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                        }
                    }
                });
            }
            return null;
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer player) {
        if (seekCompleteListener != null) {
            seekCompleteListener.onSeekComplete(player);
        }
    }

    /**
     * Marks the player PREPARED and notifies the caller. It then attaches the seek listener,
     * applies a pending seek, starts if requested and starts buffer checking. For example,
     * seekTo(30000) before preparation stores seekPosition = 30000. Here that becomes
     * seekTo(30000) again, now in playback state, and the task clears seekPosition to 0.
     */
    @Override
    public void onPrepared(final MediaPlayer player) {
        logState("onPrepared");
        currentState = STATE_PREPARED;
        if (preparedListener != null) {
            preparedListener.onPrepared(mediaPlayer);
        }

        logState("OnSeekCompleteListener");
        player.setOnSeekCompleteListener(this);
        if (seekPosition != 0) {
            seekTo(seekPosition);
        }
        // targetState is PLAYING when start() ran while the player was still preparing.
        if (targetState == STATE_PLAYING) {
            start();
        }
        startBufferChecker();
    }

    public void setDataSource(Uri playUri, Uri hdCodeplayUri,
                              Map<String, String> headers) {
        // Cancels a set-source request that has not run yet, so only the latest source is opened.
        if (setSourceFuture != null) {
            setSourceFuture.cancel(true);
        }
        // Each call gets its own task object, so a run already in progress keeps the values it
        // was given.
        setSourceTask = new SetSourceTask(playUri, hdCodeplayUri, headers);
        setSourceFuture = executor.submit(setSourceTask);
    }

    /**
     * Validates the new source, stores it with its headers, clears any pending seek and hands off
     * to openVideo.
     */
    private class SetSourceTask implements Callable {

        Uri uri;
        Uri fallbackUri;
        Map<String, String> headers;

        SetSourceTask(Uri uri, Uri fallbackUri, Map<String, String> headers) {
            this.uri = uri;
            this.fallbackUri = fallbackUri;
            this.headers = headers;
        }

        @Override
        public Object call() throws Exception {
            Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
            Logger.i(TAG, "playUri = " + uri);
            // A null or empty uri posts an unknown-error callback and leaves playUri and the
            // player unchanged.
            if (uri == null || TextUtils.isEmpty(uri.toString())) {
                ThreadPools.post(new Runnable() {
                    @Override
                    public void run() {
                        internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                    }
                });
                return null;
            }
            // The fields are stored before openVideo, because OpenVideoTask reads playUri and
            // headers from this object rather than from its arguments.
            playUri = uri;
            MusicPlayer.this.headers = headers;
            seekPosition = 0;
            openVideo(playUri);
            return null;
        }
    }

    /**
     * Both states become COMPLETED. COMPLETED still counts as a playback state, so a later start()
     * calls mediaPlayer.start() again.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        logState("onCompletion");
        pauseBufferChecker();
        currentState = STATE_PLAYBACK_COMPLETED;
        targetState = STATE_PLAYBACK_COMPLETED;
        if (completionListener != null) {
            completionListener.onCompletion(mediaPlayer);
        }
    }

    /**
     * While a buffer checker exists, info events go to it instead of directly to infoListener. The
     * checker is given infoListener when it is built and on setOnInfoListener. Always reports the
     * event as handled.
     */
    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        Logger.i(TAG, " what = " + what + " extra = " + extra);
        if (bufferChecker != null) {
            bufferChecker.onInfo(what);
        } else if (infoListener != null) {
            infoListener.onInfo(player, what, extra);
        }
        return true;
    }

    private void logState(String tag) {
        Logger.i(TAG + "_LogState", "[" + tag + "]currentState = " + stateName(currentState)
                + " targetState = " + stateName(targetState));
    }

    /**
     * Field initialisers run before the constructor body, so this is set before any task can use
     * it.
     */
    private MediaPlayer.OnErrorListener internalErrorListener = this;

    /**
     * Pauses buffer checking, then filters out one ignored error pair. It reports the rest,
     * releases the player if the media server died, and marks both states ERROR before forwarding
     * to the caller. It always returns true, so MediaPlayer does not follow the error with an
     * onCompletion call.
     */
    @Override
    public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
        logState("onError");
        pauseBufferChecker();
        if (playUri != null) {
            Logger.d(TAG, "playUri = " + playUri.toString());
        }
        Logger.d(TAG, "Error: " + framework_err + "," + impl_err);
        // The pair impl_err 0 with framework_err -1 or -38 is logged and swallowed: no state
        // change, no report and no caller callback.
        if (impl_err == 0 && (framework_err == -1 || framework_err == -38)) {
            Logger.d(TAG, "错误码 implErr == 0 && (frameworkErr == -1 || frameworkErr == -38)，忽略本次错误，不回调失败！");
            return true;
        }
        String framework_err_msg = errorCodeToString(framework_err);
        String impl_err_msg = errorCodeToString(impl_err);
        try {
            reportError(framework_err, impl_err, framework_err_msg, impl_err_msg);
            // releaseAsync runs release on the executor, which clears playUri and cancels all
            // pending command tasks.
            if (impl_err == MediaPlayer.MEDIA_ERROR_SERVER_DIED || framework_err == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                releaseAsync();
            }
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            // A caller listener returning true suppresses only the log line below; the states are
            // already ERROR.
            if (errorListener != null && errorListener.onError(mediaPlayer, framework_err, impl_err)) {
                return true;
            }
            Logger.e(TAG, "It's error : "
                    + (framework_err == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK ? "This audio isn\\'t valid for streaming to this device." : "Can\\'t play this audio.")
                    + " \n framework_err : " + framework_err
                    + " \n impl_err : " + impl_err);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
    }

    private MediaPlayer.OnInfoListener internalInfoListener = this;

    public String errorCodeToString(int value) {
        return PlayerErrors.getErrorMessage(value);
    }

    public void setOnSeekCompleteListener(
            MediaPlayer.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setOnCompletionListener(
            MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnPreparedListener(
            MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    /**
     * Also hands the listener to an existing checker, so it does not matter whether this is called
     * before or after createBufferChecker.
     */
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        infoListener = listener;
        if (bufferChecker != null) {
            bufferChecker.setOnInfoListener(listener);
        }
    }

    /**
     * Runs the release body on the executor via execute. No future is kept, so cancelTasks cannot
     * cancel it.
     */
    public void releaseInBackground() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
                logState("releaseAll");
                release(false);
            }
        });
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    /**
     * Sends the error event and logs its parameters. The finally block logs the raw messages
     * instead whenever no event was sent or building it threw.
     */
    private void reportError(int framework_err, int impl_err, String framework_err_msg, String impl_err_msg) {
        eventParams = null;
        try {
            eventParams = reportPlayError(playUri.toString(), framework_err, impl_err,
                    framework_err_msg, impl_err_msg, stateName(currentState), stateName(targetState));
            if (eventParams != null) {
                StringBuilder builder = new StringBuilder("XMMusicPlayer播放器-播放失败事件: ");
                for (String key : eventParams.keySet()) {
                    builder.append("\n").append(key).append(" : ").append(eventParams.get(key));
                }
                Logger.d(TAG, "XMMusicPlayer播放器-播放失败事件: " + builder.toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (eventParams == null) {
                Logger.d(TAG, impl_err_msg);
                Logger.d(TAG, framework_err_msg);
            }
        }
    }

    /**
     * Resets currentState and tears down the player, with each step guarded. clearTargetState is
     * false from resetPlayer and OpenVideoTask, so a pending PLAYING or PAUSED request survives
     * the teardown.
     */
    private void releasePlayer(boolean clearTargetState) {
        currentState = STATE_IDLE;
        if (clearTargetState) {
            targetState = STATE_IDLE;
        }
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                mediaPlayer.reset();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                mediaPlayer.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mediaPlayer = null;
        }
    }

    public void releaseAsync() {
        release(true);
    }

    /**
     * @param runInBackground 是否在后台线程中执行
     */
    public void release(boolean runInBackground) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
                logState("release");
                // Cleared first so any OpenVideoTask still about to run bails out. cancelTasks
                // then nulls the cached tasks, and the next command builds new ones.
                playUri = null;
                cancelTasks();
                releasePlayer(true);
                pauseBufferChecker();
            }
        };
        if (runInBackground) {
            executor.execute(runnable);
        } else {
            runnable.run();
        }
    }

    public void start() {
        if (startFuture != null) {
            startFuture.cancel(true);
        }
        if (startTask == null) {
            startTask = new Callable() {
                @Override
                public Object call() throws Exception {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
                    logState("start");
                    // In states STOP, PREPARED, PAUSED or COMPLETED, something happens here;
                    // otherwise only targetState is recorded for onPrepared.
                    if (isInPlaybackState()) {
                        try {
                            if (currentState == STATE_STOP) {
                                // A stopped player must be prepared again; onPrepared then starts
                                // it, as targetState is set below.
                                currentState = STATE_PREPARING;
                                mediaPlayer.prepareAsync();
                            } else if (!mediaPlayer.isPlaying()) {
                                mediaPlayer.start();
                                currentState = STATE_PLAYING;
                            }
                            updateBufferChecker(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    targetState = STATE_PLAYING;
                    return null;
                }
            };
        }
        startFuture = executor.submit(startTask);
    }

    /**
     * Cancels the previous pause submission, then queues the shared pause task.
     */
    public void pause() {
        if (pauseFuture != null) {
            pauseFuture.cancel(true);
        }
        if (pauseTask == null) {
            pauseTask = new Callable() {
                @Override
                public Object call() throws Exception {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
                    logState("pause");
                    if (isInPlaybackState()) {
                        try {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                            }

                            // Set even if the player was not playing, for example when it was
                            // PREPARED or COMPLETED.
                            currentState = STATE_PAUSED;
                            updateBufferChecker(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    targetState = STATE_PAUSED;
                    return null;
                }
            };
        }
        pauseFuture = executor.submit(pauseTask);
    }

    /**
     * Tears the player down on the calling thread. targetState and playUri are kept, so
     * reopenCurrent can follow.
     */
    public void resetPlayer() {
        releasePlayer(false);
    }

    /**
     * If playUri is null, the queued open only logs and returns.
     */
    public void reopenCurrent() {
        openVideo(playUri);
    }

    /**
     * Returns -1 when the player is not in a playback state or the query throws.
     */
    public int getDuration() {
        if (isInPlaybackState()) {
            try {
                return mediaPlayer.getDuration();
            } catch (Exception ex) {
                ex.printStackTrace();
                return -1;
            }
        }

        return -1;
    }

    /**
     * Returns 0 when the player is not in a playback state or the query throws.
     */
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            try {
                return mediaPlayer.getCurrentPosition();
            } catch (Exception ex) {
                ex.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    private class SeekTask implements Callable {

        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public Object call() throws Exception {
            Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
            logState("seekTo");
            // A seek that cannot be applied now, or that throws, is kept in seekPosition for the
            // next onPrepared.
            if (isInPlaybackState()) {
                try {
                    mediaPlayer.seekTo(position);
                    seekPosition = 0;
                } catch (Exception e) {
                    seekPosition = position;
                    e.printStackTrace();
                }
            } else {
                seekPosition = position;
            }
            return null;
        }
    }

    public void seekTo(final int msec) {
        if (seekFuture != null) {
            seekFuture.cancel(true);
        }
        if (seekTask == null) {
            seekTask = new SeekTask();
        }
        seekTask.setPosition(msec);
        seekFuture = executor.submit(seekTask);
    }

    /**
     * Based on the tracked state rather than on mediaPlayer.isPlaying().
     */
    public boolean isPlaying() {
        return isInPlaybackState() && currentState == STATE_PLAYING;
    }

    /**
     * Without a player this returns 0 instead of the last buffered value.
     */
    public int getBufferPercentage() {
        if (mediaPlayer != null) {
            return bufferPercent;
        }
        return 0;
    }

    /**
     * True for PREPARED, PLAYING, PAUSED, COMPLETED and STOP, and only while a player exists.
     */
    public boolean isInPlaybackState() {
        return (mediaPlayer != null
                && currentState != STATE_ERROR
                && currentState != STATE_IDLE && currentState != STATE_PREPARING);
    }

    /**
     * Creates and releases a throwaway MediaPlayer just to get a session id, then caches it. The
     * id belongs to that temporary player, not to the one used for playback.
     */
    public int getAudioSessionId() {
        if (audioSessionId == 0) {
            MediaPlayer tempPlayer = new MediaPlayer();
            audioSessionId = tempPlayer.getAudioSessionId();
            tempPlayer.release();
        }
        return audioSessionId;
    }

    /**
     * Cancels every tracked future and drops the cached tasks, so the next start, pause, stop,
     * seek or stopPlayback call builds a fresh task.
     */
    public void cancelTasks() {
        if (stopFuture != null) {
            stopFuture.cancel(true);
            stopFuture = null;
        }
        if (startFuture != null) {
            startFuture.cancel(true);
            startFuture = null;
        }
        if (seekFuture != null) {
            seekFuture.cancel(true);
            seekFuture = null;
        }
        if (pauseFuture != null) {
            pauseFuture.cancel(true);
            pauseFuture = null;
        }
        if (openFuture != null) {
            openFuture.cancel(true);
            openFuture = null;
        }
        if (releaseFuture != null) {
            releaseFuture.cancel(true);
            releaseFuture = null;
        }
        stopTask = null;
        startTask = null;
        seekTask = null;
        pauseTask = null;
        openTask = null;
        releaseTask = null;
    }

    /**
     * Cancels the old checker first. A negative duration only logs and leaves the old, now
     * cancelled, checker in place. The checker gets the player current at this call.
     */
    public void createBufferChecker(long duration, CheckBufferMonitor.BufferListener listener) {
        pauseBufferChecker();
        if (duration >= 0) {
            bufferChecker = new CheckBufferMonitor(this, mediaPlayer,
                    duration, listener, infoListener);
        } else {
            Logger.e(TAG, "---------CheckBuffer can't start , because of duration < 0!-----------");
        }
    }

    /**
     * Called from onPrepared; a throw from the checker is logged and ignored.
     */
    private void startBufferChecker() {
        try {
            if (bufferChecker != null) {
                bufferChecker.startCheckBuffer();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void pauseBufferChecker() {
        try {
            if (bufferChecker != null) {
                bufferChecker.cancelCheckBuffer();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * start() passes true; stop() and pause() pass false.
     */
    private void updateBufferChecker(boolean checking) {
        try {
            if (bufferChecker != null) {
                bufferChecker.setChecking(checking);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any unknown code is logged as STATE_IDLE.
     */
    static String stateName(int stateCode) {
        String stateName;
        switch (stateCode) {
            case STATE_ERROR:
                stateName = "STATE_ERROR";
                break;
            case STATE_IDLE:
                stateName = "STATE_IDLE";
                break;
            case STATE_PREPARING:
                stateName = "STATE_PREPARING";
                break;
            case STATE_PREPARED:
                stateName = "STATE_PREPARED";
                break;
            case STATE_PLAYING:
                stateName = "STATE_PLAYING";
                break;
            case STATE_PAUSED:
                stateName = "STATE_PAUSED";
                break;
            case STATE_PLAYBACK_COMPLETED:
                stateName = "STATE_PLAYBACK_COMPLETED";
                break;
            case STATE_STOP:
                stateName = "STATE_STOP";
                break;
            default: {
                stateName = "STATE_IDLE";
            }
        }
        return stateName;
    }
}
