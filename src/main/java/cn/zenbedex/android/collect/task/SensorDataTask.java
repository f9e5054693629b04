package cn.zenbedex.android.collect.task;

final class SensorDataTask implements Collector.Task {
    /**
     * One shared instance, created when the class loads. The task holds no per-instance state.
     */
    private static SensorDataTask instance = new SensorDataTask();

    static SensorDataTask getInstance(){
        return instance;
    }

    @Override
    public Object collect() throws Throwable {
        return DeviceInfo.getSensorData();
    }
}
