package com.lahm.library;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import java.io.File;

/**
 * Stand-in for EasyProtector's EasyProtectorLib (com.lahm.library, not served): root, Xposed and
 * emulator checks made on the device's own properties and files.
 */
public final class EasyProtectorLib {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su",
            "/su/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"
    };

    private EasyProtectorLib() {
    }

    /** true when an su binary is present or the build is signed with test keys. */
    public static boolean checkIsRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    /** true when the Xposed bridge class can be loaded in this process. */
    public static boolean checkIsXposedExist() {
        try {
            Class.forName("de.robv.android.xposed.XposedBridge", false,
                    EasyProtectorLib.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Scores the build properties and hardware that emulators give away; two or more signs count
     * as an emulator. What was found is passed to the callback.
     */
    public static boolean checkIsRunningInEmulator(Context context, EmulatorCheckCallback callback) {
        StringBuilder found = new StringBuilder();
        int suspect = 0;
        String hardware = lower(Build.HARDWARE);
        if (hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox")) {
            suspect++;
            found.append("hardware=").append(Build.HARDWARE).append(' ');
        }
        String fingerprint = lower(Build.FINGERPRINT);
        if (fingerprint.startsWith("generic") || fingerprint.contains("emulator") || fingerprint.contains("sdk_gphone")) {
            suspect++;
            found.append("fingerprint=").append(Build.FINGERPRINT).append(' ');
        }
        String model = lower(Build.MODEL);
        if (model.contains("emulator") || model.contains("android sdk built for") || model.contains("google_sdk")) {
            suspect++;
            found.append("model=").append(Build.MODEL).append(' ');
        }
        String product = lower(Build.PRODUCT);
        if (product.startsWith("sdk") || product.contains("vbox") || product.contains("emulator")) {
            suspect++;
            found.append("product=").append(Build.PRODUCT).append(' ');
        }
        SensorManager sm = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sm != null && sm.getDefaultSensor(Sensor.TYPE_LIGHT) == null) {
            suspect++;
            found.append("no light sensor ");
        }
        if (callback != null) {
            callback.findEmulator("suspectCount=" + suspect + " " + found.toString().trim());
        }
        return suspect >= 2;
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(java.util.Locale.US);
    }
}
