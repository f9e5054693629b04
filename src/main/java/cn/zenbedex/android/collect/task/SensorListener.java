/*
 * Takes one sensor event, passes its three gyroscope axis values to a SensorCallback, then
 * unregisters itself; sensorManager and callback must be set before registering.
 */
package cn.zenbedex.android.collect.task;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import cn.zenbedex.android.collect.sensor.SensorCallback;

final class SensorListener implements SensorEventListener {

	SensorManager sensorManager;

	SensorCallback callback;

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] sensorVal = event.values;
		int sensorType = event.sensor.getType();
		// Events of other types reach no callback but still unregister the listener below.
		if (sensorType == Sensor.TYPE_GYROSCOPE) {
			callback.set(sensorVal[0], sensorVal[1], sensorVal[2]);
		}

		// Only a single reading is needed
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
