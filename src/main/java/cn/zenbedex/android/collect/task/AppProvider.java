package cn.zenbedex.android.collect.task;

final class AppProvider implements CollectTask.ValueSource {

    /**
     * Stateless, so this one instance serves every caller.
     */
    private static AppProvider INSTANCE = new AppProvider();

    static AppProvider getInstance(){
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DataHelper.collect();
    }
}
