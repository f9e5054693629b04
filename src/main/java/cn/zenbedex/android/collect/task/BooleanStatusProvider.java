package cn.zenbedex.android.collect.task;

import android.content.Context;

final class BooleanStatusProvider implements CollectTask.Provider {
    private Context context;

    private BooleanStatusProvider(Context context) {
        this.context = context;
    }

    public static BooleanStatusProvider create(Context context) {
        return new BooleanStatusProvider(context);
    }

    public Boolean evaluate() {
        return CollectHelper.checkBooleanStatus(this.context);
    }

    /**
     * Delegates to evaluate(); anything CollectHelper throws reaches the caller, since get()
     * declares Throwable.
     */
    @Override
    public Object get() throws Throwable {
        return evaluate();
    }
}
