/*
 * Runs the phone-number step of login: the user picks an area code, types a number, accepts the
 * terms, then passes a GeeTest captcha whose result makes the presenter send an SMS code. On
 * success it opens LoginSmsCodeActivity with the number and area code and starts a 60-second
 * cooldown that blocks resending. For area code "86" the input is reformatted live into 3-4-4
 * digit groups separated by spaces. The area code arrives as a String EventBus event, registered
 * in onResume and unregistered in onDestroy. The phone field is filled on the button click and
 * read later by the captcha callbacks and sendSmsCodeSuccess.
 */
package com.app.tideswing.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.http.error.ErrorModel;
import com.app.tideswing.R;
import com.app.tideswing.base.activity.BaseMVPActivity;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.common.GeeTestManger;
import com.app.tideswing.common.recoder.RxTimer;
import com.app.tideswing.databinding.ActivityLoginInputBinding;
import com.app.tideswing.model.GeeTestValidateBean;
import com.app.tideswing.ui.activity.general.SelectCountryCodeActivity;
import com.app.tideswing.ui.activity.user.AgreementActivity;
import com.app.tideswing.ui.mvp.contract.LoginContract;
import com.app.tideswing.ui.mvp.presenter.LoginPresenter;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.KeyBoardUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.ToastUtil;
import com.app.tideswing.widget.popupview.TipsMenuPopupDialog;
import com.geetest.sdk.GT3GeetestUtils;
import com.lxj.xpopup.enums.PopupPosition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页
 */
public class LoginInputActivity extends BaseMVPActivity<LoginPresenter, ActivityLoginInputBinding> implements LoginContract.View, View.OnClickListener, TextWatcher {

