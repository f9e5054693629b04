package cn.zenbedex.android.core.task;

final class ContextSingletonHolder implements Tasks.Task {
    private static ContextSingletonHolder INSTANCE = new ContextSingletonHolder();

    static ContextSingletonHolder getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceReader.contextSingleton();
    }
}
