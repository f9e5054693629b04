package cn.zenbedex.android.core.task;

final class ProviderHolder implements Tasks.Task {
    private static ProviderHolder INSTANCE = new ProviderHolder();

    static ProviderHolder getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceReader.provider();
    }
}
