package cn.zenbedex.android.collect.task;

final class RawFetcher implements Tasks.Task {

    private static RawFetcher instance = new RawFetcher();

    static RawFetcher instance() {
        return instance;
    }

    @Override
    public Object call() throws Throwable {
        return Util.readRaw();
    }
}
