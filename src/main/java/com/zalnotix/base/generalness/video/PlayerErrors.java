/*
 * Gathers the video player's shared constants and helpers: state codes and their names, scale
 * modes, text for MediaPlayer error and info codes, a sleep that outlasts interrupts, and the
 * reporting of playback failures. reportPlayError drops some code pairs and stops when no event id
 * is set, then builds a parameter map, sends it as a UDP event and returns it. None of the helpers
 * keep state of their own.
 */
package com.zalnotix.base.generalness.video;

import android.media.MediaPlayer;
import android.os.SystemClock;

import com.lordara.base.util.LogUtils;
import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.base.reporter.ReporterVersion;
import com.zalnotix.base.reporter.UDPEvent;

import java.util.HashMap;
import java.util.Map;

public class PlayerErrors {

    /**
     * Marker used on state parameters, such as the one in getStateName. It has no members, so it
     * documents the expected values without restricting them.
     */
    public @interface StateDef {}

    public @interface ErrorDef {}

    /**
     * Player states; getStateName turns each into its constant's name.
     */
    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_PLAYBACK_COMPLETED = 5;
    static final int STATE_STOP = 6;

    /**
     * A code defined in this class, with its own text in getErrorMessage, kept apart from the
     * MediaPlayer codes handled there.
     */
    static final int ERROR_ILLEGAL_STATE = -999;

    static final int RETRY_COUNT = 3;
    /**
     * Sixty seconds in milliseconds.
     */
    static final long WAIT_TIMEOUT_MS = 60 * 1000L;

    public static final int FLAG_ON = 1;

    /**
     * scale Mode自适应：满屏/黑边
     */
    public static final int SCALE_MODE_NONE = -1;
    /**
     * scale Mode默认
     */
    public static final int SCALE_MODE_DEFAULT = 0;
    /**
     * scale Mode满屏
     */
    public static final int SCALE_MODE_FILL = 1;

    /**
     * Returns null, without reporting, when the code pair is filtered out or no event id is set.
     * Otherwise it sends one UDP event and returns the map it sent, so a non-null result means a
     * report was made.
     */
    static Map<String, Object> reportPlayError(String videoUrl, String checkVideoResult,
            int codeFromFramework, int codeFromImpl, String errMsgFromFramework,
            String errMsgFromImpl, String currentState, String targetState) {

        // A zero implementation code together with a framework code of -1 or -38 is only logged.
        // -38 is the not-prepared call described in getErrorMessage.
        if (codeFromImpl == 0 && (codeFromFramework == -1 || codeFromFramework == -38)) {
            LogUtils.logVerbose("XMVideoView",
                    "错误码 implErr == 0 && (frameworkErr == -1 || frameworkErr == -38)，不上报该播放失败事件");
            return null;
        }

        // An event id of zero or below means reporting has no target, so nothing is sent.
        if (EventReporter.getInstance().getEventId() <= 0) {
            LogUtils.logVerbose("XMVideoView", "上报XMVideoView播放器-播放失败事件,无法上报，事件ID为null");
            return null;
        }

        Map<String, Object> params = new HashMap<>(8);
        params.put("视频源", videoUrl);
        params.put("检测视频源", checkVideoResult);
        params.put("framework_err", codeFromFramework);
        params.put("impl_err", codeFromImpl);
        params.put("framework_err_msg", errMsgFromFramework);
        params.put("impl_err_msg", errMsgFromImpl);
        params.put("播放器当前状态", currentState);
        params.put("播放器目标状态", targetState);

        // The same map becomes the event's extra data, with the default common fields added, and
        // is sent over UDP only.
        new UDPEvent(EventReporter.getInstance().getEventId())
                .addActionName("XMVideoView播放器-播放失败")
                .setReporterVersion(ReporterVersion.UDP_DPLUS)
                .setAddDefaultCommon(true)
                .addExtObj(params)
                .setOnlyUdpReport(true)
                .report();

        return params;
    }

    /**
     * 可以忽略中断地线程休眠
     * @return 是否有中断
     */
    public static boolean sleepIgnoringInterrupt(long ms){
        // The deadline is fixed once from uptimeMillis, so an interrupt cuts only one sleep short.
        // The loop recomputes the remaining time and sleeps again: 1000 ms interrupted after 300
        // sleeps about 700 more. A negative ms makes Thread.sleep throw IllegalArgumentException,
        // and uptimeMillis does not advance during deep sleep.
        boolean forceQuit = false;
        for (long end = SystemClock.uptimeMillis() + ms;;) {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException t) {
                // We catch the interruption, but we don't take any action here.
                // Eventually if the user really wants to stop the thread, we will
                // be covered by interrupt() and isInterrupted().
                forceQuit = true;
            }
            ms = end - SystemClock.uptimeMillis();
            if (ms <= 0) {
                break;
            }
        }

