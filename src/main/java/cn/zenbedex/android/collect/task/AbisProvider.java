/*
 * Exposes the device's supported ABI list as a collect-task data source, served from one shared
 * instance.
 */
package cn.zenbedex.android.collect.task;

final class AbisProvider implements CollectTask.DataProvider {
    private static AbisProvider INSTANCE = new AbisProvider();

    static AbisProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Object getData() {
        return DataCollector.getSupportedAbis();
    }
}
