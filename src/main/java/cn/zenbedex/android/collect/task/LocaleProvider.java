package cn.zenbedex.android.collect.task;

final class LocaleProvider implements CollectTask.Provider {
    /**
     * Built once at class load; needs no Context, so one instance is shared.
     */
    private static LocaleProvider instance = new LocaleProvider();

    static LocaleProvider getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return CollectHelper.readLocale();
    }
}
