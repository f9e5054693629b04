/*
 * Shared single-instance collector task whose collect returns DeviceInfo.getGyroData unchanged.
 */
package cn.zenbedex.android.collect.task;

final class GyroDataTask implements Collector.Task {
    private static GyroDataTask instance = new GyroDataTask();

    static GyroDataTask getInstance(){
        return instance;
    }

    @Override
    public Object collect() throws Throwable {
        return DeviceInfo.getGyroData();
    }
}
