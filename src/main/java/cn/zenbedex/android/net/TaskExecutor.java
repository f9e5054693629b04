/*
 * Runs submitted tasks on a single process-wide thread pool, which is created through a holder
 * class the first time getInstance is called.
 */
package cn.zenbedex.android.net;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {
    // region 成员变量

    /** 线程池 */
    private final ThreadPoolExecutor executor;
    // endregion 成员变量

    TaskExecutor() {
        final int cpuCount = Runtime.getRuntime().availableProcessors();
        final int threadCount = cpuCount + 3;
        // The core size is the CPU count and the maximum is three more. Extra threads start only
        // once the 8-slot queue is full, and with a zero keep-alive they end as soon as they go
        // idle. For example, with 4 CPUs, 15 tasks can be in flight before execute rejects.
        executor = new ThreadPoolExecutor(cpuCount, threadCount, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(8), new NamedThreadFactory());
    }

    /**
     * 获取实例对象
     */
    public static TaskExecutor getInstance() {
        return ExecutorHolder.INSTANCE;
    }

    /**
     * 开始异步执行
     *
     */
    public static void execute(Runnable runnable) {
        TaskExecutor executor = getInstance();
        executor.executor.execute(runnable);
    }
}
