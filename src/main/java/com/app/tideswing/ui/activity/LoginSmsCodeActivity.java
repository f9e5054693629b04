/*
 * Runs the SMS-code step of login: it reads the "phone" and "code" extras, starts a 60-second
 * resend countdown at once, and sends the entered digits to the presenter once they are complete.
 * Resending goes through a GeeTest captcha: tapping the finished countdown shows a spinner, and
 * the captcha callbacks ask the presenter to send the SMS. The presenter reports back through
 * sendSmsCodeSuccess, sendSmsFailure, loginSuccess, loginFailure and loginAfter. The countdown
 * timer and the isCountdowning flag are the state that the resend tap, the timer and onDestroy
 * share.
 */
package com.app.tideswing.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.app.http.error.ErrorModel;
import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.base.activity.BaseMVPActivity;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.common.GeeTestManger;
import com.app.tideswing.common.recoder.RxTimer;
import com.app.tideswing.databinding.ActivityLoginSmsCodeBinding;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.model.GeeTestValidateBean;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.activity.register.RegisterStepOneActivity;
import com.app.tideswing.ui.mvp.contract.LoginContract;
import com.app.tideswing.ui.mvp.presenter.LoginPresenter;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.KeyBoardUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.ToastUtil;
import com.app.tideswing.utils.Util;
import com.app.tideswing.utils.ViewUtil;
import com.app.tideswing.widget.PhoneCodeView;
import com.geetest.sdk.GT3GeetestUtils;

