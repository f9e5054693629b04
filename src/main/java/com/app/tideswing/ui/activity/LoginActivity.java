/*
 * Runs the login screen and decides from the launch extras what it shows first. With option 5 and
 * type 101 it shows a login-failure tip and the phone login button at once. When the intro video
 * has not been played yet and the test value is "1", it plays the video and checks one-tap login
 * after 4.5 s; otherwise it checks one-tap login right away. checkLoginState either starts the
 * one-tap flow or falls back to showNormalLoginState, which onNewIntent and LoginEvent can also
 * reach. EventBus registration, the pending timer and the video player are all released in
 * onDestroy.
 */
package com.app.tideswing.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.base.activity.BaseMVPActivity;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.common.HttpCommon;
import com.app.tideswing.common.recoder.RxTimer;
import com.app.tideswing.constants.SensorsABTestConstants;
import com.app.tideswing.databinding.ActivityLoginBinding;
import com.app.tideswing.env.AppLaunchReport;
import com.app.tideswing.framework.info.PackageInfo;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.model.eventbus.LoginEvent;
import com.app.tideswing.ui.activity.user.AgreementActivity;
import com.app.tideswing.ui.mvp.presenter.LoginPresenter;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.FileUtil;
import com.app.tideswing.utils.LogUtil;
import com.app.tideswing.utils.OneLoginHelperDelegate;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.ScreenUtil;
import com.app.tideswing.utils.SensorsDelegate;
import com.app.tideswing.utils.SensorsUtil;
import com.geetest.onelogin.OneLoginHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter and view binding come from BaseMVPActivity, and the activity handles clicks on its own
 * agreement, privacy and login views.
 */
public class LoginActivity extends BaseMVPActivity<LoginPresenter, ActivityLoginBinding> implements View.OnClickListener {
    private static final String TAG = "LoginActivity";

    /**
     * Set to true only when initView starts the intro video, so onPause and onResume touch the
     * player only in that case.
     */
    private Boolean isShowIngBgVideo = false;
    /**
     * Epoch milliseconds of the latest video start or resume, readable through
     * getBgViewPlayStartTime.
     */
    private long bgViewPlayStartTime = 0;

    /**
     * Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, and type 101 with option
     * 5 is the exact pair initView checks before it shows the login-failure tip.
     */
    public static void startActivityFor101() {
        Intent intent = new Intent();
        intent.setClass(BaseApp.getContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", 101);
        intent.putExtra("option", 5);
        BaseApp.getContext().startActivity(intent);
    }

    public static void startActivityForLogout(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("option", 3);
        context.startActivity(intent);
    }

    /**
     * If this activity receives the intent through onNewIntent, option 2 makes it show the phone
     * login button.
     */
    public static void startActivityForOneLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("option", 2);
        context.startActivity(intent);
    }

    /**
     * Option 4 is what onWindowFocusChanged checks before it ends the launch stage record.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("option", 4);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra reads as -1, so it falls to the default case and changes nothing.
        int intentOption = intent.getIntExtra("option", -1);
        LogUtil.verbose("LoginActivity", "onNewIntent option=" + intentOption);
        switch (intentOption) {
            case 2:
                showNormalLoginState();
                break;
            default:
                break;
        }
    }

    /**
     * 检测一键登录预取号是否存在/是否有效
     */
    private void checkLoginState(boolean isPreGetTokenResultPass, int delayMillis) {
        LogUtil.verbose(TAG, "预取号状态：" + isPreGetTokenResultPass);
        if (isPreGetTokenResultPass) {
            // A delay of zero or less starts one-tap login at once. Otherwise the start is posted
            // on a Handler for the current looper; initView passes 100, so init and request run
            // about 100 ms later.
            if (delayMillis <= 0) {
                OneLoginHelperDelegate.getInstance().init(this);
                OneLoginHelperDelegate.getInstance().requestOneLogin(this);
            } else {
                new Handler().postDelayed(() -> {
                    OneLoginHelperDelegate.getInstance().init(this);
                    OneLoginHelperDelegate.getInstance().requestOneLogin(this);
                }, delayMillis);
            }
        } else {
            // If the pre-fetched token is not valid, the screen falls back to the phone login
            // button.
            showNormalLoginState();
        }
    }

    /**
     * Holds the 4.5 s timer so onDestroy can cancel it if the activity closes before the timer
     * fires.
     */
    private Disposable showViewObservable;

