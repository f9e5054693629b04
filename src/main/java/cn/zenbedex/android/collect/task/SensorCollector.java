/*
 * Acts as a sensor listener that buffers a few formatted samples per sensor type for later
 * reading. onSensorChanged throttles each type by its own timestamp and adds a string sample to
 * that type's list until it holds five. The getters render a list with List.toString, and
 * clearData empties every list. The lists and timestamps are static, so all instances share them,
 * and copy-on-write lists let readers and the sensor callback run on different threads.
 */
package cn.zenbedex.android.collect.task;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorCollector implements SensorEventListener {
    private static long gravityTime;
    private static final List gravityList = new CopyOnWriteArrayList();
    private static long accelTime;
    private static final List accelList = new CopyOnWriteArrayList();
    private static long magneticTime;
    private static final List magneticList = new CopyOnWriteArrayList();
    private static long gyroTime;
    private static final List gyroList = new CopyOnWriteArrayList();
    private static long lightTime;
    private static final List lightList = new CopyOnWriteArrayList();
    private static long orientationTime;
    private static final List orientationList = new CopyOnWriteArrayList();

    /**
     * The pattern comes from decrypt when the instance is built; DecimalFormat is not
     * synchronized, so each listener keeps its own formatter.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat(decrypt("673b3d253d253d",59));
    
    /**
     * Accuracy changes are ignored, because stored samples carry only values.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events with fewer than three values are dropped for every type except light, which
        // needs one value and keeps only the first.
        if (event.values.length >= 3 || (event.sensor.getType() == Sensor.TYPE_LIGHT && event.values.length >= 1)) {
            long now = System.currentTimeMillis();
            // Each sensor type is sampled at most once per interval and keeps up to 5 samples
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    // Timestamps start at 0, so the first event always passes. With accelTime 970,
                    // an event at 1000 (30 ms later) is dropped, and one at 1041 (71 > 40) is
                    // recorded.
                    if (now - accelTime > 40) {
                    	
                        float x = event.values[0];
                        float y = event.values[1];
                        float z = event.values[2];

                        // Once five samples are held, accepted events still refresh accelTime, so
                        // throttling continues though nothing is stored.
                        if (accelList.size() < 5) {
                            // Each sample is one string: the three formatted values, wrapped and
                            // separated by short strings from decrypt.
                            accelList.add(decrypt("6c",107) + decimalFormat.format(x)
                                    + decrypt("68",127) + decimalFormat.format(y) +
                            		decrypt("68",23) + decimalFormat.format(z) + decrypt("6d",62));
                            
                        }
                        // The clock is read again instead of reusing now, so the next window
                        // starts after this sample is built.
                        accelTime = System.currentTimeMillis();
                        break;
                    } else {
                        return;
                    }
                case Sensor.TYPE_MAGNETIC_FIELD:
                    if (now - magneticTime > 80) {
                        float x = event.values[0];
                        float y = event.values[1];
                        float z = event.values[2];
                        if (magneticList.size() < 5) {
                            magneticList.add(decrypt("6c",25) + decimalFormat.format(x) +
                            		decrypt("68",91) + decimalFormat.format(y) + decrypt("68",72) +
                            		decimalFormat.format(z) + decrypt("6d",87));
                        }
                        magneticTime = System.currentTimeMillis();
                        break;
                    } else {
                        return;
                    }
                case Sensor.TYPE_ORIENTATION:
                	
                    // Orientation uses a 50 ms window, shorter than the 80 ms used by magnetic,
                    // gyroscope, light and gravity.
                    if (now - orientationTime > 50) {
                        float x = event.values[0];
                        float y = event.values[1];
                        float z = event.values[2];
                        if (orientationList.size() < 5) {
                            orientationList.add(decrypt("6c",91) + decimalFormat.format(x)
                                    + decrypt("68",3) + decimalFormat.format(y) + decrypt("68",52) +
                                    decimalFormat.format(z) + decrypt("6d",20));
                        }
                        orientationTime = System.currentTimeMillis();
                        break;
                    } else {
                        return;
                    }
                    
                case Sensor.TYPE_GYROSCOPE:
                	
                    if (now - gyroTime > 80) {
                        float x = event.values[0];
                        float y = event.values[1];
                        float z = event.values[2];
                        if (gyroList.size() < 5) {
                            gyroList.add(decrypt("6c",43) + decimalFormat.format(x) + decrypt("68",46)
                                    + decimalFormat.format(y) + decrypt("68",80) + decimalFormat.format(z)
                                    + decrypt("6d",122));
                        }
                        
                        gyroTime = System.currentTimeMillis();
                        break;
                    } else {
                        return;
                    }
                case Sensor.TYPE_LIGHT:
                	
                    if (now - lightTime > 80) {
                        // The cast truncates toward zero, so 12.7 is stored as "12", with no
                        // surrounding separators.
                        int x = (int) event.values[0];
                        if (lightList.size() < 5) {
                            lightList.add(String.valueOf(x));
                        }
                        lightTime = System.currentTimeMillis();
                        break;
                    } else {
                        return;
                    }
                case Sensor.TYPE_GRAVITY:
                	
                    if (now - gravityTime > 80) {
                        // Values are widened to double; DecimalFormat formats them the same way as
                        // the float path.
                        double x = event.values[0];
                        double y = event.values[1];
                        double z = event.values[2];
                        if (gravityList.size() < 5) {
                            gravityList.add(decrypt("6c",41) + decimalFormat.format(x) +
                            		decrypt("68",87) + decimalFormat.format(y) + decrypt("68",1)
                                    + decimalFormat.format(z) + decrypt("6d",86));
                        }
                        gravityTime = System.currentTimeMillis();
                        break;
                    } else {
                        return;
                    }
                    
                // Other sensor types are ignored and leave every list and timestamp unchanged.
                default:
                    return;
            }
        }
    }

    /**
     * Returns the list in bracketed, comma-separated form, or "[]" when empty; the lock guards
     * only the getters, not the sensor callback.
     */
    public static synchronized String getAccelData() {
        return accelList.toString();
    }

    public static synchronized String getGravityData() {
        return gravityList.toString();
    }

    public static synchronized String getMagneticData() {
        return magneticList.toString();
    }

    public static synchronized String getGyroData() {
        return gyroList.toString();
    }

    public static synchronized String getLightData() {
        return lightList.toString();
    }

    /**
     * Timestamps are not reset, so after clearing, a type still waits out its interval from its
     * last accepted event.
     */
    public static void clearData() {
        accelList.clear();
        gravityList.clear();
        magneticList.clear();
        gyroList.clear();
        lightList.clear();
        orientationList.clear();
    }
    
    // Decodes a hex string whose bytes are chained with XOR under a key derived from the seed
    public static String decrypt(String hex, int seed){
        // Stays empty and is returned as-is if any step throws, including for an empty hex string,
        // where ba[0] is out of range.
        String str = "";
        try{
            // Two hex digits make one byte; an odd trailing digit is ignored.
            int l = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] ba = new byte[l];
            // The key depends only on the seed, cut to one byte: seed 0x20 gives 0x20 ^ 0x13 =
            // 0x33.
            byte k = (byte) (seed ^ 0x13);
            for (int i = 0; i < l; i++) {
                int hourStr = "0123456789abcdef".indexOf(hexChars[i * 2]);
                // The first digit of each pair supplies the high four bits, and the second is ORed
                // into the low four.
                int k2 = hourStr << 4;
                hourStr = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                ba[i] = (byte) (k2 | hourStr);
            }
            // The first byte is XORed only with the fixed constant; the seed key does not touch
            // it.
            ba[0] = (byte) (ba[0] ^ 0x44);
            // temp holds the previous byte as it was before decoding, which is why c is saved
            // before ba[i] is overwritten.
            byte temp = ba[0];
            for (int i = 1; i < l; i++) {
                byte c = ba[i];
                // For input bytes a, b, the second output byte is b ^ a ^ k, so each byte depends
                // on the raw byte before it.
                ba[i] = (byte) (ba[i] ^ temp ^ k);
                temp = c;
            }
            // The decoded bytes are read as UTF-8 text.
            str = new String(ba, "utf-8");
        }catch(Exception e){
            e.printStackTrace();
        }
        return str;
    }
}
