package com.app.tideswing.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.app.tideswing.BaseApp;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.log.KHLog;

import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * App-wide helpers: sizes and units, keyboard, system pages, app and device facts, night mode.
 */
public class AppUtil {
    private static long lastClickTime;

    public static int dp2px(float dp) {
        return dp2px(BaseApp.getContext(), dp);
    }

    public static int dp2px(int dp) {
        return dp2px(BaseApp.getContext(), (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        Context ctx = context != null ? context : BaseApp.getContext();
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int px2dp(int px) {
        return (int) (px / BaseApp.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * True when the last accepted click was less than millis ago; an accepted click is recorded.
     */
    public static boolean isFastDoubleClick(long millis) {
        long now = System.currentTimeMillis();
        long gap = now - lastClickTime;
        if (0 < gap && gap < millis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static int getScreenWidth() {
        return getScreenWidth(BaseApp.getContext());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(BaseApp.getContext());
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void openKeyBoard(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeKeyBoard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Whether the system UI is in dark mode now.
     */
    public static boolean isNightMode() {
        int uiMode = BaseApp.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return uiMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * The AppCompat night mode the user's choice under sp_app_night_mode_type stands for:
     * 0 follow the system, 1 dark, 2 light.
     */
    public static int getNightMode() {
        switch (SPUtil.getInt("sp_app_night_mode_type")) {
            case 1:
                return AppCompatDelegate.MODE_NIGHT_YES;
            case 2:
                return AppCompatDelegate.MODE_NIGHT_NO;
            default:
                return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }
    }

    /** The app's page in the system settings (permissions live there). */
    public static void goApplicationInformationPage(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        startSettings(context, intent);
    }

    /** The app's notification settings. */
    public static void goSystemSetting(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        startSettings(context, intent);
    }

    /** The system's sound and vibration settings. */
    public static void goSystemVoiceAndVibrator(Context context) {
        startSettings(context, new Intent(Settings.ACTION_SOUND_SETTINGS));
    }

    private static void startSettings(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The version name, e.g. "1.2.0"; "" when it can't be read. */
    public static String getAppVersion() {
        PackageInfo info = packageInfo(BaseApp.getContext());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** When this app was first installed, in milliseconds; 0 when unknown. */
    public static long getAllPackageInstallTime(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.firstInstallTime;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    /** The install id SplashActivity keeps under sp_device_uuid. */
    public static String getDeviceId() {
        return SPUtil.getString("sp_device_uuid");
    }

    public static String getString(int resId) {
        return BaseApp.getContext().getString(resId);
    }

    /** Appended to the web views' user agent so the app's pages know their host. */
    public static String getCommonCommUserAgent() {
        return " TideSwing/" + getAppVersion();
    }

    /** Hosts whose pages may use the native interfaces: the app's own host and the app-config's trusted domains (SplashActivity). */
    public static List<String> getUrlWitheList() {
        List<String> list = new ArrayList<>();
        String host = Uri.parse(Apis.getHost()).getHost();
        if (host != null) {
            list.add(host);
        }
        String trusted = MMKV.mmkvWithID("sp_cache_info").decodeString("uri_white_list", null);
        if (trusted != null) {
            try {
                JSONArray array = new JSONArray(trusted);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
            } catch (JSONException e) {
                KHLog.printStackTrace(e);
            }
        }
        return list;
    }

    public static void writeClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /**
     * Zodiac sign of a birthday "yyyy-M-d" (or "yyyy-MM-dd"), e.g. "2000-8-1" gives "狮子座".
     * Throws on a birthday that doesn't parse.
     */
    public static String getConstellation(String birthday) {
        String[] parts = birthday.trim().split("-");
        int month = Integer.parseInt(parts[1].trim());
        int day = Integer.parseInt(parts[2].trim());
        // The day each sign of a month starts; before it the previous sign holds.
        int[] startDay = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        String[] signs = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
                "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        return day < startDay[month - 1] ? signs[month - 1] : signs[month];
    }

    public static void installApk(Context context, String authority, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
