package cn.zenbedex.android.collect.task;

final class DeviceStatusTask implements Collector.Task {

    private DeviceStatusTask() {

    }

    /**
     * Returns a new stateless instance on every call, unlike the shared singletons.
     */
    static DeviceStatusTask create() {
        return new DeviceStatusTask();
    }

    @Override
    public Object collect() {
        return DeviceInfo.getDeviceStatus();
    }

}
