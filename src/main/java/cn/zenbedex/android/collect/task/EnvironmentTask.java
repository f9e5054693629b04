/*
 * Exposes DeviceInfo.isEnvironmentSuspicious as a collector task through one shared instance,
 * built when the class loads and returned by getInstance.
 */
package cn.zenbedex.android.collect.task;

final class EnvironmentTask implements Collector.Task {

    private static EnvironmentTask instance = new EnvironmentTask();

    @Override
    public Object collect() throws Throwable {
        return checkEnvironment();
    }

    public Boolean checkEnvironment(){
        return DeviceInfo.isEnvironmentSuspicious();
    }

    static EnvironmentTask getInstance(){
        return instance;
    }

}
