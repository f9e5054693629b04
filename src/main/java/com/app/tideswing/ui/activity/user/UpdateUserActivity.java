/*
 * Edits one profile field, chosen by the int "type" extra: 2 shows a nickname editor prefilled
 * from the "nickname" extra, and 3 shows a male/female choice prefilled from the "sex" extra. Text
 * changes and sex taps restyle the save button through updateBtnSave, and tapping save runs
 * typeWorker, which validates the value and asks for confirmation before calling the presenter.
 * When the sendInfoSuccess callback of UserContract.View fires, the new value is posted on
 * EventBus as an UpdateUserEvent with state 2 or 3, and the screen closes.
 */
package com.app.tideswing.ui.activity.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.tideswing.R;
import com.app.tideswing.base.activity.BaseMVPActivity;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.databinding.ActivityUpdateUserBinding;
import com.app.tideswing.model.eventbus.UpdateUserEvent;
import com.app.tideswing.ui.mvp.contract.UserContract;
import com.app.tideswing.ui.mvp.presenter.UserPresenter;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.KeyBoardUtil;
import com.app.tideswing.utils.RegexUtil;
import com.app.tideswing.utils.ToastUtil;
import com.app.tideswing.widget.NickNameWatcherText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class UpdateUserActivity extends BaseMVPActivity<UserPresenter, ActivityUpdateUserBinding>
        implements UserContract.View, View.OnClickListener, TextWatcher {

    private int type;//2是编辑昵称，3是编辑性别
    /**
     * Nickname received from the caller and used as the baseline: saving is skipped, and the
     * button is disabled, while the text equals it.
     */
    private String intentNickName;
    /**
     * Trimmed nickname captured when save is tapped; sendInfoSuccess reports this value.
     */
    private String nickname;
    /**
     * "1" for male and "0" for female, as set by onClick; it starts as the extra and is the value
     * updateUserSex sends.
     */
    private String sex;
    /**
     * Set once either sex option has been marked, by the prefill or by a tap; typeWorker saves sex
     * only when this is true.
     */
    private boolean isSelect;

    /**
     * 跳转UpdateUserActivity必传参数 int type
     */
    @Override
    public void initView() {
        // With 0 or any other value neither branch runs, and typeWorker then takes its sex branch,
        // which does nothing until isSelect is set.
        type = getIntent().getIntExtra("type", 0);

        intentNickName = getIntent().getStringExtra("nickname");//获取到上一页传递过来的昵称值
        sex = getIntent().getStringExtra("sex");//获取到上一页传递过来的性别值

        if (type == 2) {
            binding.titleText.setText("修改昵称");
            AppUtil.openKeyBoard(binding.etNickName);
            binding.etNickName.addTextChangedListener(new NickNameWatcherText(100, binding.etNickName, binding.btnClear));//更改昵称输入框文字变化监听

            if (!TextUtils.isEmpty(intentNickName)) {
                // A placeholder value from the profile screen is swapped for a default nickname
                // before prefilling, so that default also becomes the baseline.
                if ("请选择".equals(intentNickName)) {
                    intentNickName = "生活记录者";
                }
                // The prefill runs after NickNameWatcherText is attached but before this activity
                // is added as a watcher, so it never passes through this activity's onTextChanged
                // and the save button is not restyled by it.
                binding.etNickName.setText(intentNickName);
                binding.btnClear.setVisibility(View.VISIBLE);
            }

        } else if (type == 3) {
            binding.titleText.setText("修改性别");
            binding.llNickname.setVisibility(View.GONE);
            binding.llSex.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(sex)) {
                // Only "1" marks male and any other non-empty value marks female; prefilling also
                // sets isSelect and enables the save button.
                if ("1".equals(sex)) {
                    setSexUI(binding.tvMale, binding.tvFamale);
                } else {
                    setSexUI(binding.tvFamale, binding.tvMale);
                }
            }
        }
        binding.titleLeft.setOnClickListener(this);
        binding.etNickName.addTextChangedListener(this);
        binding.btnSave.setOnClickListener(this);
        binding.tvMale.setOnClickListener(this);
        binding.tvFamale.setOnClickListener(this);
        binding.btnClear.setOnClickListener(this);
        binding.llNickname.setOnClickListener(this);
    }

    private void typeWorker() {
        if (type == 2) {
            // Trimmed, so "  abc " is compared and validated as "abc".
            nickname = binding.etNickName.getText().toString().trim();
            // Empty input, or a value equal to the baseline, returns without any message.
            if (TextUtils.isEmpty(nickname)) {
                return;
            }
            if (intentNickName.equals(nickname)) {
                return;
            }

            // On failure the hint text turns red; a later updateBtnSave(false) resets it to the
            // tertiary color.
            if (!RegexUtil.checkName4_16(nickname)) {
                ToastUtil.show("请输入有效昵称");
                binding.tvNickNameTips.setTextColor(ContextCompat.getColor(this, R.color.general_text_btn_red));
                return;
            }

            // The presenter is called only from the dialog's confirm action, using the nickname
            // captured at this tap.
            DialogManager.showTips(this, "一个月只能修改一次昵称，确定修改吗？", "", "取消", "确定", () -> {
                mPresenter.updateUserNickName(2, nickname);
            });
        } else {
            // With type 3 isSelect is already true when a sex was prefilled, so saving the
            // unchanged value still opens the dialog.
            if (isSelect) {
                DialogManager.showTips(this, "保存后将不能再更改性别，确定保存吗？", "", "取消", "保存", () -> {
                    mPresenter.updateUserSex(sex);
                });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_user;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tvMale:
                sex = "1";
                setSexUI(binding.tvMale, binding.tvFamale);
                break;
            case R.id.tvFamale:
                sex = "0";
                setSexUI(binding.tvFamale, binding.tvMale);
                break;
            case R.id.titleLeft:
                finish();
                break;
            case R.id.btnSave:
                typeWorker();
                break;
            case R.id.btnClear:
                binding.etNickName.setText("");
                break;
            case R.id.ll_nickname:
                KeyBoardUtil.hideSoftInput(this, binding.etNickName);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 男女单选框选中不选中状态
     *
     * @param selectTv   选中的textview
     * @param unSelectTv 未选中的textview
     */
    private void setSexUI(TextView selectTv, TextView unSelectTv) {
        // Puts the red check icon at the end edge of the first view, clears all drawables on the
        // other, and then enables save.
        isSelect = true;
        selectTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.mipmap.ic_selected_red), null);
        unSelectTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        updateBtnSave(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Save is enabled only for non-empty text that differs from the baseline: with baseline
        // "Tom", typing "Tom1" enables it and deleting back to "Tom" disables it. The raw text is
        // compared, so "Tom " enables the button even though typeWorker trims it to "Tom" and
        // returns.
        if (!TextUtils.isEmpty(s) && s.length() > 0) {
            if (intentNickName.contentEquals(s)) {
                updateBtnSave(false);
            } else {
                updateBtnSave(true);
            }
        } else {
            updateBtnSave(false);
        }
    }

    /**
     * The parameter, not the isSelect field, chooses the style; the disabled branch also resets
     * the nickname hint color.
     */
    private void updateBtnSave(boolean isSelect) {
        if (isSelect) {
            binding.btnSave.getHelper().setBackgroundColorNormal(ContextCompat.getColor(this, R.color.general_bgd_btn_primary));
            binding.btnSave.setTextColor(ContextCompat.getColor(this, R.color.general_text_btn_white));
        } else {
            binding.btnSave.getHelper().setBackgroundColorNormal(ContextCompat.getColor(this, R.color.general_bgd_btn_disable));
            binding.btnSave.setTextColor(ContextCompat.getColor(this, R.color.general_text_btn_disable));
            binding.tvNickNameTips.setTextColor(ContextCompat.getColor(this, R.color.general_text_tertiary_1));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void sendAfter() {

    }

    @Override
    public void sendInfoSuccess() {
        // State 2 or 3 tells the subscriber in UserCenterActivity which field changed; the event
        // is posted before the toast and finish.
        UpdateUserEvent updateUserEvent = new UpdateUserEvent();
        if (type == 2) {
            updateUserEvent.setState(2);
            updateUserEvent.setAt_nickname(nickname);
        } else {
            updateUserEvent.setState(3);
            updateUserEvent.setSex(sex);
        }

        EventBus.getDefault().post(updateUserEvent);
        ToastUtil.show("修改成功");
        this.finish();
    }

    @Override
    public void sendPhotoSuccess(String imgName) {

    }

    @Override
    public void sendIsModifyState() {
    }

}
