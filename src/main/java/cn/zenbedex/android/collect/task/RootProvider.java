/*
 * Exposes DataHelper.isRooted through one shared instance, re-evaluated on every get call.
 */
package cn.zenbedex.android.collect.task;

final class RootProvider implements CollectTask.ValueSource {

    private static RootProvider INSTANCE = new RootProvider();

    static RootProvider getInstance(){
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DataHelper.isRooted();
    }
}
