package cn.zenbedex.android.collect.task;

import android.content.Context;

/**
 * Defers DataHelper.load until get() is called, using the context captured by create.
 */
final class SystemProvider implements CollectTask.ValueSource {

    private final Context context;

    private SystemProvider(Context context){
        this.context = context;
    }

    static SystemProvider create(Context context){
        return new SystemProvider(context);
    }

    @Override
    public Object get() {
        return DataHelper.load(context);
    }
}