        if (forceQuit) {
            // Catching InterruptedException cleared the thread's interrupt flag, so it is set
            // again here for code further up the stack to see.
            Thread.currentThread().interrupt();
        }
        return forceQuit;
    }

    /**
     * MediaPlayer.setOnInfoListener(what,extra)
     * 错误信息
     *
     * @param errorCode 错误码
     * @return 错误信息
     */
    public static String getErrorMessage(int errorCode) {
        // Error codes and info codes share one switch, so every case value must differ from the
        // others or the switch will not compile. Any code not listed yields the fixed unknown-code
        // text, never null.
        String message;
        switch (errorCode) {
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED: {
                message = " -1010 : MEDIA_ERROR_UNSUPPORTED,比特流符合相关编码标准或文件的规格，但media框架不支持此功能";
                break;
            }
            case MediaPlayer.MEDIA_ERROR_MALFORMED: {
                message = " -1007 : MEDIA_ERROR_MALFORMED，比特流不符合相关的编码标准和文件规范";
                break;
            }
            case MediaPlayer.MEDIA_ERROR_IO: {
                message = " -1004 : MEDIA_ERROR_IO,文件不存在或错误，或网络不可访问错误 ";
                break;
            }
            case ERROR_ILLEGAL_STATE: {
                message = " -999 : MEDIA_ERROR_ILLEGAL_STATE,播放器状态异常，无法加载视频源";
                break;
            }
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT: {
                message = " -110 : MEDIA_ERROR_TIMED_OUT,一些操作使用了过长的时间，也就是超时了，通常是超过了3-5秒";
                break;
            }
            // -38 has no MediaPlayer constant here, so it is matched as a literal.
            case -38: {
                message = " -38 : 当前播放器状态不可播放,一般是由于在MediaPlayer还没有Prepared的状态下调用了类似getDuration()之类的方法而引起，\n" +
                        "例如报错：Attempt to call getDuration without a valid mediaplayer ";
                break;
            }
            // MEDIA_INFO_UNKNOWN has the value 1, the same as MEDIA_ERROR_UNKNOWN, so error code 1
            // also lands here.
            case MediaPlayer.MEDIA_INFO_UNKNOWN: {
                message = " 1 : MEDIA_INFO_UNKNOWN,媒体信息错误";
                break;
            }
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED: {
                message = " 100 : MEDIA_ERROR_SERVER_DIED,媒体服务器挂掉了。此时，程序必须释放MediaPlayer 对象，并重新new 一个新的;" +
                        "基础库只会调用release，释放播放器资源，上层开发人员可以选择弹出错误提示框 或者 重新加载视频源并播放";
                break;
            }
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK: {
                message = " 200 : MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK,视频流及其容器不适用于连续播放视频的指标（例如：MOOV原子）不在文件的开始，（一般视频播放比较慢或视频本身有问题会引发）";
                break;
            }
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
                message = " 3 : MEDIA_INFO_VIDEO_RENDERING_START,开始渲染第一帧";
                break;
            }
            case MediaPlayer.MEDIA_INFO_BUFFERING_START: {
                message = " 701 : MEDIA_INFO_BUFFERING_START,播放器没有足够数据，处于缓存状态，不会继续播放";
                break;
            }
            case MediaPlayer.MEDIA_INFO_BUFFERING_END: {
                message = " 702 : MEDIA_INFO_BUFFERING_END,缓冲了足够的数据重新开始播放";
                break;
            }
            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING: {
                message = " 700 : MEDIA_INFO_VIDEO_TRACK_LAGGING,视频过于复杂解码太慢，视频过于复杂，无法解码：不能快速解码帧";
                break;
            }
            case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING: {
                message = " 800 : MEDIA_INFO_BAD_INTERLEAVING,当文件中的音频和视频数据不正确的交错,在一个正确交错的媒体文件中，音频和视频样本依序排列，从而使得播放能够有效平稳的进行";
                break;
            }
            case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE: {
                message = " 801 : MEDIA_INFO_NOT_SEEKABLE,媒体不支持Seek，例如直播流";
                break;
            }
            case MediaPlayer.MEDIA_INFO_METADATA_UPDATE: {
                message = " 802 : MEDIA_INFO_METADATA_UPDATE,一组新的元数据用";
                break;
            }
            default:
                message = "未知错误码";
                break;
        }

        return message;
    }

    /**
     * 播放器状态名称
     */
    static String getStateName(@StateDef int state) {
        // Any value outside the eight states falls back to STATE_IDLE, so that name alone does not
        // prove the state was 0.
        String name;
        switch (state) {
            case STATE_ERROR:
                name = "STATE_ERROR";
                break;
            case STATE_PLAYING:
                name = "STATE_PLAYING";
                break;
            case STATE_PAUSED:
                name = "STATE_PAUSED";
                break;
            case STATE_IDLE:
                name = "STATE_IDLE";
                break;
            case STATE_PREPARING:
                name = "STATE_PREPARING";
                break;
            case STATE_PREPARED:
                name = "STATE_PREPARED";
                break;
            case STATE_PLAYBACK_COMPLETED:
                name = "STATE_PLAYBACK_COMPLETED";
                break;
            case STATE_STOP:
                name = "STATE_STOP";
                break;
            default:
                name = "STATE_IDLE";
                break;
        }
        return name;
    }

}
