package cn.zenbedex.android.collect.task;

final class LastFetcher implements Tasks.Task {

    private static LastFetcher instance = new LastFetcher();

    static LastFetcher instance() {
        return instance;
    }

    @Override
    public Object call() throws Throwable {
        return Util.readLast();
    }
}
