package cn.zenbedex.android.collect.task;

final class KernelVersionFetcher implements Tasks.Task {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    private static KernelVersionFetcher instance = new KernelVersionFetcher();

    static KernelVersionFetcher instance() {
        return instance;
    }

    @Override
    public Object call() {
        return Util.readKernelVersion();
    }
}
