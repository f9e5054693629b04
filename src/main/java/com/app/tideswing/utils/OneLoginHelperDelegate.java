/*
 * Drives one-tap login on the GeeTest OneLogin SDK and serves as the LoginContract.View of a
 * LoginPresenter. init(context) must run first to store the context and attach the presenter.
 * requestOneLogin then builds a themed OneLoginThemeConfig and asks the SDK for a token. The
 * shared oneLoginListener receives the SDK callbacks. Once a token arrives it starts a GeeTest
 * captcha, which passes process_id, token and authCode with its result to the presenter. The
 * presenter answers through loginSuccess, loginFailure and loginAfter, which open the main,
 * register or phone-input screens, and clean() resets the shared state on the success, fallback
 * and phone-login exits.
 */
package com.app.tideswing.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.app.http.error.ErrorModel;
import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.common.GeeTestManger;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.framework.info.PackageInfo;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.model.GeeTestValidateBean;
import com.app.tideswing.model.eventbus.LoginEvent;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.activity.LoginActivity;
import com.app.tideswing.ui.activity.LoginInputActivity;
import com.app.tideswing.ui.activity.register.RegisterStepOneActivity;
import com.app.tideswing.ui.mvp.contract.LoginContract;
import com.app.tideswing.ui.mvp.presenter.LoginPresenter;
import com.app.tideswing.widget.LoadingDialog;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.config.ProtocolShakeStyle;
import com.geetest.onelogin.config.UserInterfaceStyle;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.geetest.sdk.GT3GeetestUtils;
import com.ruffian.library.widget.RTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键登录 类似 单例模式
 */
