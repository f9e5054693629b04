package cn.zenbedex.android.collect.task;

final class DefaultFetcher implements Tasks.Task {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    private static DefaultFetcher instance = new DefaultFetcher();

    static DefaultFetcher instance() {
        return instance;
    }

    @Override
    public Object call() {
        return Util.readDefault();
    }
}
