/*
 * Handles the first step of changing the account's phone number, using two states of one activity
 * chosen by the "pageType" extra. State 1 shows the stored number with a button that opens a new
 * instance of this activity in state 2. State 2 shows the old number with a button that asks the
 * server to send a verification code. On success it opens InputMobileCodeActivity with pageType 2.
 * Both states read the number from the local user record.
 */
package com.app.tideswing.ui.activity.user

import android.content.Intent
import android.view.View
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ActivityUpdateAccountBinding
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.RichTextClick
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil

class UpdateAccountActivity : BaseActivity<ActivityUpdateAccountBinding>() {

    /**
     * Defaults to 1 when the extra is missing; any value other than 1 or 2 leaves both flState1
     * and flState2 hidden.
     */
    private var pageType: Int = 1

    override fun getLayoutId() = R.layout.activity_update_account

    override fun initView() {
        binding.titleLeft.setOnClickListener {
            finish()
        }
        binding.btnNext.showTextColorReadState("更换手机号")
        binding.btnNext.setOnClickListener {
            intentNextPageClick()
        }
        binding.btnSendSmsCode.showTextPressedState("发送验证码")
        binding.btnSendSmsCode.setOnClickListener {
            requestSmsCode()
        }
        binding.btnTips.setOnClickListener {
            showTipsDialog()
        }

        pageType = intent.getIntExtra("pageType", 1)
        if (pageType == 1) {
            binding.flState1.visibility = View.VISIBLE
        } else if (pageType == 2) {
            binding.flState2.visibility = View.VISIBLE
        }
        // Fills both number views whatever the state, since only one container is made visible.
        getUserInfoData()
    }

    /**
     * 从数据库中获取
     */
    private fun getUserInfoData() {
        // If queryUser returns null, both views are given null text.
        val queryUser = DBController.queryUser()
        binding?.tvMobile?.text = queryUser?.mobile
        binding?.tvOldMobile?.text = queryUser?.mobile
    }

    /**
     * 前往下一页面
     */
    private fun intentNextPageClick() {
        // Opens a new instance on top instead of switching state in place, so Back from state 2
        // returns to state 1.
        val intent = Intent(this, UpdateAccountActivity::class.java)
        intent.putExtra("pageType", 2)
        startActivity(intent)
    }

    /**
     * 请求-接口：发送验证码
     */
    private fun requestSmsCode() {
        // Sends no parameters. Success and failure log the same event with a true or false flag,
        // and a failure also shows the server message.
        HttpManager.get(Apis.ACCOUNT_VERIFY_MOBILE).build()
                .enqueue(object : StringCallback<BaseModel<String?>>() {
                    override fun onSuccess(model: BaseModel<String?>?, vararg reserved: Any?) {
                        //神策
                        SensorsUtil.track("InputPreviousMobi", true, "")
                        intentNextSmsCodeInput()
                    }

                    override fun onFailure(model: ErrorModel?) {
                        ToastUtil.show(model?.message)
                        //神策
                        SensorsUtil.track("InputPreviousMobi", false, model?.message)
                    }
                })
    }

    /**
     * 前往验证码输入页面
     */
    private fun intentNextSmsCodeInput() {
        // Reached only after the server accepts the send request, so the code page never opens on
        // a failed send.
        val intent = Intent(this, InputMobileCodeActivity::class.java)
        intent.putExtra("pageType", 2)
        startActivity(intent)
        ToastUtil.show("验证码已发送")
        // Runs after startActivity, so the new button look is seen when the user comes back to
        // this screen.
        binding.btnNext.showPressedState()
    }

    /**
     * 显示：提示官方微信对话框
     */
    private fun showTipsDialog() {
        RichTextClick.showVXOfficialDialog(this, binding.btnTips)
    }

}
