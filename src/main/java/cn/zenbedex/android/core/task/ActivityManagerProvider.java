package cn.zenbedex.android.core.task;

import android.app.ActivityManager;
import android.content.Context;

final class ActivityManagerProvider implements Tasks.Task {
    private final Context context;
    private final ActivityManager manager;

    private ActivityManagerProvider(Context context, ActivityManager manager) {
        this.context = context;
        this.manager = manager;
    }

    static ActivityManagerProvider create(Context context, ActivityManager manager) {
        return new ActivityManagerProvider(context, manager);
    }

    @Override
    public Object get() {
        return DeviceReader.activityManager(context, manager);
    }
}