public class OneLoginHelperDelegate implements LoginContract.View {
    private static final String TAG = "LoginActivity";
    /**
     * Created and attached in init. clean detaches it but keeps the reference, so a later init
     * replaces it.
     */
    private LoginPresenter mPresenter;
    /**
     * The SDK's auth page activity, recorded in onAuthActivityCreate. When set, it is preferred
     * over loginActivity as the host for dialogs and the captcha. clean uses it as the sign that
     * an auth page must be dismissed.
     */
    private Activity oneLoginActivity;
    /**
     * Set by init and nulled by clean. loginSuccess and the fallback paths skip navigation while
     * it is null.
     */
    private Context context;
    private LoadingDialog loadingDialog;
    private static OneLoginHelperDelegate instance;
    /**
     * Only initConfig sets this to true, when it picks the dark theme; init and clean reset it to
     * false. It selects dialog style 2 instead of 1.
     */
    boolean isDarkMode = false;
    /**
     * process_id, token and authCode are filled from a successful token result in onResult and
     * later sent to the presenter along with the captcha result.
     */
    private String process_id;
    private String token;
    private String authCode;
    /**
     * Rebuilt in initGeeTest whenever an auth page appears. onResult starts its custom flow, and
     * clean destroys it.
     */
    private GT3GeetestUtils gt3GeetestUtils;
    /**
     * Mirrors the privacy checkbox. The loading dialog is shown on a login tap only while this is
     * true.
     */
    private boolean isPrivacyCheck = false;
    /**
     * Set by requestOneLogin. Read by initConfig and by every playedTime calculation, so it must
     * be set before those run.
     */
    private LoginActivity loginActivity;
    /**
     * Single listener passed to both requestToken calls. Its callbacks carry the flow from the
     * auth page through token retrieval to the captcha.
     */
    private final AbstractOneLoginListener oneLoginListener = new AbstractOneLoginListener() {
        @Override
        public void onResult(final JSONObject jObj) {
            String channel = PackageInfo.INSTANCE.getChannel();
            KHLog.i(TAG, "取号结果为：" + jObj.toString());
            try {
                // Status 200 means a token was obtained. The three values are kept, then the
                // captcha starts, and its validateResult hands them to the presenter. authcode is
                // read with optString, so a missing key does not throw.
                if (jObj.getInt("status") == 200) {
                    process_id = jObj.getString("process_id");
                    token = jObj.getString("token");
                    authCode = jObj.optString("authcode");
                    gt3GeetestUtils.startCustomFlow();
                } else {
                    // Codes -20301, -20302 and -20303 are only logged. Any other code is tracked
                    // as a failed SignUpStart with the code and metadata, then falls back to the
                    // normal login page.
                    switch (jObj.getString("errorCode")) {
                        case "-20301":
                        case "-20302":
                            KHLog.d(TAG, "用户点击返回键关闭了授权页面");
                            break;
                        case "-20303":
                            KHLog.d(TAG, "用户点击原生切换账号");
                            break;
                        default:
                            SensorsUtil.trackLoginBtn(
                                    "SignUpStart",
                                    channel, false,
                                    jObj.getString("errorCode") + "\n" + jObj.getString("metadata"),
                                    loginActivity.getShowIngBgVideo()?(int) (new Date().getTime() - loginActivity.getBgViewPlayStartTime()):0);
                            if (context != null) {
                                startNormalLoginActivity(context);
                            }
                            break;

                    }
                }
            } catch (JSONException e) {
                // Reached when status, errorCode or metadata is missing. It is tracked as a failed
                // SignUpStart with the exception message and also falls back to the normal login
                // page.
                SensorsUtil.trackLoginBtn(
                        "SignUpStart",
                        channel,
                        false,
                        "出现异常：" + e.getMessage(),
                        loginActivity.getShowIngBgVideo()?(int) (new Date().getTime() - loginActivity.getBgViewPlayStartTime()):0);

                if (context != null) {
                    startNormalLoginActivity(context);
                }
            }
        }

        @Override
        public void onPrivacyCheckBoxClick(boolean isChecked) {
            // Stored for onLoginButtonClick; only a checked box is tracked.
            isPrivacyCheck = isChecked;
            KHLog.d(TAG, "当前点击了CheckBox, CheckBox 选择状态:" + isChecked);
            if (isChecked) {
                SensorsUtil.trackProfileBg("CheckTermsAgreement", "one_step_login_page");
            }
        }

        @Override
        public void onPrivacyClick(String key, String url) {
            KHLog.d(TAG, "当前点击了隐私条款名为：" + key + "---地址为:" + url);
        }

        @Override
        public void onAuthDialogCreate(Dialog dialog) {
            KHLog.d(TAG, "当前弹起授权页面 Dialog");
            // The dialog and activity forms of the auth page both set up the captcha and send the
            // same SignUpStart and EnterLoginPage events. Only the activity form records its host
            // first.
            initGeeTest();
            // playedTime is the current time in milliseconds minus getBgViewPlayStartTime while
            // the background video shows, otherwise 0, cast to int. For example, a start 3500 ms
            // ago gives 3500.
            int playedTime = loginActivity.getShowIngBgVideo() ? (int) (new Date().getTime() - loginActivity.getBgViewPlayStartTime()) : 0;
            String channel = PackageInfo.INSTANCE.getChannel();
            SensorsUtil.trackLoginBtn(
                    "SignUpStart",
                    channel,
                    true,
                    "",
                    playedTime);
            SensorsUtil.track(
                    "EnterLoginPage"
                    , channel
                    , true
                    , "");
        }

        @Override
        public void onAuthActivityCreate(Activity activity) {
            KHLog.d(TAG, "当前弹起授权页面:" + activity.getClass().getSimpleName());
            // Recorded before initGeeTest so the captcha binds to the auth page instead of
            // loginActivity.
            oneLoginActivity = activity;
            initGeeTest();
            int playedTime = loginActivity.getShowIngBgVideo() ? (int) (new Date().getTime() - loginActivity.getBgViewPlayStartTime()) : 0;
            String channel = PackageInfo.INSTANCE.getChannel();
            SensorsUtil.trackLoginBtn(
                    "SignUpStart",
                    channel,
                    true,
                    "",
                    playedTime);
            SensorsUtil.track(
                    "EnterLoginPage"
                    , channel
                    , true
                    , "");
        }

        @Override
        public void onAuthWebActivityCreate(Activity activity) {
            KHLog.d(TAG, "当前弹起授权Web页面:" + activity.getClass().getSimpleName());
        }

        @Override
        public void onLoginLoading() {
            KHLog.d(TAG, "开始加载 loading");
        }

        @Override
        public void onLoginButtonClick() {
            // Prefers the auth page, then the login screen, as the host for the loading dialog.
            Activity activity = oneLoginActivity != null ? oneLoginActivity : loginActivity;
            if (activity==null){
                return;
            }
            KHLog.d(TAG, "当前点击了登录按钮");
            // No loading dialog appears when the privacy box is unchecked. Once shown, it is
            // closed by loginAfter, a failure path or a screen switch.
            if (isPrivacyCheck) {
                loadingDialog = DialogManager.showLoading(activity, false, isDarkMode ? 2 : 1);
                loadingDialog.show();
            }
        }

        @Override
        public void onAuthActivityResult(int requestCode, int resultCode, Intent data) {
            super.onAuthActivityResult(requestCode, resultCode, data);
            LogUtil.verbose(TAG, "onAuthActivityResult");
        }

        @Override
        public void onSwitchButtonClick() {
            super.onSwitchButtonClick();
        }

        @Override
        public void onRequestTokenSecurityPhone(String phoneNumber) {
            super.onRequestTokenSecurityPhone(phoneNumber);
        }

        @Override
        public void onBackButtonClick() {
            super.onBackButtonClick();
            // Back on the auth page dismisses it and exits the whole app instead of returning to
            // the login screen.
            OneLoginHelper.with().dismissAuthActivity();
            BaseApp.getInstance().exitApp();
        }
    };

