package cn.zenbedex.android.collect.sensor;

/**
 * Keeps the last three-axis reading SensorListener hands on.
 */
public class SensorCallback {
    private float x;
    private float y;
    private float z;
    private boolean hasValue;

    public synchronized void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.hasValue = true;
    }

    public synchronized float[] get() {
        return hasValue ? new float[]{x, y, z} : null;
    }
}
