/*
 * Uses the proximity sensor to move playback between earpiece and speaker while AudioPlayManager
 * is playing. A proximity-screen-off wake lock turns the screen off while the phone is held close.
 * register starts sensor events, and release undoes everything and leaves the object inert. Both
 * must be called by the owner.
 */
package com.app.tideswing.common.recoder

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.PowerManager

import com.app.tideswing.utils.LogUtil
import com.app.tideswing.utils.SPUtil

/**
 *  Sensor.TYPE_PROXIMITY    接近距离传感器
 */
class SensorProximityReceiver(context: Context) : SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Read once at construction, with a default of true. Later changes to the preference are not
     * seen by this instance.
     */
    private val isAudioOut: Boolean = SPUtil.getBoolean("sp_app_generate_audio_out", true)
    private var onClosedListener: ((Boolean) -> Boolean)? = null

    init {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        // While held, this lock type turns the screen off whenever the proximity sensor reports an
        // object near.
        wakeLock =
            (context.getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                SensorProximityReceiver::class.java.name
            )
    }

    /**
     * unRegister runs before the manager and sensor are nulled, because it needs both. The lock is
     * released before its reference is dropped, so it is not left held.
     */
    fun release() {
        unRegister()
        onClosedListener = null
        sensorManager = null
        sensor = null
        wakeLockRelease()
        wakeLock = null
    }

    private fun wakeLockRelease() {
        wakeLock?.run {
            if (isHeld) {
                release()
            }
        }
    }

    /**
     * Does nothing on devices with no proximity sensor, since the sensor is then null.
     */
    fun register() {
        LogUtil.debug("注册register $this")
        sensor?.run {
            sensorManager?.registerListener(this@SensorProximityReceiver, this, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    fun unRegister() {
        sensor?.run {
            sensorManager?.unregisterListener(this@SensorProximityReceiver)
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event?.run {
            // A reading of 0 is treated as near. Any other distance counts as far.
            if (this.values[0] == 0f) {//靠近屏幕
                wakeLock?.run {
                    // The switch to the earpiece and the screen-off lock happen only while playing
                    // with no wired or Bluetooth headset.
                    if (AudioPlayManager.getInstance().isPlay() && !checkIsHeadset()) {
                        AudioPlayManager.getInstance().switchInside()
                        LogUtil.debug("熄屏幕 ${this@SensorProximityReceiver}")
                        if (!isHeld) {
                            acquire()
                        }
                    }
                }
                onClosedListener?.invoke(true)
            } else {
                // Moving away returns audio to the speaker only when the stored preference allows
                // it. The lock is released in every case.
                if (AudioPlayManager.getInstance().isPlay() && isAudioOut) {
                    //离开屏幕的收到
                    AudioPlayManager.getInstance().switchOutside()
                }
                wakeLockRelease()
                onClosedListener?.invoke(false)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

}
