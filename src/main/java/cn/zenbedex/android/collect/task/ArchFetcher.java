package cn.zenbedex.android.collect.task;

final class ArchFetcher implements Tasks.Task {

    private static ArchFetcher instance = new ArchFetcher();

    static ArchFetcher instance() {
        return instance;
    }

    @Override
    public Object call() throws Throwable {
        return Util.readArch();
    }
}
