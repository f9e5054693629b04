package cn.zenbedex.android.core.task;

final class ObserverHolder implements Json.Provider {

    /**
     * Built once at class load and never reassigned, so getInstance never returns null.
     */
    private static ObserverHolder instance = new ObserverHolder();

    static ObserverHolder getInstance() {
        return instance;
    }

    @Override
    public Object toJson() {
        return DeviceCollector.collect();
    }
}
