package cn.zenbedex.android.collect.task;

/**
 * Stateless singleton; each getData call goes straight to DataCollector, with nothing cached.
 */
final class ProviderTwo implements CollectTask.DataProvider {
    private static ProviderTwo INSTANCE = new ProviderTwo();

    static ProviderTwo getInstance() {
        return INSTANCE;
    }

    @Override
    public Object getData() {
        return DataCollector.getProviderTwoData();
    }
}