    @Override
    public void initView() {
        binding.tvUserAgreement.setOnClickListener(this);
        binding.tvPrivacyPolicy.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.btnLogin.showTextPressedState("手机号登录");
        // 检查更新
        HttpCommon.requestAppVersion(this, this::sendAppVersion);

        Intent loginIntent = getIntent();
        // The branches below run in order: the failure-tip launch comes first, then the one-time
        // intro video, then the direct one-tap check.
        int intentOption = loginIntent.getIntExtra("option", -1);
        LogUtil.verbose("LoginActivity", "intent option=" + intentOption);

        int intentType = loginIntent.getIntExtra("type", 0);
        if (intentOption == 5 && intentType == 101) {
            SensorsDataAPI.sharedInstance().track("TapLogoutTipsBtn");
            // Skips the dialog and the button when the window is already going away.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            DialogManager.showTips(this, "登录失败，请重新登录", "", "取消", "确定");
            showNormalLoginState();
        } else if (!SPUtil.getBoolean("is_open_screen_video", false)
                && "1".equals(SensorsABTestConstants.DEFAULT_OPEN_SCREEN_VIDEO_VALUE)) {
            // The flag is stored before playback starts, so the video plays once for a given
            // preference store; later launches take the direct-check branch.
            SPUtil.putBoolean("is_open_screen_video", true);
            isShowIngBgVideo = true;
            binding.playerViewContent.setVisibility(View.VISIBLE);

            binding.splashVideoView.setLooping(true);
            // The player is released before loadRaw so that loading starts from a reset player.
            binding.splashVideoView.release();
            binding.splashVideoView.setScreenScaleType(5);
            binding.splashVideoView.loadRaw(R.raw.guide, this);
            binding.splashVideoView.start();
            bgViewPlayStartTime = new Date().getTime();

            SensorsUtil.report("IntroVideoStart");

            //延迟4.5s检查一键登录预取号是否存在/是否有效
            showViewObservable = new RxTimer().delayTimer(4500L, aLong -> {
                checkLoginState(OneLoginHelper.with().isPreGetTokenResultValidate(), 100);
            });
        } else {
            checkLoginState(OneLoginHelper.with().isPreGetTokenResultValidate(), 100);
        }
        // Only when the ratio reported by ScreenUtil is above 1.78 is the login button moved to a
        // 152 dp top margin. The change is posted so it runs after the view is attached, and the
        // cast requires the button's parent to be a RelativeLayout.
        if (ScreenUtil.getScreenRatio(this) > 1.78f) {
            binding.btnLogin.post(() -> {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.btnLogin.getLayoutParams();
                layoutParams.topMargin = AppUtil.dp2px(152);
                binding.btnLogin.setLayoutParams(layoutParams);
            });
        }
    }

    public Boolean getShowIngBgVideo() {
        return isShowIngBgVideo;
    }

    public long getBgViewPlayStartTime() {
        return bgViewPlayStartTime;
    }

    @Override
    protected void onDestroy() {
        LogUtil.verbose("LoginActivity", "onDestroy");
        super.onDestroy();
        // 取消延迟任务
        if (showViewObservable != null && !showViewObservable.isDisposed()) {
            showViewObservable.dispose();
        }
        binding.splashVideoView.release();
        binding.playerViewContent.setVisibility(View.GONE);
        // Pairs with the register call in onCreate so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.verbose("LoginActivity", "onCreate");
        super.onCreate(savedInstanceState);
        // Lets onLoginEvent receive LoginEvent posts on the main thread until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isShowIngBgVideo) {
            binding.splashVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isShowIngBgVideo) {
            // Resets the start time on each resume, so the getter gives the start of the current
            // playback stretch rather than the first one.
            bgViewPlayStartTime = new Date().getTime();
            binding.splashVideoView.resume();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        LogUtil.verbose("LoginActivity", "onLoginEvent");
        // Reacts only to events that ask for the login button.
        if (event.showLoginButton()) {
            showNormalLoginState();
        }
    }

    private void showNormalLoginState() {
        // Setting alpha 0 before making the button visible lets alphaAnimation fade it in over 150
        // ms.
        binding.btnLogin.setAlpha(0);
        binding.btnLogin.setVisibility(View.VISIBLE);
        alphaAnimation(binding.btnLogin);
        binding.imglogo.setVisibility(View.VISIBLE);
        binding.vLoginBg.setVisibility(View.VISIBLE);
        // Install and EnterLoginPage reports run on every call, and this method can be reached
        // from several paths, so the reports can repeat.
        SensorsDelegate.startInstallAction(this);
        SensorsUtil.track("EnterLoginPage", PackageInfo.INSTANCE.getChannel(), false, "");
    }

    private void alphaAnimation(View view) {
        view.animate().setDuration(150).alpha(1).start();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Ids other than these three fall through the switch with no action, but the auto-track
        // call below still reports every click.
        switch (view.getId()) {
            case R.id.btnLogin:
                startActivity(new Intent(LoginActivity.this, LoginInputActivity.class));
                break;
            case R.id.tvUserAgreement: {
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            break;
            case R.id.tvPrivacyPolicy: {
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
            break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 打开新版本更新页面
     */
    public void sendAppVersion(boolean isMandatory, String description, String downloadUrl) {
        // 删除之前下载的apk
        String filePath = FileUtil.getDownloadDir().getAbsolutePath();
        // A fixed apk name in the download directory is deleted first; if the delete fails it is
        // only logged, and the update screen opens anyway.
        File f = new File(filePath, "app-release.apk");
        if (f.exists() && !f.delete()) {
            KHLog.e("LoginActivity", "sendAppVersion() 文件删除失败");
        }
        Intent intent = new Intent(this, UpdateAppActivity.class);
        intent.putExtra("isMandatory", isMandatory);
        intent.putExtra("description", description);
        intent.putExtra("downloadUrl", downloadUrl);
        startActivity(intent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.warn("LoginActivity", "onRestoreInstanceState");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.warn("LoginActivity", "onSaveInstanceState");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SensorsDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Sends EnterLoginPage again after the permission result is passed on to SensorsDelegate.
        SensorsUtil.track("EnterLoginPage", PackageInfo.INSTANCE.getChannel(), false, "");
    }

    @Override
    protected boolean isFullScreenForNavigationBar() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // getIntent keeps the launching intent, because onNewIntent here never calls
            // setIntent. So only an activity first launched with option 4 ends the stage, each
            // time it gains focus.
            int intentOption = getIntent().getIntExtra("option", -1);
            if (intentOption == 4)
                AppLaunchReport.INSTANCE.endRecordStage1(TAG);
        }
    }
}
