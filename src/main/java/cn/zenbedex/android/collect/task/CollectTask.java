package cn.zenbedex.android.collect.task;

/**
 * The value sources Collector runs, in the three forms the providers implement.
 */
final class CollectTask {
    interface Provider {
        Object get() throws Throwable;
    }

    interface ValueSource {
        Object get() throws Throwable;
    }

    interface DataProvider {
        Object getData() throws Throwable;
    }
}
