/*
 * Drives one on-screen toggle that combines two server settings: the user's recommendState, kept
 * as the string "1" or "0", and the encounter switch. The toggle shows as on only when
 * recommendState is "0" and the encounter switch is on. The starting values come from the stored
 * user and the cached encounter feed bean. Each successful PUT updates its field, writes the
 * change back to the local user record or the cached bean, and redraws the toggle. Turning the
 * toggle on while recommendState is "1" needs a confirmation and then two requests in order:
 * recommendState first, then the encounter switch.
 */
package com.app.tideswing.ui.activity.setting

import android.view.View
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.common.DialogManager
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ActivitySettingEncounterBinding
import com.app.tideswing.env.EncounterFeedManager
import com.app.tideswing.model.EncounterFeedBean
import com.app.tideswing.model.EncounterSwitchBean
import com.app.tideswing.model.UserBean
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.Util
import com.lxj.xpopup.interfaces.OnConfirmListener

//相遇设置
class EncounterSettingActivity : BaseActivity<ActivitySettingEncounterBinding?>(),
    View.OnClickListener {
    /**
     * Kept so a changed recommendState can be written back to the stored user.
     */
    private var user: UserBean? = null
    /**
     * Replaced in initSwitchState by the stored user's recommendState as text. With no stored
     * user, the safe call gives null and the text becomes "null", which matches neither "0" nor
     * "1".
     */
    private var recommend_switch = "1"
    private var encounter_switch = false

    /**
     * When no bean is cached, the toggle is never set from it and switch changes are not saved
     * locally.
     */
    private var localBean: EncounterFeedBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_encounter
    }

    override fun initView() {
        binding!!.titleLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        initSwitchState()
        binding!!.vSwitch.setOnClickListener(this)
    }

    //初始化开关状态
    private fun initSwitchState() {
        user = DBController.queryUser()
        recommend_switch = user?.recommendState.toString()
        localBean = EncounterFeedManager.getLocalEncounterFeedBean()
        // With no cached bean the method returns before updateSwitchState, so the toggle keeps the
        // layout's starting state.
        if (localBean == null) return
        localBean?.let {
            val userState = it.userState
            if (userState != null) {
                encounter_switch = userState.isSwitchOn
                updateSwitchState()
            }
        }
    }

    //刷新开关状态
    private fun updateSwitchState() {
        if (binding != null && binding!!.btnSwitch != null) {
            // Example: "0" with encounter on shows the toggle checked. "1" with encounter on, or
            // "0" with encounter off, shows it unchecked.
            binding!!.btnSwitch.isChecked = "0" == recommend_switch && encounter_switch
        }
    }

    override fun onClick(v: View?) {
        if (Util.isFastDoubleClick(this)) {
            return
        }
        when (v?.id) {
            R.id.vSwitch -> {
                // A checked toggle means both settings are on, so only the encounter switch is
                // turned off and recommendState stays "0".
                if (binding?.btnSwitch?.isChecked == true) {
                    requestEncounterSwitchState()
                } else if ("1" == recommend_switch) { //打开状态时弹窗
                    // Confirming sets recommendState to "0" and then turns on the encounter switch
                    // if it is off. The cancel listener is null, so cancelling sends nothing.
                    DialogManager.showTips(
                        this,
                        resources.getString(R.string.open_recommend_tips),
                        "",
                        resources.getString(R.string.invite_cancel),
                        resources.getString(R.string.sure),
                        object : OnConfirmListener {
                            override fun onConfirm() {
                                requestRecommendSwitchState()
                            }
                        },
                        null
                    )
                } else { //其他状态时直接修改状态
                    // recommendState is not "1" here, so the encounter switch alone decides the
                    // toggle and is flipped directly.
                    requestEncounterSwitchState()
                }
            }
        }
    }

    //强制请求推荐切换
    private fun requestRecommendSwitchState() {
        val builder = HttpManager.put(Apis.UPDATE_RECOMMEND_STATE)
        // Sends the opposite of the current value. The field itself is flipped only in onSuccess,
        // so a failed request leaves the local state as it was.
        builder.params("recommendState", if ("1" == recommend_switch) "0" else "1")
        builder.build().enqueue(object : StringCallback<BaseModel<String?>?>() {
            override fun onSuccess(model: BaseModel<String?>?, vararg extras: Any) {
                recommend_switch = if ("1" == recommend_switch) "0" else "1"
                if (user != null) user?.recommendState = recommend_switch
                DBController.updateData(user) // 更新用户信息
                if (!encounter_switch) { //相遇开关关闭时继续请求切换相遇开关
                    requestEncounterSwitchState()
                } else {
                    // The encounter switch is already on, so the new recommendState "0" alone
                    // makes the toggle checked and only a redraw is needed.
                    updateSwitchState()
                }
            }

            override fun onFailure(errorModel: ErrorModel) {
                ToastUtil.show(errorModel.message)
            }
        })
    }

    //修改相遇资格申请+匹配状态
    private fun requestEncounterSwitchState() {
        val builder = HttpManager.put(Apis.PUT_ENCOUNTER_SWITCH)
        // Asks for the opposite of encounter_switch: 1 to turn it on when it is off, 0 to turn it
        // off.
        builder.params("switchOn", if (!encounter_switch) 1 else 0)
        builder.build().enqueue(object : StringCallback<BaseModel<EncounterSwitchBean?>?>() {
            override fun onSuccess(
                model: BaseModel<EncounterSwitchBean?>?,
                vararg extras: Any
            ) {
                // A missing body or result leaves both the state and the toggle unchanged.
                if (model == null || model.result == null) return
                // Takes the value the server reports rather than assuming the flip worked, and
                // sends that value as a profile property.
                encounter_switch = model.result!!.isSwitchOn
                SensorsUtil.profileSet(
                    "is_encounter_enable",
                    encounter_switch
                )
                // Updates the cached bean's userState to match and saves it through
                // EncounterFeedManager, which is where initSwitchState reads from next time.
                if (localBean != null) {
                    if (encounter_switch) {
                        localBean!!.userState.openSwitch()
                    } else {
                        localBean!!.userState.closeSwitch()
                    }
                    EncounterFeedManager.saveLocalEncounterFeedBean(localBean!!)
                }
                updateSwitchState()
            }

            // Failures only show the message, and the toggle and both fields stay as they were.
            override fun onFailure(errorModel: ErrorModel) {
                ToastUtil.show(errorModel.message)
            }
        })
    }
}
