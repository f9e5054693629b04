package cn.zenbedex.android.core.task;

final class CipherHolder implements Tasks.Task {
    private static CipherHolder INSTANCE = new CipherHolder();
    static CipherHolder getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceReader.cipher();
    }
}
