package cn.zenbedex.android.collect.task;

final class BuildProvider implements CollectTask.CryptoUtil {

    private static BuildProvider INSTANCE = new BuildProvider();

    /**
     * Returns the single stateless instance, typed as the interface.
     */
    static CollectTask.CryptoUtil getInstance(){
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return DataHelper.scan();
    }
}
