package com.zalnotix.base.push.executor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.ByteUtils;
import com.zalnotix.base.push.api.impl.PushConstants;

import java.util.concurrent.ExecutorService;

/**
 * Shared helpers for the push executor: packet header, delayed run, main-thread check and status
 * messages.
 */
public class PacketHeader {

    public static ExecutorService singleExecutor = ActivityLauncher.singleExecutorService;
    /**
     * Runs the socket's read loop beside the sends and retries, so it must not be the single
     * executor: a read loop there would block every later task.
     */
    public static ExecutorService multiExecutor = ActivityLauncher.multiExecutorService;
    private static final byte VERSION = 0x01;

    /**
     * 构造一个数据包头部
     *
     * @return 返回一个数据包头
     */
    public synchronized static byte[] buildHeader(short type) {
        // The header is one version byte followed by the bytes of type.
        return ByteUtils.concatBytes(new byte[]{VERSION}, ByteUtils.shortToBytes(type));
    }

    /**
     * 延迟runnable执行
     *
     * @param delayMs  延迟时间
     * @param runnable runnable
     */
    public static void delayedRun(long delayMs, Runnable runnable) {
        // Blocks the calling thread, so it must not be called on the main thread.
        long startUp = SystemClock.uptimeMillis();
        long delay = delayMs;
        boolean interrupt = false;
        do {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                interrupt = true;
            }
            // The remaining time is worked out from uptime again after each wake. Example: delayMs
            // 1000 and a wake after 400 ms leaves 600 ms to sleep.
            delay = delayMs + startUp - SystemClock.uptimeMillis();
        } while (delay > 0);

        // After an interrupt the runnable is skipped and the interrupt flag is set again so the
        // caller can still see it.
        if (interrupt) {
            Thread.currentThread().interrupt();
        } else {
            runnable.run();
        }
    }

    /**
     * 判断是否运行在主线程
     *
     * @return true，运行在主线程，false不在主线程
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 发送PUSH状态更新
     *
     * @param handler 指定Handler
     * @param status  状态码
     */
    public static void sendStatus(Handler handler, int status) {
        Message message = Message.obtain();
        message.arg1 = status;
        // PUSH状态消息
        message.what = PushConstants.MSG_STATUS;
        // The handler must not be null; message.what 314 marks a push status message.
        handler.sendMessage(message);
    }

    /**
     * 状态码，状态码说明
     *
     * @param code 状态码
     * @return 状态码解释
     */
    public static String statusText(int code) {
        // Codes outside 257 to 261 give an empty string.
        String status = "";
        switch (code) {
            case 257:
                status = "开始连接";
                break;
            case 258:
                status = "连接超时";
                break;
            case 259:
                status = "断开连接";
                break;
            case 260:
                status = "连接成功";
                break;
            case 261:
                status = "断开重连";
                break;
            default:
                break;
        }
        return status;
    }

}
