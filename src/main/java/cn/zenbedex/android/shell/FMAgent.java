package cn.zenbedex.android.shell;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import cn.zenbedex.android.collect.task.Collector;
import cn.zenbedex.android.collect.task.DeviceId;
import cn.zenbedex.android.collect.task.DeviceIdCollector;
import cn.zenbedex.android.shell.info.SdkInfo;

/**
 * Entry of the risk SDK. initWithOptions starts it: the stable device id is computed (and saved)
 * on a worker thread. initWithCallback hands the app a blackbox, the Base64 of the gzipped JSON of
 * the device fingerprint (the device id and what the collector tasks read), on a worker thread; "" when it could not be made.
 */
public class FMAgent {
    public static final String OPTION_PARTNER_CODE = "partnerCode";
    public static final String ENV_PRODUCTION = "production";

    public static final int STATUS_UNINIT = 0;
    public static final int STATUS_SUCCESSFUL = 1;
    public static final int STATUS_FAILED = 2;

    public static volatile int mStatus = STATUS_UNINIT;

    private static String partnerCode;

    public interface FMCallback {
        void onEvent(String blackbox);
    }

    public static void initWithOptions(final Context context, String partner, Map<String, String> options) {
        partnerCode = partner;
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                loadDeviceId(appContext);
            }
        });
        thread.setName("FMAgent-init");
        thread.start();
    }

    public static void initWithCallback(final Context context, final String env, final FMCallback callback) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String blackbox = getBlackbox(appContext, env);
                if (callback != null) {
                    callback.onEvent(blackbox);
                }
            }
        });
        thread.setName("FMAgent-blackbox");
        thread.start();
    }

    private static synchronized String loadDeviceId(Context context) {
        String id = DeviceId.getInstance().getId(context);
        if (id == null || id.isEmpty()) {
            id = DeviceIdCollector.collect(context);
            DeviceId.getInstance().setId(id);
            DeviceId.getInstance().saveInBackground(context);
        }
        mStatus = id == null || id.isEmpty() ? STATUS_FAILED : STATUS_SUCCESSFUL;
        return id;
    }

    static String getBlackbox(Context context, String env) {
        try {
            JSONObject json = new JSONObject();
            json.put("deviceId", loadDeviceId(context));
            json.put("partner", partnerCode);
            json.put("appKey", SdkInfo.getKey(context));
            json.put("env", env);
            json.put("os", "android");
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("sdkInt", Build.VERSION.SDK_INT);
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("package", context.getPackageName());
            json.put("time", System.currentTimeMillis());
            json.put("info", new JSONObject(Collector.collectAll(context)));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(json.toString().getBytes("UTF-8"));
            gzip.close();
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            mStatus = STATUS_FAILED;
            return "";
        }
    }
}
