/*
 * Supplies the HTTP proxy setting as a collect-task data source from one shared instance, and
 * passes any thrown error to the caller.
 */
package cn.zenbedex.android.collect.task;

final class ProxyProvider implements CollectTask.DataProvider {
    private static ProxyProvider INSTANCE = new ProxyProvider();

    static ProxyProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Object getData() throws Throwable {
        return DataCollector.getHttpProxy();
    }
}
