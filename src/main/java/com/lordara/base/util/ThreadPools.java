/*
 * Routes Runnables to the main thread, to the executors shared through ActivityLauncher, or
 * through a serialising queue. runOnMainThread runs the task inline on the UI thread and posts it
 * from any other thread. The runOnX methods choose between running inline and submitting, based on
 * isAsync and the calling thread. runSerialized queues tasks and lets one caller drain the queue
 * into an executor. All state is static, so every caller shares the pending queue and the
 * isFlushing flag.
 */
package com.lordara.base.util;

import android.os.Handler;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 线程工具类
 */
public class ThreadPools {

	/**
	 * 是否正在清空串行等待队列
	 */
	private static AtomicBoolean isFlushing = new AtomicBoolean(false);
	/**
	 * 用于串行化的等待队列
	 */
	private static ConcurrentLinkedQueue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();

	public static void runOnMainThread(final Runnable runnable) {
		// On the main thread the runnable runs at once, before this call returns; from any other
		// thread it is queued on the main looper.
		if (ActivityLauncher.isMainThread()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
	}

	public static Future<?> submitToWorker(final Runnable runnable) {
		return getWorkerExecutor().submit(runnable);
	}

	public static void runOnWorker(final boolean isAsync, final Runnable runnable) {
		// With isAsync set, a call from the main thread is handed to the executor while a call
		// from any other thread runs inline on the caller; without isAsync the task is always
		// submitted. runOnCached and runOnFixed follow the same rule.
		if (isAsync) {
            if (ActivityLauncher.isMainThread()) {
                submitToWorker(runnable);
            } else {
                runnable.run();
            }
        } else {
            submitToWorker(runnable);
        }
	}

	public static Future<?> submitToCached(final Runnable runnable) {
		return getFixedExecutor().submit(runnable);
	}

	public static void runOnCached(final boolean isAsync, final Runnable runnable) {
		if (isAsync) {
            if (ActivityLauncher.isMainThread()) {
                submitToCached(runnable);
            } else {
                runnable.run();
            }
        } else {
            submitToCached(runnable);
        }
	}

	public static Future<?> submitToFixed(final Runnable runnable) {
		return getCachedExecutor().submit(runnable);
	}

	public static void runOnFixed(final boolean isAsync, final Runnable runnable) {
		if (isAsync) {
            if (ActivityLauncher.isMainThread()) {
                submitToFixed(runnable);
            } else {
                runnable.run();
            }
        } else {
            submitToFixed(runnable);
        }
	}

	public static void postDelayed(final Runnable runnable, final long delay) {
		// Always posts, even from the main thread, so the runnable never runs inline.
		getMainHandler().postDelayed(runnable, delay);
	}

	/**
	 * 实现串行化运行逻辑
	 * @param runnable 被压入串行缓冲区的Runnable
	 * @param asyncAllowed 是否使用串行化
	 */
	public static void runSerialized(Runnable runnable, boolean asyncAllowed) {
		// Without asyncAllowed the task skips the queue and is submitted directly.
		if (!asyncAllowed) {
            submitToCached(runnable);
            return;
        }

		// The task is queued before the flag is checked, so a caller that finds draining already
		// under way still has its task picked up by the draining thread.
		pendingTasks.offer(runnable);

		do {
			if (!isFlushing.compareAndSet(false, true)) return;

			// The thread that set the flag submits every queued task, including tasks added meanwhile,
			// until poll returns null.
			while ((runnable = pendingTasks.poll()) != null) {
				submitToCached(runnable);
			}

			isFlushing.set(false);
		} while (!pendingTasks.isEmpty());
	}

	public static ExecutorService getFixedExecutor() {
        return ActivityLauncher.fixedExecutor;
    }

	public static ExecutorService getWorkerExecutor() {
        return ActivityLauncher.workerExecutor;
    }

	public static ExecutorService getCachedExecutor() {
        return ActivityLauncher.cachedExecutor;
    }

	public static Handler getMainHandler() {
        return ActivityLauncher.mainHandler;
    }

	public static Future<?> execute(Runnable runnable) {
		return submitToCached(runnable);
	}

	public static void execute(Runnable runnable, boolean asyncAllowed) {
		runSerialized(runnable, asyncAllowed);
	}

	public static void executeTask(boolean isAsync, Runnable runnable) {
		runOnCached(isAsync, runnable);
	}

	public static Future<?> submit(Runnable runnable) {
		return submitToCached(runnable);
	}

	public static void post(Runnable runnable) {
		runOnMainThread(runnable);
	}

	public static ExecutorService getExecutor() {
		return getCachedExecutor();
	}
}
