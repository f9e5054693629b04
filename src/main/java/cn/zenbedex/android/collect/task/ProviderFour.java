package cn.zenbedex.android.collect.task;

/**
 * Stateless singleton; each getData call goes straight to DataCollector and may throw.
 */
final class ProviderFour implements CollectTask.DataProvider {
    private static ProviderFour INSTANCE = new ProviderFour();

    static ProviderFour getInstance() {
        return INSTANCE;
    }

    @Override
    public Object getData() throws Throwable {
        return DataCollector.getProviderFourData();
    }
}
