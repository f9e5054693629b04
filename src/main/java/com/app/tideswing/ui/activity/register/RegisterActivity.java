/*
 * Collects a new account's avatar, nickname, sex and birthday, then submits them through the
 * presenter. Each input handler stores its value in a field and calls checkLoginButtonState, which
 * gives the next button its active style only when all four are set. Tapping next re-checks the
 * inputs, uploads the photo first, and sends the profile fields only once sendPhotoSuccess fires.
 * loginSuccess then opens MainActivity with flags taken from the testGroup intent extra.
 */
package com.app.tideswing.ui.activity.register;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.tideswing.R;
import com.app.tideswing.base.activity.BaseMVPActivity;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.constants.SPName;
import com.app.tideswing.databinding.ActivityRegisterBinding;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.mvp.contract.UserContract;
import com.app.tideswing.ui.mvp.presenter.RegisterPresenter;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.ConvertUtil;
import com.app.tideswing.utils.DateUtil;
import com.app.tideswing.utils.FileUtil;
import com.app.tideswing.utils.KeyBoardUtil;
import com.app.tideswing.utils.RegexUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.ToastUtil;
import com.app.tideswing.utils.ViewUtil;
import com.app.tideswing.utils.image.ImageManager;
import com.app.tideswing.utils.image.transform.TransformImgListener;
import com.app.tideswing.utils.image.transform.TransformToJPEGUtil;
import com.app.tideswing.widget.NickNameWatcherText;
import com.app.tideswing.widget.PermissionToast;
import com.app.tideswing.widget.timepicker.picker.DatePicker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

/**
 * 注册：头像、昵称、性别、生日
 */
