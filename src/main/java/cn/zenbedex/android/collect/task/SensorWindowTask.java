/*
 * Collector task that passes its Context, SensorManager and WindowManager to
 * DeviceInfo.getSensorWindowData on each collect call and returns the result unchanged.
 */
package cn.zenbedex.android.collect.task;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.WindowManager;

final class SensorWindowTask implements Collector.Task {

    /**
     * The three fields are final and set once through create, so one instance always queries the
     * same managers.
     */
    private final WindowManager windowManager;
    private final SensorManager sensorManager;
    private final Context context;

    private SensorWindowTask(Context context, SensorManager sensorManager, WindowManager windowManager) {
        this.context = context;
        this.sensorManager = sensorManager;
        this.windowManager = windowManager;

    }

    static SensorWindowTask create(Context context, SensorManager sensorManager, WindowManager windowManager) {
        return new SensorWindowTask(context, sensorManager, windowManager);
    }

    @Override
    public Object collect() {
        return DeviceInfo.getSensorWindowData(context,sensorManager,windowManager);
    }


}
