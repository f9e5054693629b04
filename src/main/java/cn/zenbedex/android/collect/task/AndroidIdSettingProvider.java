package cn.zenbedex.android.collect.task;

import android.content.Context;

/**
 * Holds its Context for life; each get() reads it again through CollectHelper.
 */
final class AndroidIdSettingProvider implements CollectTask.Provider {
    private final Context context;

    private AndroidIdSettingProvider(Context context) {
        this.context = context;
    }

    static AndroidIdSettingProvider create(Context context) {
        return new AndroidIdSettingProvider(context);
    }

    @Override
    public Object get() {
        return CollectHelper.readAndroidId(this.context);
    }
}
