package cn.zenbedex.android.collect.task;

/**
 * Stateless singleton; each getData call goes straight to DataCollector and may throw.
 */
final class ProviderThree implements CollectTask.DataProvider {
    private static ProviderThree INSTANCE = new ProviderThree();

    static ProviderThree getInstance() {
        return INSTANCE;
    }

    @Override
    public Object getData() throws Throwable {
        return DataCollector.getProviderThreeData();
    }
}
