/*
 * Runs the launch screen: it hides the system bars, closes a duplicate launcher instance, and asks
 * for privacy consent when none is stored. The one-time init() runs either from the consent
 * dialog's confirm callback or on the first window focus after consent. init() restores the login
 * token, requests the app config, and then either starts a splash ad with a 5500 ms fallback
 * message or posts a delayed goMain. Navigation can be triggered by the config callback, the ad
 * listeners, the timeout message or the delayed runnable. mActionFlag lets only the first trigger
 * start an activity, and the shared mHandler queue is cleared once one does.
 */
package com.app.tideswing.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.app.http.HttpManager;
import com.app.http.callback.StringCallback;
import com.app.http.dns.HttpDnsManager;
import com.app.http.error.ErrorModel;
import com.app.http.model.BaseModel;
import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.common.DaoManager;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.common.NotificationManager;
import com.app.tideswing.common.VideoUploader;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.constants.SensorsABTestConstants;
import com.app.tideswing.env.AdController;
import com.app.tideswing.env.AppLaunchReport;
import com.app.tideswing.env.LogManager;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.model.AppConfigBean;
import com.app.tideswing.moudulecontrol.ModuleControl;
import com.app.tideswing.ui.activity.LoginActivity;
import com.app.tideswing.ui.activity.register.RegisterGuideActivity;
import com.app.tideswing.utils.DeepLinkUtil;
import com.app.tideswing.utils.LogUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsABTestUtil;
import com.app.tideswing.utils.SensorsDelegate;
import com.app.tideswing.utils.ThreadUtils;
import com.app.tideswing.widget.popupview.BottomClauseDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;

/**
 * Splash activity
 */
public class SplashActivity extends FragmentActivity {
    /**
     * Handles only message 100, the ad timeout sent by handleSplashAd. It tells the ad controller
     * to time out and then navigates, but goMainAndClearAction returns early when there is no
     * stored token.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                if (adController != null) {
                    adController.timeout();
                }
                goMainAndClearAction();
            }
        }
    };
    /**
     * Runnable form of goMain(false), so it can be posted with a delay and later removed by
     * removeCallbacksAndMessages(null).
     */
    private final Runnable mGoMainRunnable = this::goMain;
    /**
     * Set by the first goMain call, so later triggers such as the config callback, the timeout or
     * an ad jump do not start a second activity.
     */
    private boolean mActionFlag = false;
    /**
     * Limits the focus-driven init() call to the first focus gain after consent; a later return
     * from the background does not repeat it.
     */
    private boolean isPerformWindowFocusChanged = false;
    protected boolean isInit;
    /**
     * Read when the activity is constructed; it is true once a previous confirm in the consent
     * dialog has stored the flag.
     */
    private boolean isConsentPrivacyPolicy = SPUtil.getBoolean("sp_open_app_v2");