public class LoginSmsCodeActivity extends BaseMVPActivity<LoginPresenter, ActivityLoginSmsCodeBinding> implements LoginContract.View, View.OnClickListener {
    /**
     * The active 60-second timer. startCountdown replaces it and onDestroy cancels it.
     */
    private ValidateCountDown countDown = null;
    /**
     * Set on every tick and cleared in onFinish. While it is true, taps on tvCountDown do nothing,
     * so no resend can start mid-countdown.
     */
    private boolean isCountdowning = false;
    private String phone;
    private String code;
    /**
     * Holds the digits PhoneCodeView reports as complete. It is reset to null on any deletion, so
     * a partial code never stays here.
     */
    private String smsCode;
    private GT3GeetestUtils geeTestUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_sms_code;
    }

    @Override
    public void initView() {
        // phone and code are passed unchanged to every sendPhoneSms and login call made from this
        // screen.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        setListener();
        // The countdown starts on entry, so resend stays blocked for the first 60 s and the "sent"
        // toast appears at once.
        startCountdown();
        binding.loading.setColorBlack();

        // validateResult fires after the captcha passes and requests the SMS with that result.
        // registerFailure puts the resend link back and sends without captcha data only for
        // failure type 2.
        geeTestUtils = GeeTestManger.initGeeTest(this, new GeeTestManger.GeeTestListener() {
            @Override
            public void validateResult(@NonNull GeeTestValidateBean result) {
                //执行二次验证
                mPresenter.sendPhoneSms(2, phone, code, result);
                geeTestUtils.showSuccessDialog();
            }

            @Override
            public void registerFailure(int failureType) {
                // The button state follows the "code" extra from the intent, not the typed
                // smsCode.
                if (!TextUtils.isEmpty(code)) {
                    binding.btnLoginNext.showPressedState();
                } else {
                    binding.btnLoginNext.showNormalState();
                }
                // The spinner is visible only while a resend is in progress. Swapping it back to
                // the blue resend text lets the user try again.
                if (binding.loading.getVisibility() == View.VISIBLE) {
                    binding.loading.setVisibility(View.GONE);
                    binding.tvCountDown.setVisibility(View.VISIBLE);
                    binding.tvCountDown.setText("重新发送");
                    binding.tvCountDown.setTextColor(ContextCompat.getColor(LoginSmsCodeActivity.this, R.color.sky_blue_0093FF));
                }

                //失败类型为 2 时不带验证结果直接发送短信
                if (failureType == 2) {
                    mPresenter.sendPhoneSms(2, phone, code, new GeeTestValidateBean());
                }
            }

            @Override
            public void onDialogReady() {
                SensorsUtil.trackGeeTest("login_resend_verify_code");
            }
        });
    }

    private void setListener() {
        binding.titleLeft.setOnClickListener(this);
        binding.tvCountDown.setOnClickListener(this);
        binding.btnLoginNext.setOnClickListener(this);

        binding.rlContent.setOnClickListener(v -> {
            AppUtil.closeKeyBoard(binding.rlContent);
        });

        // onSucess submits at once with the full code, so the Next button only matters when
        // auto-submit did not go through. onInput and onDelete put the button back to its normal
        // look.
        binding.phoneCodeView.setOnInputListener(new PhoneCodeView.OnInputListener() {
            @Override
            public void onSucess(String res) {
                smsCode = res;
                login();
            }

            @Override
            public void onInput(int remain) {
                binding.btnLoginNext.showNormalState();
            }

            @Override
            public void onDelete() {
                binding.btnLoginNext.showNormalState();
                smsCode = null;
            }
        });

        // The view-spacing adjustment and reopening the keyboard run from a 250 ms timer rather
        // than inline, so they happen after initView has returned.
        KeyBoardUtil.hideSoftInput(this, binding.phoneCodeView);
        //将button显示在键盘之上
        new RxTimer().timer(250, aLong -> {
            KeyBoardUtil.limitTwoViewSpace(this, binding.rlRootContent,binding.rlContent,binding.btnLoginNext, 64);
            binding.phoneCodeView.showSoftInput();
        });
    }

    /**
     * 开始倒计时验证
     */
    public void startCountdown() {
        // Cancelling the previous timer keeps two timers from both writing to tvCountDown and
        // toggling isCountdowning.
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        // 60,000 ms in total with 1,000 ms ticks. For example, 59,400 ms left shows as 59,400 /
        // 1000 = "59 秒".
        countDown = new ValidateCountDown(60 * 1000, 1000);
        countDown.start();
        // The toast shows on every start, both on entry and after a successful resend.
        ToastUtil.show("短信发送成功");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeft:
                finish();
                break;
            case R.id.tvCountDown:
                //先异步请求验证码信息
                if (isCountdowning) return;
                binding.tvCountDown.setVisibility(View.GONE);
                binding.loading.setVisibility(View.VISIBLE);
                GeeTestManger.initCaptchaType("0");
                geeTestUtils.startCustomFlow();
                break;
            case R.id.btnLoginNext:
                if (Util.isFastDoubleClick(this)) return;
                // Fewer than six characters, or no code at all, makes the button do nothing
                // silently.
                if (TextUtils.isEmpty(smsCode) || smsCode.length() < 6) return;
                login();
                break;
        }
    }

    private void login() {
        // Both the auto-submit from PhoneCodeView and the button come through here, so this one
        // guard covers both paths.
        if (AppUtil.isFastDoubleClick(2000)) {
            return;
        }
        // The button keeps its loading look until a presenter callback such as loginAfter changes
        // it.
        binding.btnLoginNext.showLoadingState();
        mPresenter.login(phone, code, smsCode);
    }

    @Override
    public void sendSmsCodeSuccess() {
        // After a successful resend, LoginInputActivity is closed and the countdown restarts.
        // startCountdown adds its own toast after this one.
        BaseApp.getInstance().finishActivity(LoginInputActivity.class);
        binding.tvCountDown.setVisibility(View.VISIBLE);
        binding.loading.setVisibility(View.GONE);
        startCountdown();
        ToastUtil.show("验证码已发送");
    }

    @Override
    public void loginAfter() {
        binding.btnLoginNext.showPressedState();
        // Ends a resend on every outcome: the resend link replaces the spinner again.
        binding.loading.setVisibility(View.GONE);
        binding.tvCountDown.setVisibility(View.VISIBLE);
    }

    @Override
    public void sendSmsFailure(ErrorModel errorModel) {
        // The dialog's confirm action copies a fixed account name to the clipboard and confirms it
        // with a toast.
        DialogManager.showTips(BaseApp.getContext(), "抱歉，短信验证码发送失败了！", "请在微信公众号「潮摆小站」里留言，会有小助手接应你哦", "取消", "复制公众号", () -> {
            AppUtil.writeClipboard(BaseApp.getContext(), "潮摆小站");
            ToastUtil.show("复制成功");
        });
    }

    @Override
    public void loginSuccess(boolean isExistingUser, String testGroup) {
        KHLog.d("loginsmscode", testGroup);
        // testGroup is saved under "sp_test_group" before navigation and is also passed to the
        // next screen as an extra.
        SPUtil.putString("sp_test_group", testGroup);
        // Existing users go to MainActivity. New users go to RegisterStepOneActivity, and
        // LoginActivity and LoginInputActivity are also closed. This screen finishes in both
        // cases.
        if (isExistingUser) {
            Intent intent = new Intent(LoginSmsCodeActivity.this, MainActivity.class);
            intent.putExtra("testGroup", testGroup);
            // The flags are set by substring match, so any group string containing the marker sets
            // them. A null or empty testGroup sets neither.
            if (!TextUtils.isEmpty(testGroup) && testGroup.contains("app_post_topic_A")) {
                intent.putExtra("isAppPostTopicAGroup", true);
            }
            if (!TextUtils.isEmpty(testGroup) && testGroup.contains("notif_page_cartoon_A")) {
                intent.putExtra("isNotifPageCartoonAGroup", true);
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(LoginSmsCodeActivity.this, RegisterStepOneActivity.class);
            intent.putExtra("testGroup", testGroup);
            if (!TextUtils.isEmpty(testGroup) && testGroup.contains("app_post_topic_A")) {
                intent.putExtra("isAppPostTopicAGroup", true);
            }
            if (!TextUtils.isEmpty(testGroup) && testGroup.contains("notif_page_cartoon_A")) {
                intent.putExtra("isNotifPageCartoonAGroup", true);
            }
            startActivity(intent);
            BaseApp.getInstance().finishActivity(LoginActivity.class);
            BaseApp.getInstance().finishActivity(LoginInputActivity.class);
        }
        finish();
    }

    @Override
    public void loginFailure() {
        // On failure only focus returns to the input. The entered digits and smsCode are kept.
        ViewUtil.requestFocus(binding.phoneCodeView.getEtView());
    }

    /**
     * A non-static inner class, because its callbacks write the activity's binding and
     * isCountdowning.
     */
    class ValidateCountDown extends CountDownTimer {

        private ValidateCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clearing the flag here re-enables the resend tap in onClick.
            isCountdowning = false;
            binding.tvCountDown.setText("重新发送");
            binding.tvCountDown.setTextColor(ContextCompat.getColor(LoginSmsCodeActivity.this, R.color.sky_blue_0093FF));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            isCountdowning = true;
            binding.tvCountDown.setTextColor(ContextCompat.getColor(LoginSmsCodeActivity.this, R.color.black_a6_FFFFFF));
            binding.tvCountDown.setText((millisUntilFinished / 1000) + " 秒");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops callbacks from touching binding after destroy. The GeeTest helper is
        // released too.
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        if (geeTestUtils != null) {
            geeTestUtils.destory();
        }
    }
}