public class RegisterActivity extends BaseMVPActivity<RegisterPresenter, ActivityRegisterBinding> implements UserContract.LoginView, View.OnClickListener, TextWatcher,
        View.OnFocusChangeListener {
    /**
     * -1 means no sex chosen yet; the male radio sets 1 and female sets 0, so the checks compare
     * against -1.
     */
    private int userSex = -1;
    /**
     * Trimmed nickname from afterTextChanged; the clear button resets it to "".
     */
    private String nick;
    /**
     * Built by the date picker as year-month-day and emptied again when the age check rejects it.
     */
    private String userBirthday;
    private PermissionToast permissionToast;
    RxPermissions permissions;
    /**
     * Compressed avatar, set only from the image callbacks; while null the button stays inactive
     * and submitting is refused.
     */
    File photoFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        getIntent().getIntExtra("type", 1);

        // Kept for loginSuccess and also saved now under the guide A/B key.
        testGroup = getIntent().getStringExtra("testGroup");
        //重置新手引导相关开关
        SPUtil.putInt("sp_guide_welcome", -1);
        SPUtil.putBoolean("sp_has_show_tips1", false);
        SPUtil.putBoolean("sp_has_show_tips2", false);
        SPUtil.putBoolean("cancel_tips1", false);
        SPUtil.putBoolean("cancel_tips2", false);
        SPUtil.putString("sp_guide_welcome_AB", testGroup);

        binding.btnLoginNext.setOnClickListener(this);
        // All fields are empty at this point, so this applies the inactive button style.
        checkLoginButtonState();
        binding.btnClear.setOnClickListener(this);
        // The nickname field gets two watchers: this one with limit 16 and the activity itself,
        // which keeps nick in sync.
        binding.etNickName.addTextChangedListener(new NickNameWatcherText(16, binding.etNickName, binding.btnClear));
        binding.tvBirthday.setOnClickListener(this);
        binding.rlPhoto.setOnClickListener(this);
        binding.btnKeHua.setOnClickListener(this);
        binding.etNickName.addTextChangedListener(this);
        binding.etNickName.setOnFocusChangeListener(this);
        binding.rootContainer.setOnClickListener(this);
        binding.llNickname.setOnClickListener(this);
        binding.rbMale.setOnClickListener(this);
        binding.rbFemale.setOnClickListener(this);
        SPName.initNewUserCache();
        permissions = new RxPermissions(this);
        permissionToast = new PermissionToast(this);
    }

    private void initPickerView() {
        DatePicker datePicker = ViewUtil.showTimePicker(this, userBirthday);
        datePicker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            // Parts are joined unpadded, so year 2000, month 3, day 7 gives "2000-3-7".
            userBirthday = year + "-" + month + "-" + day;
            // 检查自己设置的年龄大小，提示受限
            if (DateUtil.checkAdult(userBirthday)) {
                updateBirthdayUI(binding.tvBirthday, userBirthday);
            } else {
                DialogManager.showTips(this, getString(R.string.none_teenager), "", "取消", "好吧");
                userBirthday = "";
                binding.tvBirthday.setText("选择生日");
                binding.tvBirthday.setTextColor(getResources().getColor(R.color.color_C3C5C8));
                checkLoginButtonState();
            }
        });
        datePicker.show();
    }

    @Override
    public void sendIsModifyState() {

    }

    @Override
    public void registerStepOneSuccess() {

    }

    @Override
    public void registerStepTwoSuccess() {

    }

    @Override
    public void sendPhotoSuccess(String data) {
        // The returned data is ignored; the profile is sent from the current field values, so the
        // photo upload must succeed before the info request starts.
        mPresenter.updateUserInfo(nick, userSex, userBirthday, this);
    }

    @Override
    public void sendInfoSuccess() {

    }

    @Override
    public void sendAfter() {
        // Re-derives the button style from the current fields.
        checkLoginButtonState();
    }

    private String testGroup;

    @Override
    public void loginSuccess() {
        Intent intent = new Intent(this, MainActivity.class);
        // Each marker is checked separately with contains, so a testGroup holding several markers
        // sets several extras.
        if (!TextUtils.isEmpty(testGroup) && testGroup.contains("app_newcomer_guide_A")) {
            intent.putExtra("isWelComeGuide", true);
            intent.putExtra("mWelComePageType", 1);
        }
        if (!TextUtils.isEmpty(testGroup) && testGroup.contains("app_post_topic_A")) {
            intent.putExtra("isAppPostTopicAGroup", true);
        }
        if (!TextUtils.isEmpty(testGroup) && testGroup.contains("notif_page_cartoon_A")) {
            intent.putExtra("isNotifPageCartoonAGroup", true);
        }
        // Stored even when testGroup is null or empty.
        SPUtil.putString("sp_test_group", testGroup);
        startActivity(intent);
        // Finishing removes this screen, so back from MainActivity does not return to
        // registration.
        finish();
    }

    @Override
    public void loginFailed() {
        // Restores the button style after the loading state set on submit.
        checkLoginButtonState();
    }

    public void nickNameInvalid() {
        ToastUtil.show("请输入有效昵称");
        // The focus listener is detached because hideKeyboard clears focus, which would otherwise
        // run onFocusChange and collapse the tip that is about to be shown.
        binding.etNickName.setOnFocusChangeListener(null);
        hideKeyboard();
        // The tip is expanded from 0 to 50dp only when fully hidden; if already visible, it is
        // just turned red.
        if (binding.tvNickNameTips.getAlpha() == 0) {
            binding.tvNickNameTips.setTextColor(getResources().getColor(R.color.color_FF7575));
            showNickNameTipAnimation(0, 1, 0, ConvertUtil.toPx(this, 50));
        } else {
            binding.tvNickNameTips.setTextColor(getResources().getColor(R.color.color_FF7575));
        }
        checkLoginButtonState();
        // Reattached so later focus changes animate the tip again.
        binding.etNickName.setOnFocusChangeListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The keyboard is hidden for every tap except clear and next; next hides it only after
        // validation passes.
        if (v.getId() != R.id.btnClear && v.getId() != R.id.btnLoginNext) {
            hideKeyboard();
        }
        switch (v.getId()) {
            case R.id.tvBirthday:
                initPickerView();
                break;
            case R.id.btnClear:
                binding.etNickName.setText("");
                nick = "";
                checkLoginButtonState();
                break;
            case R.id.rbMale:
                userSex = 1;
                binding.rbMale.setChecked(true);
                checkLoginButtonState();
                break;
            case R.id.rbFemale:
                userSex = 0;
                binding.rbFemale.setChecked(true);
                checkLoginButtonState();
                break;
            case R.id.rlPhoto:
                permissionToast.start(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
                // The permission toast is cancelled whether access is granted or denied.
                permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    permissionToast.cancel();
                    if (granted) {
                        ViewUtil.performUserPhotoPick().crop(this, (OnImagePickCompleteListener) items -> {
                            // The picker may return after the activity has closed, so results are
                            // dropped then.
                            if (isDestroyed() || isFinishing()) {
                                return;
                            }
                            // Only the first picked item is used.
                            String cropUrl = items.get(0).getCropUrl();
                            ImageManager.loadImage(this, binding.imgPhoto, cropUrl);
                            // The crop is converted to JPEG and then compressed; photoFile is set
                            // only in the compression callback, so the button turns active only
                            // after both steps finish.
                            TransformToJPEGUtil.Builder builder = TransformToJPEGUtil.with(this);
                            builder.load(cropUrl);
                            builder.setListener(new TransformImgListener() {
                                @Override
                                public void onComplete(ArrayList<File> files) {
                                }

                                @Override
                                public void onError(String message) {
                                    ToastUtil.show(message);
                                }

                                @Override
                                public void onSuccess(File file) {
                                    ImageManager.loadCompressionImage(RegisterActivity.this, file.getPath(), compressedFile -> {
                                        photoFile = compressedFile;
                                        binding.imgIcon.setVisibility(View.GONE);
                                        checkLoginButtonState();
                                    });
                                }
                            });
                            builder.execute();
                        });
                    } else {
                        //默认头像
                        Observable.fromCallable(() -> FileUtil.copyDefaultAvatar(this))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(file -> {
                                            ToastUtil.show("未开启读取存储权限，给您一个默认头像啦~");
                                            ImageManager.loadImage(this, binding.imgPhoto, file.getAbsolutePath());
                                            ImageManager.loadCompressionImage(RegisterActivity.this, file.getAbsolutePath(), compressedFile -> {
                                                photoFile = compressedFile;
                                                binding.imgIcon.setVisibility(View.GONE);
                                                checkLoginButtonState();
                                            });
                                        },
                                        throwable -> ToastUtil.show("获取默认头像失败"));
                    }
                });
                break;
            case R.id.btnLoginNext:
                // Repeat taps within 1500 ms are ignored. Each early return records the click
                // itself because the tracking call at the end of onClick is skipped.
                if (AppUtil.isFastDoubleClick(1500)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The button is clickable in both styles, so missing inputs are caught here with a
                // toast and a tracking event.
                if (!doubleCheckButtonState()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Failing RegexUtil.checkName4_16 shows the red tip and stops the submit.
                if (!RegexUtil.checkName4_16(nick)) {
                    nickNameInvalid();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                hideKeyboard();
                // Only the photo is sent here; sendPhotoSuccess sends nickname, sex and birthday
                // once it succeeds.
                mPresenter.updateUserPhoto(1, photoFile);
                // The button stays in its loading state until sendAfter or loginFailed recompute
                // its style.
                binding.btnLoginNext.showLoadingState();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK; returning true consumes it, so back cannot close
        // this screen.
        if (keyCode == 4) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void updateBirthdayUI(TextView textView, String text) {
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_382D21));
        checkLoginButtonState();
    }

    /**
     * 校验按钮是否可用
     */
    final void checkLoginButtonState() {
        // These are the same four conditions doubleCheckButtonState enforces; this method only
        // changes the button's look, not whether it responds.
        if (photoFile != null && !TextUtils.isEmpty(nick) && userSex > -1 && !TextUtils.isEmpty(userBirthday)) {
            binding.btnLoginNext.showTextPressedStateBold("开启 可话");
        } else {
            binding.btnLoginNext.showTextNormalStateBold("开启 可话");
        }
    }

    private boolean doubleCheckButtonState() {

        // The checks run in a fixed order: photo, nickname, sex, birthday. Only the first missing
        // item is reported and tracked.
        if (photoFile == null) {
            ToastUtil.show(R.string.tips_add_photo);
            mPresenter.trackRegisterFalse(getString(R.string.tips_add_photo));
            return false;
        } else if (TextUtils.isEmpty(nick)) {
            ToastUtil.show(R.string.tips_add_name);
            mPresenter.trackRegisterFalse(getString(R.string.tips_add_name));
            return false;
        } else if (userSex <= -1) {
            ToastUtil.show(R.string.tips_add_sex);
            mPresenter.trackRegisterFalse(getString(R.string.tips_add_sex));
            return false;
        } else if (TextUtils.isEmpty(userBirthday)) {
            ToastUtil.show(R.string.tips_add_birthday);
            mPresenter.trackRegisterFalse(getString(R.string.tips_add_birthday));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For empty text the clear button is hidden and the tip returns to grey, which removes the
        // red state left by nickNameInvalid.
        if (TextUtils.isEmpty(s) || s.length() <= 0) {
            binding.btnClear.setVisibility(View.INVISIBLE);
            binding.tvNickNameTips.setTextColor(ContextCompat.getColor(this, R.color.color_C3C5C8));
        } else {
            binding.btnClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes whitespace-only input count as empty, so "  " leaves the button inactive.
        nick = s.toString().trim();
        checkLoginButtonState();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus shows the grey tip, expanding it if hidden. Losing focus collapses it only
        // when fully shown, because alpha is compared exactly with 0 and 1, so a tip mid-animation
        // is not restarted.
        if (hasFocus) {
            if (!TextUtils.isEmpty(nick)) {
                binding.btnClear.setVisibility(View.VISIBLE);
            }
            binding.tvNickNameTips.setTextColor(this.getResources().getColor(R.color.color_C3C5C8));
            if (binding.tvNickNameTips.getAlpha() == 0) {
                showNickNameTipAnimation(0, 1, 0, ConvertUtil.toPx(this, 50));
            }
        } else {
            binding.btnClear.setVisibility(View.INVISIBLE);
            if (binding.tvNickNameTips.getAlpha() == 1) {
                showNickNameTipAnimation(1, 0, ConvertUtil.toPx(this, 50), 0);
            }
        }
    }

    /**
     * Fades the tip's alpha from a to b while animating its layout height from start to end
     * pixels, both over 300 ms. For example, (0, 1, 0, 50dp) reveals the tip and (1, 0, 50dp, 0)
     * hides it.
     */
    private void showNickNameTipAnimation(float a, float b, int start, int end) {
        ObjectAnimator tipAnimator = ObjectAnimator.ofFloat(binding.tvNickNameTips, "alpha", a, b);
        ValueAnimator heightAnimator = ValueAnimator.ofInt(start, end);
        heightAnimator.addUpdateListener(animation -> {
            Integer height = (Integer) animation.getAnimatedValue();
            // A null animated value is treated as height 0.
            if (height == null) {
                height = 0;
            }
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.tvNickNameTips.getLayoutParams();
            lp.height = height;
            binding.tvNickNameTips.setLayoutParams(lp);
        });
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(300);
        animSet.playTogether(heightAnimator, tipAnimator);
        animSet.start();
    }

    private void hideKeyboard() {
        // Clearing focus fires onFocusChange(false), which collapses a fully visible tip.
        binding.etNickName.clearFocus();
        KeyBoardUtil.hideSoftInput(this, binding.etNickName);
    }
}
