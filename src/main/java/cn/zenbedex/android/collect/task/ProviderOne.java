package cn.zenbedex.android.collect.task;

/**
 * Stateless singleton; each getData call goes straight to DataCollector, with nothing cached.
 */
final class ProviderOne implements CollectTask.DataProvider {
    private static ProviderOne INSTANCE = new ProviderOne();

    static ProviderOne getInstance() {
        return INSTANCE;
    }

    @Override
    public Object getData() {
        return DataCollector.getProviderOneData();
    }
}