    /**
     * Area code without "+", defaulting to "86"; every formatting and length rule branches on
     * whether it equals "86".
     */
    private String code = "86";
    private ValidataCountDown countDown = null;
    /**
     * Set by the cooldown timer ticks and cleared when it finishes; while true the next button
     * only shows a toast.
     */
    private boolean isCountdowning = false;
    /**
     * Digits-only number captured on the next-button click, before the captcha starts, so the
     * asynchronous captcha callbacks send the SMS to that value.
     */
    private String phone;
    private boolean isConsentPrivacyPolicy = false;
    private GT3GeetestUtils geeTestUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_input;
    }

    @Override
    public void initView() {
        setListener();
    }

    private void setListener() {
        binding.titleLeft.setOnClickListener(this);
        binding.tvAreaCode.setOnClickListener(this);
        binding.btnClear.setOnClickListener(this);
        binding.tvUserAgreement.setOnClickListener(this);
        binding.tvPrivacyPolicy.setOnClickListener(this);
        binding.tvConsent.setOnClickListener(this);
        binding.btnLoginNext.setOnClickListener(this);
        binding.rlContent.setOnClickListener(view -> {
            AppUtil.closeKeyBoard(binding.etPhone);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.etPhone.addTextChangedListener(this);
        // 13 is 11 digits plus the two separator spaces the formatter inserts.
        binding.etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        KeyBoardUtil.hideSoftInput(this, binding.etPhone);//隐藏软键盘
        //用rxjava做了个延时
        new RxTimer().timer(250, delay -> {
            KeyBoardUtil.limitTwoViewSpace(LoginInputActivity.this, binding.rlRootContent, binding.rlContent, binding.btnLoginNext, 64);//重新限制间距
            AppUtil.openKeyBoard(binding.etPhone);//弹出软键盘
        });

        binding.cbConsent.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isConsentPrivacyPolicy = isChecked;
            //自动埋点，勾选用户协议
            if (isChecked) SensorsUtil.trackProfileBg("CheckTermsAgreement", "phone_number_input_page");
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });

        GeeTestManger.initCaptchaType("0");
        // validateResult sends SMS type 1 with the captcha data. On registerFailure, code 1 only
        // restores the button, and code 2 still sends the SMS with an empty validate bean. Both
        // failure cases re-enable the consent controls disabled by the click handler.
        geeTestUtils = GeeTestManger.initGeeTest(LoginInputActivity.this, new GeeTestManger.GeeTestListener() {
            @Override
            public void validateResult(GeeTestValidateBean geeTestValidateBean) {
                mPresenter.sendPhoneSms(1, phone, code, geeTestValidateBean);
                geeTestUtils.showSuccessDialog();
            }

            @Override
            public void registerFailure(int gtCode) {
                if (gtCode == 1) binding.btnLoginNext.showPressedState();
                if (gtCode == 2) mPresenter.sendPhoneSms(1, phone, code, new GeeTestValidateBean());
                binding.cbConsent.setEnabled(true);
                binding.tvConsent.setEnabled(true);
            }

            @Override
            public void onDialogReady() {
                SensorsUtil.trackGeeTest("login_submit_phone_number");
            }
        });
    }

    /**
     * Any String posted on the EventBus lands here and is taken as the new area code. The field is
     * cleared because the formatting differs per code, and non-"86" numbers get no length cap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAreaCodeEvent(String data) {
        if (TextUtils.isEmpty(data)) return;
        this.code = data;
        binding.etPhone.setText("");
        binding.tvAreaCode.setText("+" + data);
        if (data.equals("86")) {
            binding.etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        } else {
            binding.etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.titleLeft:
                finish();
                break;
            case R.id.tvAreaCode:
                startActivity(new Intent(this, SelectCountryCodeActivity.class));
                break;
            case R.id.btnClear:
                binding.etPhone.setText("");
                break;
            case R.id.tvUserAgreement:
                intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tvPrivacyPolicy:
                intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tvConsent:
                binding.cbConsent.setChecked(!binding.cbConsent.isChecked());
                break;
            case R.id.btnLoginNext:
                // The cooldown check comes first, so a second send within 60 s never reaches the
                // captcha.
                if (isCountdowning) {
                    ToastUtil.show("短信发送时间过短");
                    break;
                }
                // Spaces are stripped, so for "86" the formatted "138 0013 8000" becomes
                // "13800138000". Fewer than 11 digits silently does nothing.
                phone = binding.etPhone.getText().toString().replace(" ", "").trim();
                if (code.equals("86") && phone.length() < 11) break;
                if (TextUtils.isEmpty(phone)) break;
                // Without consent, the terms row shakes and a tip popup appears above the checkbox
                // 400 ms later. Tapping the popup checks the box, and the checkbox listener then
                // sets isConsentPrivacyPolicy.
                if (!isConsentPrivacyPolicy) {
                    TipsMenuPopupDialog tipsMenuPopupDialog = new TipsMenuPopupDialog(this);
                    tipsMenuPopupDialog.setState(TipsMenuPopupDialog.STATE_TIERS_ROW);
                    tipsMenuPopupDialog.setContentViewClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            tipsMenuPopupDialog.dismiss();
                            binding.cbConsent.setChecked(true);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    binding.llPrivacyPolicy.startAnimation(shake);
                    binding.llPrivacyPolicy.postDelayed(() -> {
                        DialogManager.showAttachView(this, binding.cbConsent, true, PopupPosition.Top)
                                .offsetX(250).offsetY(-30).asCustom(tipsMenuPopupDialog).show();
                    }, 400);
                    break;
                }
                // Consent controls stay disabled while the captcha runs and are re-enabled in
                // loginAfter or registerFailure.
                binding.btnLoginNext.showLoadingState();
                //触发极验（可能会有网络请求等待时间）
                geeTestUtils.startCustomFlow();
                binding.cbConsent.setEnabled(false);
                binding.tvConsent.setEnabled(false);
                break;
        }
        // Reached by every case, because break only leaves the switch, so each click is tracked
        // once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Text the formatter last produced or accepted, compared against the next change to detect the
     * re-entrant call caused by setText below.
     */
    String last = "";

    /**
     * 手机号登录输入框格式
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Cursor position is read before any rewrite so it can be restored, shifted past an
        // inserted space, after setText.
        int selectionStart = binding.etPhone.getSelectionStart();//记录光标开始位置
        int length = s.length();//最新输入的长度
        int lastLength = last.length();//上一次长度
        Boolean isAdd = length > lastLength;
        // Reached when setText(sb) re-enters this method with identical text. It only restores the
        // cursor, which ends the recursion.
        if (last.equals(s.toString())) {
            if (start > 0) {
                binding.etPhone.setSelection(start);//重新定位光标位置
            }
            return;
        }
        if (!TextUtils.isEmpty(s)) {//文本不为空的时候显示X按钮
            // For "86" the button is enabled only at 13 characters, a full formatted number. Any
            // non-empty input enables it for other codes.
            if (code.equals("86") && length == 13) {
                binding.btnLoginNext.showPressedState();
            } else if (code.equals("86") && length < 13) {
                binding.btnLoginNext.showNormalState();
            } else if (!code.equals("86")) {
                binding.btnLoginNext.showPressedState();
            }
            binding.btnClear.setVisibility(View.VISIBLE);
        } else {//文本为空时隐藏X按钮
            binding.btnLoginNext.showNormalState();
            binding.btnClear.setVisibility(View.INVISIBLE);
        }
        if (!code.equals("86")) return;
        // Text that starts with a space is left unformatted.
        if (s == null || s.length() == 0 || s.length() > 0 && s.charAt(0) == ' ') return;
        StringBuilder sb = new StringBuilder();

        // Only growth is reformatted. Deletions just record the new text, so a backspace can
        // remove a digit without the space being re-added at once.
        if (isAdd) {//判断是否为正在添加
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) != ' ') {
                    sb.append(s.charAt(i));
                }
            }

            // A paste of several characters that overflows is truncated to 11 digits. A single
            // typed character beyond 11 is removed at the change's start index.
            if (sb.length() > 11 && count > 1) {
                sb.setLength(11);
            } else if (sb.length() > 11 && start < sb.length()) {//判断是否超出手机号格式
                sb.deleteCharAt(start);//如果是，删除输入的值
            }

            // The space at 7 is inserted before the one at 3, so both indexes count bare digits.
            // For example, "13800138000" becomes "1380013 8000" and then "138 0013 8000".
            if (sb.length() > 7 && sb.charAt(7) != ' '//判断是否输入了7个数值
                    ) {
                sb.insert(7, ' ');//在第7个数字后面插入空格
            }
            // Typing the 4th digit gives raw "1380" with the cursor at 4, formatted as "138 0", so
            // the cursor moves to 5. Likewise the 8th digit moves the cursor from 9 to 10.
            if (selectionStart == 4 || selectionStart == 9) {
                ++selectionStart;
            }//添加时4，9个数光标位置向后移动

            if (sb.length() > 3 && sb.charAt(3) != ' '//判断是否输入了3个数字
                    ) {
                sb.insert(3, ' ');//在前面添加空格
            }

            // last is assigned before setText, so the nested onTextChanged call sees equal text
            // and returns early.
            if (!sb.toString().equals(s.toString())) {
                last = sb.toString();
                binding.etPhone.setText(sb);
                binding.etPhone.setSelection(selectionStart);
                return;
            }
        }
        last = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void loginSuccess(boolean isRegister, String phone) {

    }

    @Override
    public void sendSmsCodeSuccess() {
        // Passes the space-free number and the area code to the SMS code screen, then starts the
        // resend cooldown.
        Intent intent = new Intent(LoginInputActivity.this, LoginSmsCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", this.code);
        startActivity(intent);
        ToastUtil.show("验证码已发送");
        startCountdown();
    }

    @Override
    public void loginAfter() {
        binding.btnLoginNext.showPressedState();
        binding.cbConsent.setEnabled(true);
        binding.tvConsent.setEnabled(true);
    }

    @Override
    public void loginFailure() {
    }

    @Override
    public void sendSmsFailure(ErrorModel data) {//错误码 3002 时提示去公众号留言
        if (data.getError() == 3002)
            DialogManager.showTips(this, "抱歉，短信验证码发送失败了！", "请在微信公众号「可话 App」里留言，会有小助手接应你哦", "取消", "复制公众号", () -> {
                AppUtil.writeClipboard(this, "可话 App");
                ToastUtil.show("复制成功");
                KeyBoardUtil.hideSoftInput(this, binding.etPhone);//隐藏软键盘
            });
    }

    public void startCountdown() {
        // Creates a new 60 s timer ticking every second.
        countDown = new ValidataCountDown(60 * 1000, 1000);//60s
        countDown.start();
    }

    /**
     * Drives isCountdowning: it turns true on the ticks and false when the 60 s run out.
     */
    class ValidataCountDown extends CountDownTimer {
        private ValidataCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            isCountdowning = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            isCountdowning = true;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The guard matters because EventBus throws if the same subscriber is registered twice,
        // and onResume runs on every return to the screen.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);//注册eventBus
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops area-code events from reaching a destroyed activity. Cancelling the
        // timer stops its callbacks, and the captcha helper is released last.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }

        if (geeTestUtils != null) geeTestUtils.destory();
    }
}
