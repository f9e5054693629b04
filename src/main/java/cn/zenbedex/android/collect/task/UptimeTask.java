/*
 * Stateless collector task returning DeviceInfo.getUptime; each call to create makes a fresh
 * instance.
 */
package cn.zenbedex.android.collect.task;

final class UptimeTask implements Collector.Task {

    private UptimeTask() {

    }

    static UptimeTask create() {
        return new UptimeTask();
    }

    @Override
    public Object collect() {
        return DeviceInfo.getUptime();
    }

}
