/*
 * Runs the first registration screen, where a new user picks an avatar and enters a nickname. The
 * avatar comes from a cropped gallery pick, or from a bundled default when storage permission is
 * refused. It is converted and compressed into photoFile, while text watchers keep nick trimmed
 * and current. The next button's look follows checkLoginButtonState, but only
 * doubleCheckButtonState and the name regex decide whether a tap proceeds. A valid tap uploads the
 * photo first; sendPhotoSuccess then sends the nickname, and registerStepOneSuccess opens step two
 * with the test group flags.
 */
package com.app.tideswing.ui.activity.register;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.app.tideswing.R;
import com.app.tideswing.base.activity.BaseMVPActivity;
import com.app.tideswing.common.recoder.RxTimer;
import com.app.tideswing.constants.SPName;
import com.app.tideswing.databinding.ActivityRegisterStepOneBinding;
import com.app.tideswing.ui.mvp.contract.UserContract;
import com.app.tideswing.ui.mvp.presenter.RegisterPresenter;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.ConvertUtil;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public class RegisterStepOneActivity extends BaseMVPActivity<RegisterPresenter, ActivityRegisterStepOneBinding>
        implements UserContract.LoginView, View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    /**
     * Trimmed nickname text kept in sync by afterTextChanged; empty until the user types, and
     * reset to "" by the clear button.
     */
    private String nick;
    /**
     * Compressed avatar file; stays null until a pick or the default avatar finishes compression,
     * and the next button requires it.
     */
    File photoFile;
    RxPermissions permissions;
    /**
     * Experiment group string passed in by the caller; stored in preferences and forwarded to step
     * two.
     */
    private String testGroup;
    private PermissionToast toast;

    @Override
    public void initView() {
        testGroup = getIntent().getStringExtra("testGroup");

        //重置新手引导引导类型
        SPUtil.putInt("sp_guide_welcome", -1);
        //重置欢迎页tips提醒触发状态
        SPUtil.putBoolean("sp_has_show_tips1", false);
        SPUtil.putBoolean("sp_has_show_tips2", false);
        //重置欢迎页维度tips是否被用户取消过
        SPUtil.putBoolean("cancel_tips1", false);
        SPUtil.putBoolean("cancel_tips2", false);

        SPUtil.putString("sp_guide_welcome_AB", testGroup);
        // The button state is set once here, before any input, so it starts in its normal look.
        binding.btnLoginNext.setOnClickListener(this);
        checkLoginButtonState();

        binding.btnClear.setOnClickListener(this);
        // The length-limiting watcher is added before this activity's own watcher, so it runs
        // first on every edit.
        binding.etNickName.addTextChangedListener(new NickNameWatcherText(16, binding.etNickName, binding.btnClear));
        binding.rlPhoto.setOnClickListener(this);
        binding.btnKeHua.setOnClickListener(this);
        binding.etNickName.addTextChangedListener(this);
        binding.etNickName.setOnFocusChangeListener(this);
        binding.rootContainer.setOnClickListener(this);
        binding.llNickname.setOnClickListener(this);

        //初始化新用户缓存
        SPName.initNewUserCache();

        // Permission requests are built from this activity once and reused for every avatar tap.
        permissions = new RxPermissions(this);

        KeyBoardUtil.hideSoftInput(this, binding.etNickName);

        // After a 250 ms delay, sets the spacing limit, shows the keyboard and focuses the field;
        // the focus change fires onFocusChange, which animates the nickname tip in.
        new RxTimer().timer(250, aLong -> {
            //限制输入区域与下一步按钮之间的间距
            KeyBoardUtil.limitTwoViewSpace(this, binding.rootContainer, binding.rlInfo, binding.btnLoginNext, 64);

            KeyBoardUtil.showSoftInput(RegisterStepOneActivity.this);
            binding.etNickName.setFocusable(true);
            binding.etNickName.setFocusableInTouchMode(true);
            binding.etNickName.requestFocus();
        });


        // Permission hint overlay, shown while the storage permission request is pending and
        // cancelled once the user answers.
        toast = new PermissionToast(RegisterStepOneActivity.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_step_one;
    }

    @Override
    public void sendAfter() {
        checkLoginButtonState();
    }

    @Override
    public void sendPhotoSuccess(String data) {
        // The uploaded photo's response data is not used; a successful upload only starts the
        // nickname step, using whatever nick holds at that moment.
        mPresenter.registerStepOne(nick, this);
    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void loginFailed() {
        // Moves the button out of its loading look back to pressed or normal, according to the
        // current input.
        checkLoginButtonState();
    }

    @Override
    public void registerStepOneSuccess() {
        Intent intent = new Intent(RegisterStepOneActivity.this, RegisterStepTwoActivity.class);
        intent.putExtra("testGroup", testGroup);
        // A substring check, so any group value containing the marker, such as
        // "x_app_post_topic_A_2", sets the flag; a null or empty group sets neither flag.
        if (!TextUtils.isEmpty(testGroup) && testGroup.contains("app_post_topic_A")) {
            intent.putExtra("isAppPostTopicAGroup", true);
        }
        if (!TextUtils.isEmpty(testGroup) && testGroup.contains("notif_page_cartoon_A")) {
            intent.putExtra("isNotifPageCartoonAGroup", true);
        }
        startActivity(intent);
        // Finishing removes this screen, so step two cannot go back to it.
        finish();
    }

    @Override
    public void registerStepTwoSuccess() {
    }

    @Override
    public void sendInfoSuccess() {

    }

    @Override
    public void sendIsModifyState() {

    }

    public void nickNameInvalid() {
        ToastUtil.show("请输入有效昵称");
        // The focus listener is removed while the keyboard is hidden; otherwise clearFocus would
        // run onFocusChange(false) and fade out the tip that this method is about to show.
        binding.etNickName.setOnFocusChangeListener(null);
        hideKeyboard();
        // If the tip is hidden (alpha 0), it is faded in and grown to 50 dp in the warning colour;
        // if it is already visible, only its colour changes.
        if (binding.tvNickNameTips.getAlpha() == 0) {
            binding.tvNickNameTips.setTextColor(getResources().getColor(R.color.homepage_bgd_btn_badge));
            showNickNameTipAnimation(0f, 1f, 0, ConvertUtil.toPx(this, 50));
        } else {
            binding.tvNickNameTips.setTextColor(getResources().getColor(R.color.homepage_bgd_btn_badge));
        }
        checkLoginButtonState();
        binding.etNickName.setOnFocusChangeListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Taps on the clear and next buttons keep the keyboard up; next hides it itself once
        // validation passes or the name is rejected.
        if (v.getId() != R.id.btnClear && v.getId() != R.id.btnLoginNext) {
            hideKeyboard();
        }

        switch (v.getId()) {
            case R.id.btnClear:
                //清除昵称
                binding.etNickName.setText("");
                nick = "";
                checkLoginButtonState();
                break;

            case R.id.btnLoginNext:
                // Taps within 1500 ms of the last one are ignored; each early return records the
                // click itself, because it skips the tracking call at the end.
                if (AppUtil.isFastDoubleClick(1500)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Avatar and nickname must both be present; when both are missing, only the avatar
                // prompt is shown and tracked.
                if (!doubleCheckButtonState()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                //如果昵称不正确 刷新一次
                if (!RegexUtil.checkName4_16(nick)) {
                    nickNameInvalid();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                hideKeyboard();
                // Only the photo upload starts here; the nickname is sent from sendPhotoSuccess
                // after the upload succeeds.
                mPresenter.updateUserPhoto(1, photoFile);
                binding.btnLoginNext.showLoadingState();
                break;

            case R.id.rlPhoto:
                toast.start(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
                // The subscriber receives a single boolean for the one requested permission.
                permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(grant -> {
                            toast.cancel();
                            if (grant) {
                                ViewUtil.performUserPhotoPick().crop(RegisterStepOneActivity.this, imagePickers -> {
                                    // The crop result can arrive after the screen has closed, so
                                    // it is dropped then, before it touches the views.
                                    if (isDestroyed() || isFinishing()) {
                                        return;
                                    }
                                    //显示图片✔
                                    String path = imagePickers.get(0).getCropUrl();
                                    ImageManager.loadImage(RegisterStepOneActivity.this, binding.imgPhoto, path);
                                    //裁剪过的图片转换成JPEG格式
                                    TransformToJPEGUtil.Builder builder = TransformToJPEGUtil.with(RegisterStepOneActivity.this);
                                    builder.load(path);
                                    builder.setListener(new TransformImgListener() {

                                        @Override
                                        public void onSuccess(File imgFile) {
                                            //压缩图片
                                            ImageManager.loadCompressionImage(RegisterStepOneActivity.this, imgFile.getPath(), data -> {
                                                //隐藏icon
                                                photoFile = data;
                                                binding.imgIcon.setVisibility(View.GONE);
                                                checkLoginButtonState();
                                            });
                                        }

                                        @Override
                                        public void onError(String errorInfo) {
                                            ToastUtil.show(errorInfo);
                                        }

                                        @Override
                                        public void onComplete(ArrayList<File> imgFileList) {

                                        }
                                    });
                                    builder.execute();
                                });
                            } else {
                                // When permission is denied, the bundled default avatar is copied
                                // on the io scheduler and then displayed and compressed on the
                                // main thread, ending in the same state as a real pick.
                                Observable.fromCallable(() -> FileUtil.copyDefaultAvatar(this))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(file -> {
                                            ToastUtil.show("未开启读取存储权限，给您一个默认头像啦~");
                                            ImageManager.loadImage(RegisterStepOneActivity.this, binding.imgPhoto, file.getAbsolutePath());
                                            ImageManager.loadCompressionImage(RegisterStepOneActivity.this, file.getAbsolutePath(), data -> {
                                                //隐藏icon
                                                photoFile = data;
                                                binding.imgIcon.setVisibility(View.GONE);
                                                checkLoginButtonState();
                                            });
                                        }, throwable -> {
                                            // If copying fails, only a toast is shown and
                                            // photoFile stays as it was.
                                            ToastUtil.show("获取默认头像失败");
                                        });
                            }
                        });
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key keeps the user on this screen until registration moves on.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Changes only the button's look; it does not block taps, which doubleCheckButtonState
     * handles.
     */
    final void checkLoginButtonState() {
        // Both inputs are needed, e.g. a compressed photo with nick "" still gives the normal
        // state.
        if (photoFile != null && !TextUtils.isEmpty(nick)) {
            binding.btnLoginNext.showPressedState();
        } else {
            binding.btnLoginNext.showNormalState();
        }
    }

    private boolean doubleCheckButtonState() {
        if (photoFile == null) {
            ToastUtil.show(R.string.register_tips_add_avatar);
            mPresenter.trackRegisterFalse(getString(R.string.register_tips_add_avatar));
            return false;
        } else if (TextUtils.isEmpty(nick)) {
            ToastUtil.show(R.string.register_tips_add_nickname);
            mPresenter.trackRegisterFalse(getString(R.string.register_tips_add_nickname));
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //当昵称不为空时，清除按钮可见，反之不可见
        if (TextUtils.isEmpty(s) || s.length() <= 0) {
            binding.btnClear.setVisibility(View.INVISIBLE);
            // Clearing the field returns the tip to the neutral colour, undoing the warning colour
            // set by nickNameInvalid.
            binding.tvNickNameTips.setTextColor(ContextCompat.getColor(this, R.color.general_text_tertiary_1));
        } else {
            binding.btnClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means input of only spaces leaves nick empty, so the button stays normal and
        // doubleCheckButtonState asks for a nickname.
        nick = s.toString().trim();
        checkLoginButtonState();
    }

    /**
     * 显示不规范提示
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (!TextUtils.isEmpty(nick)) {
                binding.btnClear.setVisibility(View.VISIBLE);
            }
            binding.tvNickNameTips.setTextColor(getResources().getColor(R.color.general_text_tertiary_1));
            // Exact alpha values of 0 and 1 are the only states this screen's animations end in,
            // so the tip animates in or out only when it is fully hidden or fully shown.
            if (binding.tvNickNameTips.getAlpha() == 0) {
                showNickNameTipAnimation(0f, 1f, 0, ConvertUtil.toPx(this, 50));
            }
        } else {
            binding.btnClear.setVisibility(View.INVISIBLE);
            if (binding.tvNickNameTips.getAlpha() == 1) {
                showNickNameTipAnimation(1f, 0f, ConvertUtil.toPx(this, 50), 0);
            }
        }
    }

    /**
     * Fades the tip's alpha and changes its height between the given pixel values together over
     * 300 ms; e.g. (0f, 1f, 0, 50 dp in px) reveals it.
     */
    private void showNickNameTipAnimation(final float alphaFrom, final float alphaTo, final int heightFrom, final int heightTo) {
        // 透明度动画
        ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.tvNickNameTips, "alpha", alphaFrom, alphaTo);
        // 高度变化动画
        ValueAnimator height = ValueAnimator.ofInt(heightFrom, heightTo);
        height.addUpdateListener(animation -> {
            // The animated value is written into the tip's layout height on each frame; the cast
            // needs the tip's layout params to be LinearLayout.LayoutParams.
            Integer h = (Integer) animation.getAnimatedValue();
            if (h == null) {
                h = 0;
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.tvNickNameTips.getLayoutParams();
            params.height = h;
            binding.tvNickNameTips.setLayoutParams(params);
        });
        // 动画集合
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300).playTogether(height, alpha);
        animatorSet.start();
    }

    private void hideKeyboard() {
        // Clearing focus before hiding the keyboard also runs onFocusChange(false) when the
        // listener is attached, which hides the clear button and the tip.
        binding.etNickName.clearFocus();
        KeyBoardUtil.hideSoftInput(this, binding.etNickName);
    }
}
