package cn.zenbedex.android.collect.task;

final class DefaultProvider implements CollectTask.Provider {
    /**
     * Built once at class load; needs no Context, so one instance is shared.
     */
    private static DefaultProvider instance = new DefaultProvider();

    static DefaultProvider getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return CollectHelper.readDefaultValue();
    }
}
