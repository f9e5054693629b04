package cn.zenbedex.android.collect.task;

import android.content.Context;

final class SignatureServiceConnection implements CollectTask.Provider {
    private final Context context;

    private SignatureServiceConnection(Context context) {
        this.context = context;
    }

    static SignatureServiceConnection create(Context context) {
        return new SignatureServiceConnection(context);
    }

    /**
     * Reads signature info anew on every call; nothing is kept between calls.
     */
    @Override
    public Object get() {
        return CollectHelper.readSignatureInfo(this.context);
    }
}
