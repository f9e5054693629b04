/*
 * Serves one shared stateless instance whose get returns DataHelper.getFingerprint freshly on
 * every call.
 */
package cn.zenbedex.android.collect.task;

final class FingerprintProvider implements CollectTask.ValueSource {

    private static FingerprintProvider INSTANCE = new FingerprintProvider();

    static CollectTask.ValueSource getInstance(){
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return DataHelper.getFingerprint();
    }
}