    private BasePopupView clauseDialog;
    private String spUserToken;
    private boolean hasSplashAd = false;
    /**
     * Stays null unless init() chose the splash-ad path; every lifecycle forward checks for null.
     */
    private AdController adController = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        hideNavigationBar();
        AppLaunchReport.INSTANCE.printStartSplash();
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).transparentBar().init();
        NotificationManager.clearAllNotification();
        // A non-root task started by a launcher MAIN intent means the app's task already exists,
        // so this copy finishes. finish() does not return, so the rest of onCreate still runs.
        if (!isTaskRoot() && getIntent() != null) {
            String action = getIntent().getAction();
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
            }
        }
        isInit = false;
        // Without stored consent, init() is deferred to the dialog's confirm callback; with
        // consent, it waits for the first window focus.
        if (!isConsentPrivacyPolicy) {
            showPrivacyPolicyDialog();
            AppLaunchReport.INSTANCE.recordShowPrivacyPolicyDialog();
        } else {
            KHLog.i("KHLog", "app is start, SplashActivity is onCreate()");
        }
        // Module control and the deep-link check run on both branches, whether or not consent is
        // given.
        setModuleControl();
        DeepLinkUtil.Companion.isDeeplinkOpenPage(getIntent());
        LogUtil.info("AppLaunchReport", "splash onCreate() duration: " +
                (SystemClock.elapsedRealtime() - AppLaunchReport.INSTANCE.getMStartSplash()));
    }

    private void setModuleControl() {
        new ModuleControl().initModuleControl();
    }

    /**
     * Cancel closes the splash. Confirm initializes logging, networking, analytics, push and the
     * other SDKs, stores consent, and only then runs init().
     */
    private void showPrivacyPolicyDialog() {
        XPopup.Builder builder = DialogManager.showBottomView(this);
        BottomClauseDialog dialog = new BottomClauseDialog(this);
        dialog.setPageType(1);
        dialog.setOnSelectListener(new BottomClauseDialog.OnSelectListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onConfirm() {
                LogManager.INSTANCE.initLogConfig();
                InitTool.initOkHttp();
                KHLog.i("KHLog", "app is restart, splashActivity is onCreate()");
                InitTool.initSensorsData(BaseApp.getContext());
                InitTool.initSensorsABTest(BaseApp.getContext());
                InitTool.initPush(BaseApp.getContext());
                InitTool.initBugly(BaseApp.getContext());
                InitTool.initOneLogin(BaseApp.getContext());
                InitTool.initRisk();
                InitTool.initSocial();
                InitTool.initTrackingIO(BaseApp.getInstance().getApplication());
                // Persisting the flag lets the next launch read true at field initialization and
                // skip this dialog.
                SPUtil.putBoolean("sp_open_app_v2", true);
                init();
                // Set after init(). A later focus gain may call init() again, but isInit is
                // already true, so it returns at once.
                isConsentPrivacyPolicy = true;
            }
        });
        builder.asCustom(dialog);
        clauseDialog = dialog.show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && !isPerformWindowFocusChanged) {
            // Switch from the background to the foreground will also trigger
            if (isConsentPrivacyPolicy) {
                isPerformWindowFocusChanged = true;
                init();
            }
        }
        if (hasFocus) {
            hideNavigationBar();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SensorsDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Steps run in order: record the install, ensure a device id, open the DAO session, load the
     * token, fill in a missing in-memory token, and send the config request. Then either the ad
     * starts or navigation is scheduled. For example, a logged-in user without an ad is sent on
     * after 1200 ms. A logged-out user goes to login after 2000 ms, because goMainAndClearAction
     * ignores the config callbacks when there is no token.
     */
    private void init() {
        // isInit prevents the initialization from running repeatedly
        if (isInit) {
            return;
        }
        isInit = true;
        SensorsDelegate.startInstallAction();
        initDeviceId();
        DaoManager.getInstance().getDaoSession();
        spUserToken = SPUtil.getString("sp_user_token");
        String authorizationToken = BaseApp.getInstance().getAuthorizationToken();
        if (authorizationToken == null && !TextUtils.isEmpty(spUserToken)) {
            // If the user is logged in and the memory token is empty, Re-assign
            BaseApp.getInstance().setAuthorizationToken(spUserToken);
        }

        getAppConfig();

        // A splash ad is shown only to a logged-in user, and only when AdController allows it.
        hasSplashAd = isLogin() && AdController.Companion.isShowAd();
        LogUtil.info("Splash", "hasSplashAd: " + hasSplashAd);
        if (hasSplashAd) {
            // Initialize the advertising SDK
            handleSplashAd();
        } else {
            long delayTime = isLogin() ? 1200L : 2000L;
            mHandler.postDelayed(mGoMainRunnable, delayTime);
        }
    }

    /**
     * Handle splash ad
     */
    private void handleSplashAd() {
        // The jump listener navigates and passes on whether an ad was shown. The completed
        // listener only clears pending handler tasks such as the 5500 ms timeout, so navigation
        // then depends on the jump listener.
        adController = new AdController(this);
        adController.init();
        adController.setJumpListener(hasAd -> {
            goMainAndClearAction(hasAd);
            return null;
        });
        adController.setCompletedListener(() -> {
            clearAllHandleTasks();
            return null;
        });
        mHandler.sendEmptyMessageDelayed(100, 5500);
    }

    /**
     * Initialize the device ID
     */
    private void initDeviceId() {
        // Generates the UUID only when none is stored, so an existing id is kept across launches.
        String uuid = SPUtil.getString("sp_device_uuid");
        if (TextUtils.isEmpty(uuid)) {
            SPUtil.putString("sp_device_uuid", UUID.randomUUID().toString());
        }
    }

    private void clearAllHandleTasks() {
        // A null token removes every pending item on mHandler: the delayed goMain runnable and
        // message 100.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * With a token and the register-guide flag equal to 1, it opens RegisterGuideActivity. With a
     * token and any other flag value, it opens MainActivity with hasAd. With an empty token, it
     * opens LoginActivity. In each case it then finishes with a bottom-out exit animation.
     */
    private void goMain(boolean hasAd) {
        if (mActionFlag) {
            return;
        }
        mActionFlag = true;
        if (!TextUtils.isEmpty(spUserToken)) {
            if (SPUtil.getInt("sp_register_guide_showing") == 1) {
                goRegisterGuide();
            } else {
                MainActivity.Companion.startMainFromSplash(this, hasAd);
            }
        } else {
            LoginActivity.startActivity(this);
        }
        finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    private void goMain() {
        goMain(false);
    }

    private void goMainAndClearAction(boolean hasAd) {
        // Returns without clearing the queue, so for a logged-out user the posted 2000 ms runnable
        // stays and later opens the login screen.
        if (!isLogin()) {
            return;
        }
        clearAllHandleTasks();
        goMain(hasAd);
    }

    private void goMainAndClearAction() {
        goMainAndClearAction(false);
    }

    private boolean isLogin() {
        return !TextUtils.isEmpty(spUserToken);
    }

    private void goRegisterGuide() {
        RegisterGuideActivity.Companion.startActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Clearing the handler here stops a delayed goMain or timeout from firing after the
        // activity is destroyed.
        if (clauseDialog != null) {
            clauseDialog.dismiss();
        }
        if (adController != null) {
            adController.cancel();
        }
        clearAllHandleTasks();
        super.onDestroy();
    }


    private void getAppConfig() {
        // The A/B fetch runs only while the stored flag is false or absent. Its callback
        // overwrites the shared default constant, falling back to the current value when the key
        // is missing.
        if (!SPUtil.getBoolean("is_open_screen_video", false)) {
            SensorsABTestUtil.Builder builder = SensorsABTestUtil.with("openScreenVideo");
            builder.setDefaultParam("openScreenVideo", SensorsABTestConstants.DEFAULT_OPEN_SCREEN_VIDEO_VALUE);
            builder.fastFetchABTest(object -> SensorsABTestConstants.DEFAULT_OPEN_SCREEN_VIDEO_VALUE =
                    object.optString("openScreenVideo", SensorsABTestConstants.DEFAULT_OPEN_SCREEN_VIDEO_VALUE));
        }
        final long startAppconfig = SystemClock.elapsedRealtime();
        // A null result returns without navigating, which leaves navigation to the timer or the
        // ad. Otherwise the DNS settings, storage URLs, trusted domains and buckets are saved, and
        // bucket selection runs on a pooled thread before navigation.
        HttpManager.get(Apis.APP_CONFIG)
                .build()
                .enqueue(new StringCallback<BaseModel<AppConfigBean>>() {
                    @Override
                    public void onSuccess(BaseModel<AppConfigBean> baseModel, Object... args) {
                        AppLaunchReport.INSTANCE.setMAppConfigDuration(
                                SystemClock.elapsedRealtime() - startAppconfig);
                        AppConfigBean appConfigBean = baseModel.getResult();
                        if (appConfigBean == null) {
                            return;
                        }
                        // init httpDns
                        HttpDnsManager.getInstance().initHttpDns(appConfigBean.getDomesticDnsDoh(),
                                appConfigBean.getDomesticDnsUdp(), appConfigBean.getForeignDnsDoh(),
                                appConfigBean.getForeignDnsUdp());
                        SPUtil.putString("us3_public_store_url", appConfigBean.getUCloudPublicStoreUrl());
                        SPUtil.putString("us3_private_store_url", appConfigBean.getUCloudPrivateStoreUrl());
                        SPUtil.putString("us3_file_thumbnail", appConfigBean.getUCloudThumbnail());
                        SPUtil.putString("us3_image_path", appConfigBean.getUCloudImagePath());
                        SPUtil.putString("us3_chat_path", appConfigBean.getUCloudChatPath());
                        SPUtil.putString("us3_audio_path", appConfigBean.getUCloudAudioPath());
                        SPUtil.putString("us3_private_upload_store_url", appConfigBean.getPrivateUploadDomain());
                        SPUtil.putString("us3_public_upload_store_url", appConfigBean.getPublicUploadDomain());
                        ArrayList<String> trustedDomains = appConfigBean.getTrustedDomains();
                        if (trustedDomains != null) {
                            int trustedDomainsSize = trustedDomains.size();
                            JSONArray jsonArray = new JSONArray();
                            for (int i = 0; i < trustedDomainsSize; i++) {
                                jsonArray.put(trustedDomains.get(i));
                            }
                            // An empty domain list leaves any previously cached whitelist in
                            // place.
                            if (jsonArray.length() > 0) {
                                MMKV.mmkvWithID("sp_cache_info").encode("uri_white_list", jsonArray.toString());
                            }
                        }
                        SPUtil.putObject("video_buckets", appConfigBean.getAvailableBuckets());
                        ThreadUtils.getCachedPool().execute(VideoUploader::selectVideoBucket);
                        // When a splash ad is active, navigation is left to the ad listeners or
                        // the timeout message.
                        if (!hasSplashAd) {
                            goMainAndClearAction();
                        }
                    }

                    @Override
                    public void onFailure(ErrorModel errorBean) {
                        // A duration of -2 marks a failed request. Navigation is attempted at
                        // once, but for a logged-out user it returns early and the 2000 ms timer
                        // still applies.
                        AppLaunchReport.INSTANCE.setMAppConfigDuration(-2);
                        goMainAndClearAction();
                    }
                });
    }

    public void hideNavigationBar() {
        // Hide the navigation and status bars and lay the content out behind them
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        // From KitKat on, sticky immersive mode is added; on older versions, only low-profile mode
        // is used.
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            // SYSTEM_UI_FLAG_IMMERSIVE_STICKY: the bars only reappear temporarily on a swipe
            uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiFlags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle calls are forwarded only when the ad path created a controller.
        if (adController != null) {
            adController.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adController != null) {
            adController.onPause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes BACK and HOME key-down events, so they skip the default handling
        // while the splash is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
