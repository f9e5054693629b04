/*
 * Runs phone-number sign-in: it sends an SMS code, logs in with a mobile number and code, or logs
 * in through a one-tap flow with a process id, token and auth code. Each request goes out through
 * HttpManager. Both login paths share one callback. That callback stores the user id, the raw and
 * Bearer-wrapped tokens, VIP info and test group in SPUtil, and sets the app's authorization
 * token. It then calls the view's loginSuccess with a flag chosen by the returned signUp value.
 * The type field is written by whichever login method ran last and read inside that shared
 * callback, so the code expects one login request in flight at a time.
 */
package com.app.tideswing.ui.mvp.presenter;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.app.http.CommonParams;
import com.app.http.HttpManager;
import com.app.http.callback.StringCallback;
import com.app.http.error.ErrorModel;
import com.app.http.model.BaseModel;
import com.app.tideswing.BaseApp;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.framework.info.PackageInfo;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.model.CommonBean;
import com.app.tideswing.model.GeeTestValidateBean;
import com.app.tideswing.model.LoginInfoBean;
import com.app.tideswing.model.UserBean;
import com.app.tideswing.model.eventbus.AcquiredVipInfoEvent;
import com.app.tideswing.model.table.VipInfo_DaoConverter;
import com.app.tideswing.ui.mvp.contract.LoginContract;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.ToastUtil;
import com.app.tideswing.utils.encrypt.RSAUtil;
import com.reyun.tracking.sdk.Tracking;
import com.evvirix.library.utils.RiskUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter extends LoginContract.Presenter {

    /**
     * Written by login and oneLogin before their request is queued, and read back in the shared
     * callback to decide whether the phone-login toast and analytics run. A second login started
     * before the first answers overwrites it.
     */
    private int type = 0;// 1  手机号登录    0 一键登录

    /**
     * goal only selects the analytics event: 1 tracks the first send, 2 tracks a resend, and any
     * other value tracks nothing. The GeeTest challenge, validate and seccode are read from bean,
     * so bean must be non-null.
     */
    public void sendPhoneSms(int goal, String phone, String area, GeeTestValidateBean bean) {
        CommonParams.Builder post = HttpManager.get(Apis.LOGIN_SEND_SMS);

        post.tag(getView());
        post.params("type", 0);
        post.params("mobile", phone);
        post.params("countryCode", area);
        post.params("clientType", "native");

        post.params("challenge", bean.getGeetest_challenge());
        post.params("validate", bean.getGeetest_validate());
        post.params("seccode", bean.getGeetest_seccode());
        post.build().enqueue(new StringCallback<BaseModel<String>>() {

            @Override
            public void onSuccess(BaseModel<String> model, Object... id) {
                if (getView() != null) {
                    getView().sendSmsCodeSuccess();
                }
                if (goal == 1) {
                    // 发送短信成功埋点
                    SensorsUtil.track("SignUpInputMobi", true, "", PackageInfo.INSTANCE.getChannel());
                } else if (goal == 2) {
                    // 重新发送验证码埋点
                    SensorsUtil.track("SignUpResendCaptcha", true, "");
                }
            }

            @Override
            public void onFailure(ErrorModel model) {
                if (goal == 1) {
                    // 发送短信失败埋点
                    SensorsUtil.track("SignUpInputMobi", false, model.getMessage(), PackageInfo.INSTANCE.getChannel());
                } else if (goal == 2) {
                    // 重新发送验证码埋点
                    SensorsUtil.track("SignUpResendCaptcha", false, model.getMessage());
                }
                // Error 1037 also reports the GeeTest result and then still toasts. Error 3002
                // hands the error to the view and returns before the toast, so it is the only code
                // here that skips the toast.
                if (model.getError() == 1037) {
                    SensorsUtil.trackGeeTest(bean);
                } else if (model.getError() == 3002) {
                    if (getView() != null) {
                        getView().sendSmsFailure(model);
                    }
                    return;
                }
                ToastUtil.show(model.getMessage());
            }

            // The SMS request ends with loginAfter, the same hook the login callback uses,
            // whatever the outcome flag is.
            @Override
            public void onAfter(boolean flag) {
                if (getView() != null) {
                    getView().loginAfter();
                }
            }
        });
    }

    /**
     * 手机号登录
     */
    public void login(String mobile, String countryCode, String code) {
        // Set before the request is queued so the shared callback treats the response as a phone
        // login.
        type = 1;
        CommonParams.Builder post = HttpManager.postString(Apis.LOGIN_START);
        post.tag(getView());
        post.params("appVersion", AppUtil.getAppVersion());
        post.params("code", code);
        post.params("countryCode", countryCode);
        post.params("mobile", mobile);
        post.params("deviceId", AppUtil.getDeviceId());
        post.params("systemType", "Android");
        post.params("systemVersion", AppUtil.getSystemVersion());
        post.params("deviceType", AppUtil.getDeviceType());
        post.params("clientType", "native");
        post.params("deviceType", AppUtil.getDeviceType());
        post.params("channel", PackageInfo.INSTANCE.getChannel());
        // installTime is sent only when positive; a result of 0 or less leaves the parameter out
        // entirely.
        long allPackageInstallTime = AppUtil.getAllPackageInstallTime(BaseApp.getContext());
        if (allPackageInstallTime > 0) {
            post.params("installTime", allPackageInstallTime);
        }
        post.build().enqueue(callback);
    }

    /**
     * 一键登录
     */
    public void oneLogin(String processId, String token, String authCode, GeeTestValidateBean bean) {
        type = 0;
        // One-tap nests device info in a LoginInfoBean under "loginInfo" instead of flat params,
        // fixes the country code to "86", and sets no view tag on the request.
        LoginInfoBean info = new LoginInfoBean();
        info.setAppVersion(AppUtil.getAppVersion());
        info.setClientType("native");
        info.setCountryCode("86");
        info.setDeviceId(AppUtil.getDeviceId());
        info.setSystemType("Android");
        info.setDeviceType(AppUtil.getDeviceType());
        info.setChannel(PackageInfo.INSTANCE.getChannel());
        long allPackageInstallTime = AppUtil.getAllPackageInstallTime(BaseApp.getContext());
        if (allPackageInstallTime > 0) {
            info.setInstallTime(allPackageInstallTime);
        }

        CommonParams.Builder post = HttpManager.postString(Apis.ONE_LOGIN);
        post.params("loginInfo", info);
        post.params("authCode", authCode);
        post.params("processId", processId);
        post.params("token", token);
        post.params("clientType", info.getClientType());

        post.params("challenge", bean.getGeetest_challenge());
        post.params("validate", bean.getGeetest_validate());
        post.params("seccode", bean.getGeetest_seccode());

        // "1" when PackageInfo reports isHwChannel, otherwise "0".
        post.params("channelType", getChannelType());
        post.build().enqueue(callback);
    }

    /**
     * Shared by login and oneLogin, and it branches on the type field to tell them apart.
     */
    private StringCallback<BaseModel<CommonBean>> callback = new StringCallback<BaseModel<CommonBean>>() {

        @Override
        public void onSuccess(BaseModel<CommonBean> model, Object... id) {
            // With a null result, nothing is stored and the view is never told of success, but the
            // risk fingerprint at the end of onSuccess is still posted.
            CommonBean bean = model.getResult();
            if (bean != null) {
                String userId = bean.getUserId();
                JPushInterface.setAlias(BaseApp.getContext(), 1, userId);
                // The raw token goes to sp_user_token_before. The RSA-encrypted "Bearer ..." form
                // is stored under sp_user_token and installed on BaseApp as the authorization
                // token.
                String token = encrypt(bean.getToken());
                SPUtil.putString("sp_user_token_before", bean.getToken());
                SPUtil.putString("sp_user_id", userId);
                if (bean.getVipInfo() != null) {
                    UserBean.VipInfo vipInfo = bean.getVipInfo();
                    // The VIP info is serialized with VipInfo_DaoConverter before an
                    // AcquiredVipInfoEvent is posted. When the VIP info is null, the previously
                    // stored value is left as it was.
                    SPUtil.putString("sp_current_user_vip", new VipInfo_DaoConverter().convertToDatabaseValue(vipInfo));
                    EventBus.getDefault().post(new AcquiredVipInfoEvent(userId, vipInfo, false));
                }

                if (!TextUtils.isEmpty(userId)) {
                    CrashReport.setUserId(userId);
                }
                SPUtil.putString("sp_test_group", bean.getTestGroup());
                KHLog.d("testGroup-----", SPUtil.getString("sp_test_group"));
                SPUtil.putString("sp_user_token", token);
                BaseApp.getInstance().setAuthorizationToken(token);
                // 数据分析：关联 distinct_id 和 user_id
                SensorsDataAPI.sharedInstance().login(TextUtils.isEmpty(userId) ? "empty" : userId);

                SPUtil.putBoolean("three_activities_guide_exp", false);

                // The "0" branch runs only with a view attached. It resets the experience-register
                // flags, sets the homepage-tips value to 2 and the new-activities count to 3, then
                // calls loginSuccess(true, ...).
                if (TextUtils.equals("0", bean.getSignUp()) && getView() != null) {
                    SPUtil.putBoolean("is_experience_register", false);
                    SPUtil.putBoolean("IS_EXPERIENCE_REGISTER_WITH_ENCOUNTER", false);
                    SPUtil.putInt("sp_first_enter_homepage_tips", 2);
                    SPUtil.putInt("sp_send_new_activities_count", 3);

                    getView().loginSuccess(true, bean.getTestGroup());
                    if (type == 1) {
                        // 验证手机号码埋点
                        SensorsUtil.track("SignUpVerifyMobi", false, true, "");
                    }
                }
                // The "1" branch runs initRegister even without a view and calls
                // loginSuccess(false, ...) only if a view is attached. A signUp value that is
                // neither "0" nor "1" stores the credentials but never calls loginSuccess.
                if (TextUtils.equals("1", bean.getSignUp())) {
                    SPUtil.putInt("sp_first_enter_homepage_tips", 1);
                    initRegister(bean.getUserId());
                    if (getView() != null) {
                        getView().loginSuccess(false, bean.getTestGroup());
                    }
                    if (type == 1) {
                        // 验证手机号码埋点
                        SensorsUtil.track("SignUpVerifyMobi", true, true, "");
                    }
                }
            }
            RiskUtils.Companion.postFinger("Login_and_20220810");
        }

        @Override
        public void onFailure(ErrorModel model) {
            // loginFailure fires for both login types, but the toast and analytics run only for
            // phone login. A one-tap failure therefore shows no message from here.
            if (getView() != null) {
                getView().loginFailure();
                if (type == 1) {
                    // 验证手机号码埋点
                    ToastUtil.show(model.getMessage());
                    SensorsUtil.track("SignUpVerifyMobi", false, false, model.getMessage());
                }
            }
        }

        @Override
        public void onAfter(boolean flag) {
            if (getView() != null) {
                getView().loginAfter();
            }
        }
    };

    /**
     * Prefixes "Bearer " to the token encrypted by RSAUtil with the embedded public key string.
     */
    private String encrypt(String token) {
        String publicPassword = "MIIBIjANBgkqhkiG9w0ZWIRACBQDIZ8LXNTOZbBFJTOIoxGcsYjgqeyqv7DVMlq0L72179LiSFjDf97QFK02d7IeB1XFlvrrvDX74qYj4wh/M2doD/TGRAy2s1zEmpoTae85lJDIoHxXEeXfQiwqH1bQJupYiDsA2tF+sV51oINmat+uq95nuulpkIe86RYMetjt4gbKmQvXtSHRZVeNvS40ixawCrVY8/4jkynEs2/S3y/O6HuPhXFXkkDmWRar+BVOZ6/b8P1TBz31mG4QBpl6MvVL528efAVawiPIYPIy/L63ZoHa6eYj2l5rGDheO4heWw9WW+31ghCLiWYBwmgCUq+P25GTo3/E4NAW8NTv5oYDbiFogNtRTkRaRGwyMuCTVIVG";
        return "Bearer " + RSAUtil.encryptedDataOnJava(token, publicPassword);
    }

    private String getChannelType() {
        return PackageInfo.INSTANCE.isHwChannel() ? "1" : "0";
    }

    /**
     * Stamps signup_time with the current device time as yyyy-MM-dd HH:mm:ss and registers the
     * account id with Tracking. If a spread name was saved, it PUTs that name as
     * registrationSource, sets a profile property and then clears the saved value. The result of
     * the PUT is ignored.
     */
    private void initRegister(String userId) {
        // 设置用户注册时间
        SensorsUtil.profileSet("signup_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Tracking.setRegisterWithAccountID(userId);

        String trackingIoSpreadName = SPUtil.getString("sp_tracking_io_spread_name");
        if (!TextUtils.isEmpty(trackingIoSpreadName)) {
            CommonParams.Builder builder = HttpManager.put(Apis.PUT_REGISTRATION_SOURCE);
            builder.params("registrationSource", trackingIoSpreadName);
            builder.build().enqueue(new StringCallback<BaseModel>() {

                @Override
                public void onSuccess(BaseModel model, Object... id) {

                }

                @Override
                public void onFailure(ErrorModel model) {

                }
            });
            SensorsUtil.profileSet("marketing_channel_trackingio", trackingIoSpreadName);
            // Cleared whatever the PUT returns, so a later call finds the value empty and skips
            // this block.
            SPUtil.putString("sp_tracking_io_spread_name", "");
        }
    }
}
