/*
 * Builds three shared executors when the class loads. Each has its own thread factory, which names
 * threads with a counter suffix and sets their priority. The cached executor hands each task
 * straight to a thread and creates threads without a practical limit. The single executor runs
 * tasks one after another from an unbounded queue. The IO executor runs a bounded pool over a
 * bounded queue. Idle threads in all three pools exit after their keep-alive time.
 */
package com.lordara.base.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    private static final String TAG = "XMThreadPool";
    private static final int KEEP_ALIVE_SECONDS = 30;

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    // at least 4, otherwise the number of CPUs
    private static final int CORE_POOL_SIZE = Math.max(4, CPU_COUNT);

    /**
     * Thread Factories
     */
    private static final ThreadFactory ioThreadFactory = new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, TAG + "-io #" + threadCounter.getAndIncrement());
            // IO threads run just above minimum priority and are daemons, so they do not keep the
            // process alive.
            thread.setPriority(Thread.MIN_PRIORITY + 1);
            thread.setDaemon(true);
            return thread;
        }
    };

    private static final ThreadFactory singleThreadFactory = new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, TAG + "-single #" + threadCounter.getAndIncrement());
            // Unlike the other two factories, this one does not mark its threads as daemons.
            thread.setPriority(Thread.NORM_PRIORITY - 1);
            return thread;
        }
    };

    private static final ThreadFactory cacheThreadFactory = new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, TAG + "-cache #" + threadCounter.getAndIncrement());
            thread.setPriority(Thread.MIN_PRIORITY);
            thread.setDaemon(true);
            return thread;
        }
    };

    /**
     * Cached thread pool, runnable Tasks are executed immediately
     */
    public static final Executor CACHED_EXECUTOR = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(), cacheThreadFactory);

    //Prevent the emergence of concurrency
    public static final Executor SINGLE_EXECUTOR = createSingleExecutor();

    //Bounded pool for IO tasks
    public static final Executor IO_EXECUTOR = createIoExecutor();

    /**
     * Create single thread Executor runnable Tasks are executed in turn
     */
    private static Executor createSingleExecutor() {
        // A single thread with an unbounded queue keeps tasks in submission order. Because core
        // timeout is allowed, the thread exits after 60 idle seconds and is recreated for the next
        // task.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), singleThreadFactory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * Create IO Executor, when the queue is full the oldest queued task is discarded
     */
    private static Executor createIoExecutor() {
        // Tasks go to core threads first, then fill the queue up to 128, and only then does the
        // pool grow toward its maximum. For example, with 4 CPUs the core size is 4 and the
        // maximum is 9. Once 9 threads are busy and 128 tasks are waiting, a new task evicts the
        // oldest queued task.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE * 2 + 1,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(128), ioThreadFactory,
                new ThreadPoolExecutor.DiscardOldestPolicy());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
