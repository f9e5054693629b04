/*
 * Holds app-wide state in a singleton that is created on first use: the Application and Context,
 * an ActivityCallback that tracks activities, and the user's authorization token.
 * attachBaseContext must run first to store the context and initialize the runtime. onCreate then
 * registers the activity callback and runs the startup tasks through StartupManager. The activity
 * methods forward to that callback and so need onCreate to have run; isOpenMain is the only one
 * that returns false before then. The token is cached in memory and reloaded from shared
 * preferences when empty.
 */
package com.app.tideswing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.app.tideswing.common.startup.AdStartup;
import com.app.tideswing.common.startup.InitAppVersion;
import com.app.tideswing.common.startup.InitBigImgStartup;
import com.app.tideswing.common.startup.InitBuglyStartup;
import com.app.tideswing.common.startup.InitImStartUp;
import com.app.tideswing.common.startup.InitLogStartup;
import com.app.tideswing.common.startup.InitModuleControl;
import com.app.tideswing.common.startup.InitOkHttpStartup;
import com.app.tideswing.common.startup.InitOneLoginStartup;
import com.app.tideswing.common.startup.InitOtherStartup;
import com.app.tideswing.common.startup.InitPlayerStartup;
import com.app.tideswing.common.startup.InitPushStartup;
import com.app.tideswing.common.startup.InitRiskStartup;
import com.app.tideswing.common.startup.InitSensorsABTestStartup;
import com.app.tideswing.common.startup.InitSensorsStartup;
import com.app.tideswing.common.startup.InitSocialStartup;
import com.app.tideswing.common.startup.InitTrackingIOStartup;
import com.app.tideswing.common.startup.InitXpopupStartup;
import com.app.tideswing.env.ActivityCallback;
import com.app.tideswing.env.AppLaunchReport;
import com.app.tideswing.env.LogManager;
import com.app.tideswing.env.OnForegroundListener;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.MMKVOperate;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.widget.bigimg.glideloader.BigImgCacheTarget;
import com.rousetime.android_startup.StartupManager;
import com.rousetime.android_startup.model.LoggerLevel;
import com.rousetime.android_startup.model.StartupConfig;

import java.io.File;
import java.util.List;

public class BaseApp {

    private Application application;


    private static class Holder {
        private static final BaseApp INSTANCE = new BaseApp();
    }

    /**
     * Volatile, so a null written by the unsynchronized clearAuthorizationToken is seen by the
     * synchronized getter on other threads.
     */
    private volatile String authorizationToken;

    private Context context;

    private ActivityCallback lifeCallback;

    private BaseApp(){}

    public static BaseApp getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Null until attachBaseContext has stored the context.
     */
    public static Context getContext(){
        return getInstance().context;
    }

    /**
     * Null until attachBaseContext runs; onCreate passes this value into InitTrackingIOStartup, so
     * attachBaseContext must come first.
     */
    public Application getApplication(){
        return getInstance().application;
    }

    public void attachBaseContext(Context c, Application application) {
        this.context = c;
        this.application = application;
        // The runtime is initialized before isMainProcess is queried, so the launch-stage
        // recording starts only in the main process.
        com.app.tideswing.framework.Runtime.INSTANCE.initApp(application, false);
        if (com.app.tideswing.framework.Runtime.INSTANCE.isMainProcess()) {
            AppLaunchReport.INSTANCE.startRecordStage1();
        }
    }

