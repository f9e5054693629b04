/*
 * Collects an invitation code and uses it to start registration. The earlier token, user id and
 * test group arrive as intent extras. The code view calls requestRegister as soon as input
 * completes, and the next button retries when the stored code has at least six characters. A long
 * press opens a paste menu that fills in only a six-digit clipboard string. Success saves the
 * token, logs the user into analytics, opens RegisterStepOneActivity and closes the login screens;
 * failure shows a toast and reports the error.
 */
package com.app.tideswing.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.app.http.CommonParams;
import com.app.http.HttpManager;
import com.app.http.callback.StringCallback;
import com.app.http.error.ErrorModel;
import com.app.http.model.BaseModel;
import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.base.activity.BaseActivity;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.databinding.ActivityInvitationCodeBinding;
import com.app.tideswing.framework.info.PackageInfo;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.model.CommonBean;
import com.app.tideswing.ui.activity.register.RegisterStepOneActivity;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.KeyBoardUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.ToastUtil;
import com.app.tideswing.utils.Util;
import com.app.tideswing.widget.PhoneCodeView;
import com.app.tideswing.widget.popupview.EditMenuPopupDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请码输入页面
 */
public class InvitationActivity extends BaseActivity<ActivityInvitationCodeBinding> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Set by onSucess and cleared by onDelete, so a code that is being edited is null rather than
     * stale.
     */
    private String invitationCode;
    /**
     * Token from the earlier login step; it is sent as the Authorization header and saved only
     * after the server accepts the code.
     */
    private String lastToken;
    private String userId;
    private String testGroup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_code;
    }

    @Override
    public void initView() {
        lastToken = getIntent().getStringExtra("lastToken");
        userId = getIntent().getStringExtra("userId");
        testGroup = getIntent().getStringExtra("testGroup");
        setListener();
    }

    private void setListener() {
        binding.titleLeft.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.btnLoginNext.setOnClickListener(this);
        binding.phoneCodeView.getEtView().setOnLongClickListener(this);
        binding.rlContent.setOnClickListener(v -> {
            AppUtil.closeKeyBoard(binding.rlContent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        KeyBoardUtil.bind(binding.btnLoginNext);
        binding.phoneCodeView.setOnInputListener(new PhoneCodeView.OnInputListener() {
            @Override
            public void onSucess(String code) {
                invitationCode = code;
                // Completing the input sends the request at once; the button stays in its loading
                // state until onAfter changes it.
                binding.btnLoginNext.showLoadingState();
                requestRegister();
            }

            @Override
            public void onInput(int length) {
                binding.btnLoginNext.showNormalState();
            }

            @Override
            public void onDelete() {
                binding.btnLoginNext.showNormalState();
                invitationCode = null;
            }
        });

        binding.phoneCodeView.showSoftInput();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each return path reports the click to the analytics helper, so early exits are still
        // tracked. A fast double tap, or a code shorter than six characters such as "12345", stops
        // before the request.
        if (view.getId() == R.id.btnLoginNext) {
            if (Util.isFastDoubleClick(this)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (TextUtils.isEmpty(invitationCode) || invitationCode.length() < 6) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            requestRegister();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean onLongClick(View v) {
        // The popup is anchored above the code view; whichever menu entry is chosen, the listener
        // tries to paste from the clipboard.
        XPopup.Builder builder = DialogManager.showAttachView(this, binding.phoneCodeView, true, PopupPosition.Top);
        EditMenuPopupDialog editMenuPopupDialog = new EditMenuPopupDialog(this);
        editMenuPopupDialog.setState(5);
        editMenuPopupDialog.setOnSelectListener(position -> {
            String copyContent = getCopyContent();
            // Only clipboard text of exactly six digits is pasted, e.g. "204816"; "20481a" or
            // "2048167" is ignored.
            if (!TextUtils.isEmpty(copyContent) && copyContent.length() == 6 && isNumeric(copyContent)) {
                binding.phoneCodeView.getEtView().setText(copyContent);
            }
        });
        builder.asCustom(editMenuPopupDialog);
        editMenuPopupDialog.show();
        // Returning false leaves the long click unconsumed, so the edit text's own long-press
        // handling still runs.
        return false;
    }

    /**
     * Returns the first clip item as text through coerceToText, or "" when there is no clipboard
     * service, no clip, or no item.
     */
    public String getCopyContent() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            if (primaryClip != null && primaryClip.getItemCount() > 0) {
                ClipData.Item item = primaryClip.getItemAt(0);
                if (item != null) {
                    CharSequence text = item.coerceToText(this);
                    if (text != null) {
                        return text.toString();
                    }
                }
            }
        }
        return "";
    }

    /**
     * 判断字符串是否全为数字
     */
    public boolean isNumeric(String str) {
        // The pattern allows zero or more digits, so an empty string counts as numeric; the paste
        // check rules that out with its emptiness and length tests.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    private void requestRegister() {
        // PUT to REGISTER_START with the code as a parameter and the earlier token as
        // Authorization, tagged with this activity.
        CommonParams.Builder putBuild = HttpManager.put(Apis.REGISTER_START);
        putBuild.tag(this);
        putBuild.params("code", invitationCode);
        putBuild.headers("Authorization", lastToken);
        putBuild.build().enqueue(new StringCallback<BaseModel<CommonBean>>() {
            @Override
            public void onSuccess(BaseModel<CommonBean> response, Object... params) {
                CommonBean commonBean = response.getResult();
                // A success with no result does nothing beyond onAfter, so the user stays on this
                // page.
                if (commonBean != null) {
                    // 保存token
                    SPUtil.putString("sp_user_token", lastToken);
                    BaseApp.getInstance().setAuthorizationToken(lastToken);
                    SensorsUtil.track_SaveToken(lastToken);
                    // Analytics login uses the passed user id, or "empty" when none came with the
                    // intent.
                    SensorsDataAPI.sharedInstance().login(!TextUtils.isEmpty(userId) ? userId : "empty");
                    SensorsUtil.track("SignUpInviteCode", true, "");
                    try {
                        JSONObject properties = new JSONObject();
                        // Profile properties record the inviting channel ("empty" if missing), the
                        // download channel and the code; a JSON error is only logged, and
                        // navigation still goes ahead.
                        properties.put("invited_channel", !TextUtils.isEmpty(commonBean.getChannel()) ? commonBean.getChannel() : "empty");
                        properties.put("download_channel", PackageInfo.INSTANCE.getChannel());
                        properties.put("invitation_code", invitationCode);
                        SensorsDataAPI.sharedInstance().profileSet(properties);
                    } catch (JSONException e) {
                        KHLog.printStackTrace(e);
                    }

                    Intent intent = new Intent(InvitationActivity.this, RegisterStepOneActivity.class);
                    intent.putExtra("testGroup", testGroup);
                    startActivity(intent);
                    // The login and SMS-code screens are closed together with this one, so the
                    // registration step is left on top.
                    BaseApp.getInstance().finishActivity(LoginActivity.class);
                    BaseApp.getInstance().finishActivity(LoginSmsCodeActivity.class);
                    finish();
                }
            }

            @Override
            public void onFailure(ErrorModel model) {
                // Error 1010 shows a fixed wrong-code message; any other error shows the server's
                // message.
                if (model.getError() == 1010) {
                    ToastUtil.show("邀请码不正确");
                } else {
                    ToastUtil.show(model.getMessage());
                }
                SensorsUtil.track("SignUpInviteCode", false, model.getMessage());
            }

            @Override
            public void onAfter(boolean isSuccess) {
                // Runs after both success and failure, and moves the button out of its loading
                // state into its pressed state.
                binding.btnLoginNext.showPressedState();
            }
        });
    }

}
