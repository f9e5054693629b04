package cn.zenbedex.android.core.task;

final class SecureHolder implements Tasks.Task {
    private static SecureHolder INSTANCE = new SecureHolder();
    static SecureHolder getInstance() {
        return INSTANCE;
    }
    @Override
    public Object get() {
        return DeviceReader.secure();
    }
}