    public void onCreate(Application application) {
        // Storage is set up first, before the preference read below and before any startup task
        // runs.
        MMKVOperate.INSTANCE.init();
        // Read once and passed to eleven of the eighteen tasks, so changing sp_open_app_v2 affects
        // them only on the next onCreate.
        boolean useNewConfig = SPUtil.getBoolean("sp_open_app_v2");
        lifeCallback = new ActivityCallback();
        application.registerActivityLifecycleCallbacks(lifeCallback);

        LoggerLevel level = LoggerLevel.NONE;

        StartupConfig.Builder configBuilder = new StartupConfig.Builder();
        // LoggerLevel.NONE turns off the startup framework's own logging.
        configBuilder.setLoggerLevel(level);
        StartupConfig config = configBuilder.build();

        StartupManager.Builder builder = new StartupManager.Builder();
        // Registers eighteen tasks; InitTrackingIOStartup also receives the Application stored by
        // attachBaseContext.
        builder.setConfig(config)
                .addStartup(new InitLogStartup(useNewConfig))
                .addStartup(new InitAppVersion())
                .addStartup(new AdStartup(useNewConfig))
                .addStartup(new InitOkHttpStartup(useNewConfig))
                .addStartup(new InitPushStartup(useNewConfig))
                .addStartup(new InitSensorsStartup(useNewConfig))
                .addStartup(new InitSensorsABTestStartup(useNewConfig))
                .addStartup(new InitBuglyStartup(useNewConfig))
                .addStartup(new InitOneLoginStartup(useNewConfig))
                .addStartup(new InitXpopupStartup())
                .addStartup(new InitBigImgStartup())
                .addStartup(new InitOtherStartup())
                .addStartup(new InitTrackingIOStartup(useNewConfig, getApplication()))
                .addStartup(new InitPlayerStartup())
                .addStartup(new InitSocialStartup(useNewConfig))
                .addStartup(new InitRiskStartup(useNewConfig))
                .addStartup(new InitModuleControl())
                .addStartup(new InitImStartUp());
        StartupManager manager = builder.build(application);
        manager.start();
        // Blocks the caller until StartupManager reports the awaited tasks done, so slow tasks
        // delay the end of onCreate.
        manager.await();

    }

    public void exitApp(){
        // Finishes the tracked activities, flushes pending logs, then cancels every pending
        // image-preview load.
        lifeCallback.finishAll();
        LogManager.INSTANCE.flush();
        //取消图片预览所有请求
        BigImgCacheTarget.getInstance().cancelAll();
    }

    public void finishActivity(Class<?> target){
        lifeCallback.finishActivity(target);
    }

    public void exitLogin(){
        lifeCallback.exitLogin();
    }

    public List<Activity> getActivityTask(){
        return lifeCallback.getActivityTask();
    }

    public synchronized void setAuthorizationToken(String authorizationToken) {
        this.authorizationToken = authorizationToken;
    }

    public synchronized String getAuthorizationToken() {
        // A null or empty cached token triggers a reload from sp_user_token. The loaded value is
        // stored even if it is also empty, so each call reads preferences again until a non-empty
        // token exists.
        if (TextUtils.isEmpty(authorizationToken)) {
            String token = SPUtil.getString("sp_user_token");
            // Calling the synchronized setter from inside this synchronized method works because
            // Java monitors are reentrant.
            setAuthorizationToken(token);
            return token;
        } else {
            return authorizationToken;
        }
    }

    public void clearAuthorizationToken(){
        // Clears only the in-memory copy; the next getAuthorizationToken reloads whatever
        // sp_user_token still holds.
        authorizationToken = null;
    }

    public void setOnForegroundListener(OnForegroundListener foregroundListener){
        lifeCallback.setOnForegroundListener(foregroundListener);
    }

    public void removeForegroundListener(OnForegroundListener foregroundListener){
        lifeCallback.removeForegroundListener(foregroundListener);
    }

    public boolean isOpenMain() {
        // Only this accessor checks for a missing callback; the page checks below throw
        // NullPointerException before onCreate.
        if (lifeCallback == null){
            return false;
        }else {
            return lifeCallback.isOpenMain;
        }
    }

    public boolean isOpenCommentDetailPage(){
        return lifeCallback.isOpenCommentDetailPage;
    }

    public boolean isOpenNewFriendPage(){
        return lifeCallback.isOpenNewFriendPage;
    }

    public boolean isOpenSystemMessagePage(){
        return lifeCallback.isOpenSystemMessagePage;
    }

    public static void installApp(File file){
        // Uses the static context, so attachBaseContext must have run; the authority string must
        // match the FileProvider the app declares.
        AppUtil.installApk(BaseApp.getContext(), "com.app.tideswing.FileProvider", file.getAbsolutePath());
    }

}
