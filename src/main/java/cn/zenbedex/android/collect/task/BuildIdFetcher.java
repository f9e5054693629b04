package cn.zenbedex.android.collect.task;

final class BuildIdFetcher implements Tasks.Task {

    private static BuildIdFetcher instance = new BuildIdFetcher();

    static BuildIdFetcher instance() {
        return instance;
    }

    @Override
    public Object call() throws Throwable {
        return Util.readBuildId();
    }
}
