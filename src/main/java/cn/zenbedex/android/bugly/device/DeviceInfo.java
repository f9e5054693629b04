/*
 * Holds app identity captured by init (channel, partner key, package name, version name) in static
 * fields that the getters and checkStatus read afterwards, and reports the device's ABIs. Call
 * init first, because until then every string field is empty.
 */
package cn.zenbedex.android.bugly.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;

public class DeviceInfo {

    private static String channel = "";
    private static String key = "";
    private static String packageName = "";
    private static String versionName = "";

    /**
     * If the package lookup fails, the stack trace is printed and versionName keeps its previous
     * value.
     */
    public static void init(Context ctx, String partner, String channel) {
        DeviceInfo.channel = channel;
        DeviceInfo.key = partner;
        packageName = ctx.getPackageName();
        try {
            versionName = ctx.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    // 1 when the key matches the package name, otherwise 2
    public static int checkStatus() {
        if (isKeyValid())
            return 1;
        return 2;
    }

    public static boolean isKeyValid() {
        // Valid only when the partner key is non-empty and exactly equals this app's package name.
        return !TextUtils.isEmpty(key) && key.equals(packageName);
    }

    public static String getKey() {
        return key;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String getAbiList() {
        String[] abiList;
        // Lollipop and later expose the full ABI list, while older releases give only the primary
        // and secondary ABI. The result is a string like [armeabi-v7a, armeabi].
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            abiList = Build.SUPPORTED_ABIS;
        } else {
            abiList = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
        return Arrays.toString(abiList);
    }
}
