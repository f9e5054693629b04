package cn.zenbedex.android.collect.task;

import android.content.Context;

/**
 * Defers DataHelper.getFirstInstallTime until get() is called, using the context captured by create.
 */
final class InstallTimeProvider implements CollectTask.ValueSource {

    private final Context context;

    private InstallTimeProvider(Context context){
        this.context = context;
    }

    static InstallTimeProvider create(Context context){
        return new InstallTimeProvider(context);
    }

    @Override
    public Object get() {
        return DataHelper.getFirstInstallTime(context);
    }
}
