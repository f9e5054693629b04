package cn.zenbedex.android.collect.config;

/**
 * Names the SDK stores its values under: the device id in preferences and in a file, and the
 * app's key, secret and channel from the manifest meta-data.
 */
public class Keys {
    public static final String CHARSET = "UTF-8";
    public static final String PREF_KEY = "zd_device_id";
    public static final String FILE_NAME = ".zd_device_id";
    public static final String APP_KEY = "ZENBEDEX_APP_KEY";
    public static final String APP_SECRET = "ZENBEDEX_APP_SECRET";
    public static final String CHANNEL_KEY = "ZENBEDEX_CHANNEL";
}
