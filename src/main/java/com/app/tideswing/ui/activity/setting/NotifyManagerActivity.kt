/*
 * Manages two message settings: push notifications and vibration. The push switch is on only when
 * the app's own "sp_app_message_notification" flag and the system notification permission are both
 * true, and it is re-read on every onResume, so returning from system settings updates it. Turning
 * push on or off goes through a PUT to the server, and the local flag changes only when that call
 * succeeds. The vibration switch mirrors MessageVibratorUtil, whose listener is registered in
 * initView and removed in onDestroy.
 */
package com.app.tideswing.ui.activity.setting

import android.view.View
import com.app.http.CommonParams
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.common.DialogManager
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ActivityNotifyManagerBinding
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.MessageVibratorUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.Util
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

class NotifyManagerActivity : BaseActivity<ActivityNotifyManagerBinding>(),
    View.OnClickListener, MessageVibratorUtil.OnVibratorChangedListener {
    /**
     * App-level push choice, cached by checkPushNotifyState; it defaults to true when unset.
     */
    private var messageNotification = false
    /**
     * System permission state, cached alongside so the click and success handlers can tell which
     * side is off.
     */
    private var notificationEnabled = false
    override fun getLayoutId(): Int {
        return R.layout.activity_notify_manager
    }

    override fun initView() {
        binding.titleLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish();
            }
        })
        binding.clickView.setOnClickListener(this)
        binding.btnSwitchVibrator.isChecked = MessageVibratorUtil.getInstance().isVibrator()
        binding.clickViewVibrator.setOnClickListener(this)

        MessageVibratorUtil.getInstance().addListener(this)
    }

    override fun onResume() {
        super.onResume()
        checkPushNotifyState()
    }

    override fun onDestroy() {
        super.onDestroy()
        MessageVibratorUtil.getInstance().removeListener(this)
    }

    private fun checkPushNotifyState() {
        messageNotification = SPUtil.getBoolean("sp_app_message_notification", true)
        notificationEnabled = AppUtil.isNotificationEnabled(this)
        binding.btnSwitchPush.isChecked = messageNotification && notificationEnabled
    }

    override fun onClick(v: View) {
        if (Util.isFastDoubleClick500(this)) {
            return
        }
        when (v.id) {
            // Three cases: if the switch is on, both flags are true, so the user confirms and push
            // is turned off; if the flag is on but the switch is off, only the system blocks it,
            // so the user is sent to settings; if the flag is off, it is turned on at the server.
            R.id.click_view -> {
                val proertyMap = HashMap<String, Any>()
                // Recorded before acting, so previous_state is the switch state the user tapped
                // on.
                proertyMap["is_notification_authorized"] = if (notificationEnabled) "true" else "false"
                proertyMap["previous_state"] = if (binding.btnSwitchPush.isChecked) "open" else "closed"
                SensorsUtil.reportMap("TapNotificationSwitch", proertyMap)

                if (binding.btnSwitchPush.isChecked) {
                    DialogManager.showTips(this, "关闭后，手机将不再收到潮汐的新消息通知", "", "取消", "确定关闭",
                        object : OnConfirmListener {
                            override fun onConfirm() {
                                updatePushState(false)
                            }
                        })
                } else if (messageNotification) {
                    showNotificationDialog()
                } else {
                    updatePushState(true)
                }

            }

            R.id.click_view_vibrator -> {
                // Turning on while isSystemVibrator is false saves the flag as true but leaves the
                // switch and MessageVibratorUtil unchanged, and points the user to system sound
                // settings.
                if (!binding.btnSwitchVibrator.isChecked && !MessageVibratorUtil.getInstance()
                        .isSystemVibrator()
                ) {
                    SPUtil.putBoolean("sp_app_message_vibrator", true)
                    showVibratorDialog()
                    return
                }

                val vibrator = binding.btnSwitchVibrator.isChecked
                // Switch, preference and MessageVibratorUtil are all set to the same flipped
                // value.
                binding.btnSwitchVibrator.isChecked = !vibrator
                SPUtil.putBoolean("sp_app_message_vibrator", !vibrator)
                MessageVibratorUtil.getInstance().setVibrator(!vibrator)
            }

            else -> {

            }
        }
    }

    private fun updatePushState(isOpen: Boolean) {
        val builder: CommonParams.Builder = HttpManager.put(Apis.UPDATE_PUSH_STATE)
        builder.tag(this@NotifyManagerActivity)
        builder.show(true)
        // The server value is inverted: "0" opens push and "1" closes it.
        builder.params("pushState", if (isOpen) "0" else "1")
        builder.build()
            .enqueue(object : StringCallback<BaseModel<String>>() {
                override fun onSuccess(model: BaseModel<String>, vararg obj: Any) {
                    if (isOpen) {
                        SPUtil.putBoolean("sp_app_message_notification", true)
                        // Example: flag off and permission off; enabling succeeds on the server
                        // and the flag becomes true, but the switch stays off until the permission
                        // is granted, so the settings dialog is shown.
                        if (!notificationEnabled) {
                            showNotificationDialog()
                        }
                    } else {
                        SPUtil.putBoolean("sp_app_message_notification", false)
                    }
                    // Re-reads both flags so the switch reflects the saved values rather than the
                    // tap.
                    checkPushNotifyState()

                    val proertyMap = HashMap<String, Any>()
                    proertyMap["modified_state"] = if (isOpen) "open" else "closed"
                    proertyMap["is_succeed"] = "true"
                    SensorsUtil.reportMap("ReportPushNotificationStatus", proertyMap)
                }

                // Leaves the stored flag as it was, so the switch keeps its previous state.
                override fun onFailure(errorModel: ErrorModel) {
                    val proertyMap = HashMap<String, Any>()
                    proertyMap["modified_state"] = if (isOpen) "open" else "closed"
                    proertyMap["is_succeed"] = "false"
                    proertyMap["failure_reason"] = errorModel.message + ""
                    SensorsUtil.reportMap("ReportPushNotificationStatus", proertyMap)

                    ToastUtil.show(errorModel.message)
                }
            })
    }

    private fun showNotificationDialog() {
        DialogManager.showTips(this, "你已在系统中关闭了潮汐的通知，请在「系统设置 - 潮汐 - 通知」中开启",
            "", "取消", "去开启", object : OnConfirmListener {
                override fun onConfirm() {
                    SensorsDataAPI.sharedInstance().track("TapOpenNotificationBtn")
                    AppUtil.goSystemSetting(this@NotifyManagerActivity)
                }
            })
    }

    private fun showVibratorDialog() {
        DialogManager.showTips(this, "你已开启了系统静音模式，请在「系统设置 - 声音与振动」中关闭静音",
            "", "取消", "去设置", object : OnConfirmListener {
                override fun onConfirm() {
                    AppUtil.goSystemVoiceAndVibrator(this@NotifyManagerActivity)
                }
            })
    }

    /**
     * Keeps the switch in step when MessageVibratorUtil reports a change.
     */
    override fun onChanged(vibrator: Boolean) {
        binding.btnSwitchVibrator.isChecked = vibrator
    }

}
