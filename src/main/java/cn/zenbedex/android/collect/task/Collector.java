package cn.zenbedex.android.collect.task;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import cn.zenbedex.android.collect.task.api.Supplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs every collector task of the SDK, highest priority first (PriorityComparator over
 * Priorities), and gives their results by name. A task that throws gives no entry.
 */
public final class Collector {
    interface Task {
        Object collect() throws Throwable;
    }

    private static final Map<Object, String> names = new LinkedHashMap<>();

    private static void add(List tasks, String name, int priority, Object task) {
        Priorities.priorities.put(task, priority);
        names.put(task, name);
        tasks.add(task);
    }

    public static synchronized Map<String, Object> collectAll(Context context) {
        Context ctx = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        SensorManager sm = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
        WindowManager window = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);

        names.clear();
        Priorities.priorities.clear();
        List tasks = new ArrayList();
        add(tasks, "deviceId", 100, DeviceIdFetcher.create(ctx));
        add(tasks, "androidId", 99, AndroidIdFetcher.create(ctx));
        add(tasks, "environment", 98, EnvironmentTask.getInstance());
        add(tasks, "root", 97, RootProvider.getInstance());
        add(tasks, "adb", 96, AdbEnabledProvider.create(ctx));
        add(tasks, "debugger", 95, DebuggerProvider.getInstance());
        add(tasks, "signature", 94, SignatureProvider.create(ctx));
        add(tasks, "build", 90, BuildInfoProvider.newInstance());
        add(tasks, "fingerprint", 89, FingerprintProvider.getInstance());
        add(tasks, "display", 88, BuildInfoTask.create());
        add(tasks, "hardware", 87, DeviceInfoProvider.instance());
        add(tasks, "bootloader", 86, BootloaderTask.getInstance());
        add(tasks, "buildId", 85, BuildIdFetcher.instance());
        add(tasks, "tags", 84, TagsProvider.getInstance());
        add(tasks, "abis", 83, AbisProvider.getInstance());
        add(tasks, "kernel", 80, KernelVersionFetcher.instance());
        add(tasks, "arch", 79, ArchFetcher.instance());
        add(tasks, "cpu", 78, CpuInfoTask.getInstance());
        add(tasks, "memory", 77, MemoryInfoTask.create(ctx, am));
        add(tasks, "runtime", 76, RuntimeInfoTask.getInstance());
        add(tasks, "storage", 75, StorageInfoProvider.instance());
        add(tasks, "process", 74, ProcessInfoProvider.newInstance());
        add(tasks, "app", 73, AppInfoProvider.instance());
        add(tasks, "appName", 72, ContextDataProvider.create(ctx));
        add(tasks, "version", 71, VersionNameProvider.create(ctx));
        add(tasks, "installer", 70, InstallerProvider.create(ctx));
        add(tasks, "installTime", 69, InstallTimeProvider.create(ctx));
        add(tasks, "androidIdSetting", 68, AndroidIdSettingProvider.create(ctx));
        add(tasks, "locale", 60, LocaleProvider.getInstance());
        add(tasks, "language", 59, LanguageFetcher.create(ctx));
        add(tasks, "timezone", 58, TimezoneProvider.getInstance());
        add(tasks, "screen", 57, ScreenProvider.create(ctx));
        add(tasks, "dpi", 56, DpiFetcher.create(ctx));
        add(tasks, "sensorWindow", 55, SensorWindowTask.create(ctx, sm, window));
        add(tasks, "accel", 54, AccelDataProvider.instance());
        add(tasks, "gyro", 53, GyroDataTask.getInstance());
        add(tasks, "connected", 50, ConnectionStatusProvider.create(ctx));
        add(tasks, "network", 49, NetworkTask.create(ctx, cm, wm));
        add(tasks, "networkType", 48, NetworkProvider.create(ctx, cm));
        add(tasks, "interfaces", 47, NetworkInfoProvider.of(ctx));
        add(tasks, "wifi", 46, WifiTask.create(ctx, wm));
        add(tasks, "wifiState", 45, WifiInfoTask.create(ctx, wm));
        add(tasks, "proxy", 44, ProxyProvider.getInstance());
        add(tasks, "operatorName", 40, TelephonyProvider.create(ctx, tm));
        add(tasks, "operator", 39, OperatorSupplier.create(ctx));
        add(tasks, "locationProviders", 38, LocationProvidersSupplier.create(ctx, lm));
        add(tasks, "bootTime", 30, BootTimeTask.create(ctx));
        add(tasks, "uptime", 29, UptimeTask.create());
        Collections.sort(tasks, new PriorityComparator());

        Map<String, Object> result = new LinkedHashMap<>();
        for (Object task : tasks) {
            try {
                Object value = run(task);
                if (value != null) {
                    result.put(names.get(task), value);
                }
            } catch (Throwable ignore) {
            }
        }
        return result;
    }

    private static Object run(Object task) throws Throwable {
        if (task instanceof Tasks.Task) {
            return ((Tasks.Task) task).call();
        } else if (task instanceof Task) {
            return ((Task) task).collect();
        } else if (task instanceof CollectTask.Provider) {
            return ((CollectTask.Provider) task).get();
        } else if (task instanceof CollectTask.ValueSource) {
            return ((CollectTask.ValueSource) task).get();
        } else if (task instanceof CollectTask.DataProvider) {
            return ((CollectTask.DataProvider) task).getData();
        } else if (task instanceof Providers.Provider) {
            return ((Providers.Provider) task).create();
        } else if (task instanceof Supplier) {
            return ((Supplier) task).get();
        }
        return null;
    }
}
