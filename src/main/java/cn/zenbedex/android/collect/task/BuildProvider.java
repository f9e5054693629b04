package cn.zenbedex.android.collect.task;

final class BuildProvider implements CollectTask.ValueSource {

    private static BuildProvider INSTANCE = new BuildProvider();

    /**
     * Returns the single stateless instance, typed as the interface.
     */
    static CollectTask.ValueSource getInstance(){
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return DataHelper.scan();
    }
}
