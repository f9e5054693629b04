package cn.zenbedex.android.collect.task;

final class TimezoneProvider implements CollectTask.ValueSource {

    /**
     * Stateless, so this one instance serves every caller.
     */
    private static TimezoneProvider INSTANCE = new TimezoneProvider();

    static TimezoneProvider getInstance(){
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DataHelper.getTimezoneId();
    }
}