    private OneLoginHelperDelegate() {
        isPrivacyCheck = false;
    }


    /**
     * Lazily creates the single shared instance with double-checked locking.
     */
    public static OneLoginHelperDelegate getInstance() {
        if (instance == null) {
            synchronized (OneLoginHelperDelegate.class) {
                if (instance == null) {
                    instance = new OneLoginHelperDelegate();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the shared instance so the next getInstance builds a fresh one. It does not call
     * clean.
     */
    public static void clear() {
        instance = null;
    }

    /**
     * 初始化功能
     */
    public void init(Context context) {
        // Must run before requestOneLogin, which reads this context for the screen ratio and theme
        // colours. Each call attaches a new presenter.
        this.context = context;
        mPresenter = new LoginPresenter();
        mPresenter.onAttached(this);
        isPrivacyCheck = false;
        isDarkMode = false;
    }


    /**
     * Ends a login attempt. It dismisses the auth page only if one was recorded, closes any
     * loading dialog, destroys the captcha and detaches the presenter. Afterwards, with context
     * null, a presenter success only logs an error.
     */
    public void clean() {
        context = null;
        isPrivacyCheck = false;
        isDarkMode = false;
        if (oneLoginActivity != null) {
            OneLoginHelper.with().dismissAuthActivity();
            oneLoginActivity = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (gt3GeetestUtils != null) {
            gt3GeetestUtils.destory();
            gt3GeetestUtils = null;
        }
        if (mPresenter != null) {
            mPresenter.onDetached();
        }
    }


    /**
     * Stores the caller for later callbacks, picks a layout preset by screen ratio and requests a
     * token with the themed config.
     */
    public void requestOneLogin(LoginActivity activity) {
        loginActivity = activity;
        LogUtil.verbose(TAG, "requestOneLogin");
        OneLoginWidgetParams params = OneLoginWidgetParams.create16Dot9();
        // Ratios above 1.78 switch to the taller 18:9 offsets. For example, 2.0 picks
        // create18Dot9, while 1.77 keeps the 16:9 defaults.
        if (ScreenUtil.getScreenRatio(context) > 1.78F) {
            params = OneLoginWidgetParams.create18Dot9();
        }
        // While the background video shows, the overload taking the activity is used, and
        // initConfig turns the page into a full-screen dialog.
        if (activity.getShowIngBgVideo()) {
            OneLoginHelper.with().requestToken(activity, initConfig(context, params), oneLoginListener);
        } else {

            OneLoginHelper.with().requestToken(initConfig(context, params), oneLoginListener);
        }


    }

    /**
     * Layout and resource settings for the auth page, with offsets in dp and defaults for 16:9
     * screens. One of the three mode setters must fill the images and colours before initConfig
     * reads them, because privacyTextColor starts null.
     */
    private static class OneLoginWidgetParams {
        public String bg;
        public String logo;
        public String checkedBox;
        public int numberColor;
        public int[] privacyTextColor;
        public int sloganColor;
        public int logoOffsetY = 104;
        public int numberOffsetY = 272;
        public int sloganOffsetY = 304;
        public int loginButtonOffsetY = 336;
        public int inputNumberButtonOffsetY = 394;
        public int privacyOffsetBottomY = 24;
        public boolean inputNumberAlignParentBottom = false;
        /**
         * The _B values are passed next to their top counterparts and stay 0 except in
         * setBgVideoMode.
         */
        public int inputNumberButtonOffsetY_B = 0;
        public int loginButtonOffsetY_B = 0;
        public int numberOffsetY_B = 0;
        public int sloganOffsetY_B = 0;

        public String back;

        public static OneLoginWidgetParams create16Dot9() {
            return new OneLoginWidgetParams();
        }

        /**
         * Moves all five elements down for taller screens; for example, the login button goes from
         * 336 to 436 dp. privacyOffsetBottomY stays 24.
         */
        public static OneLoginWidgetParams create18Dot9() {
            OneLoginWidgetParams params = new OneLoginWidgetParams();
            params.logoOffsetY = 112;
            params.numberOffsetY = 372;
            params.sloganOffsetY = 404;
            params.loginButtonOffsetY = 436;
            params.inputNumberButtonOffsetY = 496;
            params.privacyOffsetBottomY = 24;
            return params;
        }

        /**
         * Colours are resource ids, resolved later with ContextCompat.getColor. Images are
         * resource names passed to the SDK as strings.
         */
        public OneLoginWidgetParams setDarkMode() {
            bg = "ic_login_bg_night";
            logo = "ic_login_logo_night";
            numberColor = R.color.origin_main;
            sloganColor = R.color.white_80;
            privacyTextColor = new int[]{R.color.white_80, R.color.white_59};
            checkedBox = "ic_login_unchecked_night";
            back = "ic_back_black_night";
            return this;
        }

        public OneLoginWidgetParams setLightMode() {
            bg = "ic_login_bg_light";
            logo = "ic_login_logo_light";
            numberColor = R.color.black_98;
            sloganColor = R.color.black_75;
            privacyTextColor = new int[]{R.color.black_75, R.color.black_50};
            checkedBox = "ic_login_unchecked_light";
            back = "ic_back_black_light";
            return this;
        }
        /**
         * Zeroes the top offsets and sets the _B values instead. The custom button is aligned to
         * the parent bottom with an 88 dp bottom margin.
         */
        public OneLoginWidgetParams setBgVideoMode() {
            bg = "screen_transparent";
            logo = "icon_transparent";
            numberColor = R.color.pure_white;
            sloganColor = R.color.white_70;
            privacyTextColor = new int[]{R.color.white_70, R.color.white_53};
            checkedBox = "ic_login_unchecked_night";
            back = "ic_back_black_night";
            numberOffsetY = 0;
            numberOffsetY_B = 224;
            sloganOffsetY = 0;
            sloganOffsetY_B = 208;
            loginButtonOffsetY = 0;
            loginButtonOffsetY_B = 148;
            inputNumberButtonOffsetY = 0;
            inputNumberButtonOffsetY_B = 88;
            inputNumberAlignParentBottom = true;
            privacyOffsetBottomY = 24;
            return this;
        }
    }

    /**
     * Builds the auth page theme and registers the custom phone-input button. It relies on
     * loginActivity already being set.
     */
    private OneLoginThemeConfig initConfig(Context context, OneLoginWidgetParams params) {
        // The background video wins. Otherwise the saved mode decides: 1 forces dark and 0 follows
        // the system. For example, mode 0 with system night on gives dark, and mode 2 gives light.
        // In video mode isDarkMode stays false, so the light links and status bar below apply.
        if(loginActivity.getShowIngBgVideo()){
            params.setBgVideoMode();
        }else{
            int mode = SPUtil.getInt("sp_app_night_mode_type");
            if ((mode == 0 && AppUtil.isNightMode()) || mode == 1) {
                isDarkMode = true;
                params.setDarkMode();
            } else {
                params.setLightMode();
            }
        }
        RTextView view = new RTextView(context);
        RelativeLayout.LayoutParams lllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Margins for the custom button come from the preset. For example, the 16:9 light preset
        // gives 394 dp top and 0 bottom, while video mode gives 0 top and 88 bottom.
        int marginTopDp = AppUtil.dp2px(params.inputNumberButtonOffsetY);
        int marginBottomDp = AppUtil.dp2px(params.inputNumberButtonOffsetY_B);
        KHLog.e(TAG, "自定义切换按钮距离顶部的高度：" + marginTopDp);
        lllp.setMargins(0, marginTopDp, 0, marginBottomDp);

        view.setLayoutParams(lllp);
        // Rules added after setLayoutParams still apply, because the view holds this same params
        // object.
        lllp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (params.inputNumberAlignParentBottom) {
            lllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        view.setText("输入手机号登录");
        view.setHeight(AppUtil.dp2px(44f));
        view.setWidth(AppUtil.dp2px(200f));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(context.getResources().getColor(R.color.white));
        view.setTextSize(15.0f);
        view.getHelper().setBackgroundColorNormal(ContextCompat.getColor(context, R.color.login_btn));
        view.getHelper().setCornerRadius(AppUtil.dp2px(20f));

        // This listener only reports the click to Sensors Data. Navigation runs through the SDK
        // custom interface below.
        view.setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));


        // Registers the button with the SDK under btn_switch_view. Its custom interface tracks the
        // switch and opens the phone-input screen without tearing down the one-tap state.
        OneLoginHelper.with().addOneLoginRegisterViewConfig("btn_switch_view", new AuthRegisterViewConfig.Builder()
                .setView(view)
                .setRootViewId(0)
                .setCustomInterface(context1 -> {
                    int playedTime = loginActivity.getShowIngBgVideo() ? (int) (new Date().getTime() - loginActivity.getBgViewPlayStartTime()) : 0;
                    SensorsUtil.track("SignUpOtherPhoneNumLogin", PackageInfo.INSTANCE.getChannel(), playedTime);
                    startDefaultLoginActivityForResult(context);
                }).build());

        OneLoginThemeConfig.Builder builder = new OneLoginThemeConfig.Builder()
                .setAuthBGImgPath(params.bg)
                .setAuthNavTextView("一键登录", 0, 0, false, "", 0, 0)
                .setAuthNavReturnImgView(params.back, 24, 24, true, 12)

                .setLogoImgView(params.logo, 180, 96, false, params.logoOffsetY, 0, 0)
                .setNumberView(ContextCompat.getColor(context, params.numberColor), 19, params.numberOffsetY, params.numberOffsetY_B, 0)
                .setSwitchView("", 0, 14, true, 260, 0, 0)
                .setSloganView(ContextCompat.getColor(context, params.sloganColor), 12, params.sloganOffsetY, params.sloganOffsetY_B, 0)
                .setLogBtnLayout("shape_login_bg_red", "shape_login_bg_red", 200, 44, params.loginButtonOffsetY, params.loginButtonOffsetY_B, 0)
                .setLogBtnTextView("本机号码一键登录", ContextCompat.getColor(context, R.color.origin_main_s600), 15)
                .setLogBtnLoadingView("", 20, 20, 12)
                .setPrivacyUnCheckedToastText("请勾选同意下方协议后登录")
                .setPrivacyLayout(248, 0, params.privacyOffsetBottomY, 50, true)
                .setPrivacyCheckBox(params.checkedBox, "ic_login_checked", false, 36, 36, -13, -7)
                .setPrivacyClauseView(ContextCompat.getColor(context, params.privacyTextColor[0]), ContextCompat.getColor(context, params.privacyTextColor[1]), 12)
                .setPrivacyTextGravity(Gravity.CENTER)
                .setPrivacyClauseViewTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.defaultFromStyle(Typeface.NORMAL))
                .setProtocolShakeStyle(ProtocolShakeStyle.SHAKE_HORIZONTAL)
                // 协议名称不加书名号《》
                .setPrivacyAddFrenchQuotes(false);
        // Dark mode appends #night to the agreement links. Only the light path sets a white,
        // light-style status bar.
        if (isDarkMode) {
            darkWebView(builder);
        } else {
            defaultWebView(builder);
            builder.setStatusBar(ContextCompat.getColor(context, R.color.white_color), UserInterfaceStyle.LIGHT, !isDarkMode);
        }
        if (loginActivity.getShowIngBgVideo()) {
            // In video mode the page becomes a dialog sized to the full screen, converted from
            // pixels to dp.
            builder.setDialogTheme(true, AppUtil.px2dp(AppUtil.getScreenWidth()), AppUtil.px2dp(AppUtil.getScreenHeight(context)), 0, 0, false, Boolean.TRUE);


        }
        return builder.build();
    }

    private void darkWebView(OneLoginThemeConfig.Builder builder) {
        builder.setPrivacyClauseTextStrings(
                "我已阅读并同意 ", "用户协议", Apis.WEB.USER_AGREEMENT + "#night", "",
                " 和 ", "隐私政策", Apis.WEB.PRIVACY_POLICY + "#night", "",
                " 以及 ", "中国联通认证服务条款", "", "");
    }

    private void defaultWebView(OneLoginThemeConfig.Builder builder) {
        builder.setPrivacyClauseTextStrings(
                "我已阅读并同意 ", "用户协议", Apis.WEB.USER_AGREEMENT, "",
                " 和 ", "隐私政策", Apis.WEB.PRIVACY_POLICY, "",
                " 以及 ", "中国联通认证服务条款", "", "");
    }

    /**
     * 初始化极验
     */
    private void initGeeTest() {
        // The captcha type is set before each setup, and the helper is rebuilt whenever an auth
        // page is created.
        GeeTestManger.initCaptchaType("5");
        Activity activity = oneLoginActivity != null ? oneLoginActivity : loginActivity;
        if (activity==null){
            return;
        }
        gt3GeetestUtils = GeeTestManger.initGeeTest(activity, new GeeTestManger.GeeTestListener() {
            @Override
            public void registerFailure(int connectFailureType) {
                // 1：提示登录失败；2：以空的校验结果继续一键登录
                LogUtil.verbose(TAG, "registerFailure");
                // Type 1 shows the failure dialog and clears the loading. Type 2 skips the captcha
                // and logs in with an empty GeeTestValidateBean. Other types do nothing.
                if (connectFailureType == 1) {
                    showFailureDialog();
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                if (connectFailureType == 2) {
                    mPresenter.oneLogin(
                            process_id,
                            token,
                            authCode,
                            new GeeTestValidateBean()
                    );
                }
            }

            @Override
            public void onDialogReady() {
                LogUtil.verbose(TAG, "onDialogReady");
                SensorsUtil.trackGeeTest("one_step_login_page");
            }


            @Override
            public void validateResult(GeeTestValidateBean result) {
                LogUtil.verbose(TAG, "validateResult");
                // Shows the success dialog, then hands the stored token values and the captcha
                // result to the presenter.
                if (gt3GeetestUtils != null) {
                    gt3GeetestUtils.showSuccessDialog();
                }
                if (mPresenter != null) {
                    LogUtil.verbose(TAG, "mPresenter.oneLogin");
                    mPresenter.oneLogin(
                            process_id,
                            token,
                            authCode,
                            result
                    );
                }
            }
        });
    }


    /**
     * 登录失败 显示 失败 弹框
     */
    private void showFailureDialog() {
        // Offers a single phone-login action. Its handler opens the phone-input screen, tears down
        // the one-tap flow and tracks the switch.
        Activity activity = oneLoginActivity != null ? oneLoginActivity : loginActivity;
        if (activity==null){
            return;
        }
        DialogManager.showTips(
                activity,
                "抱歉，一键登录失败了",
                "",
                "",
                "手机号登录",
                false,
                () -> {
                    startDefaultLoginActivity(activity);
                    // clean leaves loginActivity set, so this read still works after
                    // startDefaultLoginActivity ran.
                    int playedTime = loginActivity.getShowIngBgVideo() ? (int) (new Date().getTime() - loginActivity.getBgViewPlayStartTime()) : 0;
                    SensorsUtil.track(
                            "SignUpOtherPhoneNumLogin"
                            , PackageInfo.INSTANCE.getChannel()
                            , playedTime);
                },
                null,
                isDarkMode ? 2 : 1
        );
    }

    /**
     * 启动进入手机号登录页面 一键登录回掉
     */
    private void startDefaultLoginActivity(Context activity) {
        LogUtil.verbose(TAG, "startDefaultLoginActivity");
        if (activity != null) {
            activity.startActivity(
                    new Intent(activity, LoginInputActivity.class)
            );
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Unlike the custom button path, this closes the auth page, resets all state and posts
        // LoginEvent(1) on the default EventBus.
        OneLoginHelper.with().dismissAuthActivity();
        clean();
        EventBus.getDefault().post(new LoginEvent(1));
    }

    /**
     * 启动进入手机号登录页面 用户点击 切换账号
     */
    private void startDefaultLoginActivityForResult(Context activity) {
        LogUtil.verbose(TAG, "startDefaultLoginActivityForResult");
        // Only the loading dialog is closed; the auth page, captcha and presenter stay as they
        // are.
        if (activity != null) {
            activity.startActivity(
                    new Intent(activity, LoginInputActivity.class)
            );
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 拉起正常密码登录页面 一键登录失败回调
     *
     * @param context 上下文 可 activity context
     */
    private void startNormalLoginActivity(Context context) {
        LogUtil.verbose(TAG, "startNormalLoginActivity");
        if (context != null) {
            // Used for SDK error results. It opens LoginActivity through its one-login entry
            // point, then resets state.
            LoginActivity.startActivityForOneLogin(context);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        clean();
    }

    @Override
    public void loginSuccess(boolean isNotExist, String testGroup) {
        KHLog.d("oneloginhelper", testGroup);
        // The test group is saved before the context check, so it persists even when navigation is
        // skipped.
        SPUtil.putString("sp_test_group", testGroup);
        LogUtil.verbose(TAG, "loginSuccess");
        if (context != null) {
            // isNotExist true opens MainActivity; false opens the first registration step. Both
            // get the test group, plus a flag for each substring found. For example, a group
            // containing notif_page_cartoon_A sets isNotifPageCartoonAGroup.
            if (isNotExist) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("testGroup", testGroup);
                if (!TextUtils.isEmpty(testGroup) && testGroup.contains("app_post_topic_A")) {
                    intent.putExtra("isAppPostTopicAGroup", true);
                }
                if (!TextUtils.isEmpty(testGroup) && testGroup.contains("notif_page_cartoon_A")) {
                    intent.putExtra("isNotifPageCartoonAGroup", true);
                }
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, RegisterStepOneActivity.class);
                intent.putExtra("testGroup", testGroup);
                if (!TextUtils.isEmpty(testGroup) && testGroup.contains("app_post_topic_A")) {
                    intent.putExtra("isAppPostTopicAGroup", true);
                }
                if (!TextUtils.isEmpty(testGroup) && testGroup.contains("notif_page_cartoon_A")) {
                    intent.putExtra("isNotifPageCartoonAGroup", true);
                }
                context.startActivity(intent);
            }
            int playedTime = loginActivity.getShowIngBgVideo() ? (int) (new Date().getTime() - loginActivity.getBgViewPlayStartTime()) : 0;
            // The tracking event receives the negation of isNotExist, and clean then ends the
            // flow.
            SensorsUtil.track(
                    "SignUpOneStepLogin",
                    PackageInfo.INSTANCE.getChannel(),
                    !isNotExist,
                    true,
                    playedTime
            );
            clean();
        } else {
            LogUtil.error(TAG, "loginSuccess context is null");
        }

    }

    @Override
    public void loginFailure() {
        LogUtil.verbose(TAG, "loginFailure");
        // Shows the failure dialog on the auth page or login screen and tracks a failed
        // SignUpOneStepLogin. State is kept so the dialog's action can still tear it down.
        showFailureDialog();
        int playedTime = loginActivity.getShowIngBgVideo() ? (int) (new Date().getTime() - loginActivity.getBgViewPlayStartTime()) : 0;
        SensorsUtil.track(
                "SignUpOneStepLogin",
                PackageInfo.INSTANCE.getChannel(),
                false,
                false,
                playedTime
        );
    }

    @Override
    public void sendSmsCodeSuccess() {

    }

    @Override
    public void sendSmsFailure(final ErrorModel errors) {

    }

    @Override
    public void loginAfter() {
        // Only closes the loading dialog; state is not reset here.
        LogUtil.verbose(TAG, "loginAfter");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
