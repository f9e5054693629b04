package cn.zenbedex.android.collect.task;

final class SimProvider implements CollectTask.ValueSource {

    /**
     * Single stateless instance, created eagerly when the class loads.
     */
    private static SimProvider INSTANCE = new SimProvider();

    static SimProvider getInstance(){
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DataHelper.probe();
    }
}
