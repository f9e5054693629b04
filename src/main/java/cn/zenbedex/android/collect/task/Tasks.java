package cn.zenbedex.android.collect.task;

/**
 * Tasks read one system value each when called; Collector runs them.
 */
final class Tasks {
    interface Task {
        Object call() throws Throwable;
    }
}
