/*
 * Exposes CollectHelper.readSignatureInfo as a CollectTask.Provider, binding the Context once at
 * creation.
 */
package cn.zenbedex.android.collect.task;

import android.content.Context;

final class SignatureProvider implements CollectTask.Provider {
    private final Context context;

    private SignatureProvider(Context context) {
        this.context = context;
    }

    static SignatureProvider create(Context context) {
        return new SignatureProvider(context);
    }

    @Override
    public Object get() {
        // Queries on every call, returning the helper's result with no caching.
        return CollectHelper.readSignatureInfo(this.context);
    }
}
