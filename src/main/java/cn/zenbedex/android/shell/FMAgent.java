package cn.zenbedex.android.shell;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the risk SDK's entry point (device fingerprint "blackbox"), whose engine is not in the
 * checkout. It keeps the calls working: initWithOptions marks the SDK started, initWithCallback hands
 * the callback a blackbox made from this install's own device token (kept in the app's preferences).
 */
public final class FMAgent {

    public static final String ENV_PRODUCTION = "production";
    public static final String OPTION_PARTNER_CODE = "partnerCode";

    public static final int STATUS_UNINIT = 0;
    public static final int STATUS_SUCCESSFUL = 1;
    public static final int STATUS_FAILED = 2;

    public static volatile int mStatus = STATUS_UNINIT;

    private static final String PREFS = "fm_agent";
    private static final String KEY_TOKEN = "device_token";

    public interface FMCallback {
        void onEvent(String blackbox);
    }

    private FMAgent() {
    }

    public static void initWithOptions(Context context, String env, Map<String, String> options) {
        deviceToken(context);
        mStatus = STATUS_SUCCESSFUL;
    }

    public static void initWithCallback(Context context, String env, FMCallback callback) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Thread(() -> {
            String token = deviceToken(app);
            mStatus = STATUS_SUCCESSFUL;
            String raw = env + ":" + app.getPackageName() + ":" + token;
            callback.onEvent(Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }, "fm-agent").start();
    }

    private static synchronized String deviceToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = sp.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            sp.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
