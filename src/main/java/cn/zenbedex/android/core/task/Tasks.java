package cn.zenbedex.android.core.task;

/**
 * Tasks read one device value each when asked.
 */
final class Tasks {
    interface Task {
        Object get() throws Throwable;
    }
}
