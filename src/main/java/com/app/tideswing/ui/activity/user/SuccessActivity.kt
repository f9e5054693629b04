/*
 * Shows a confirmation screen for one of four finished flows, chosen by the integer "pageType"
 * extra: a user report, a phone number change, an account cancellation request, or undoing that
 * cancellation. initView hands the value to one perform method, which sets the heading, the tip
 * text and the complete button's handler. Each handler closes that flow's earlier screens through
 * BaseApp. In the report and cancellation states, the tip text holds HTML links. initRichText
 * routes these links either to a block-list POST after a confirm dialog or to a DELETE that undoes
 * the cancellation, and a successful undo reopens this activity with pageType 4.
 */
package com.app.tideswing.ui.activity.user

import android.annotation.SuppressLint
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.tideswing.BaseApp
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.common.DialogManager
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ActivitySuccessBinding
import com.app.tideswing.ui.activity.setting.AccountCanActivity
import com.app.tideswing.utils.RichTextUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

class SuccessActivity : BaseActivity<ActivitySuccessBinding>() {

    /**
     * Set once in initView from the extra. Any value other than 1 to 4, including the default 0,
     * leaves the inflated layout unchanged and gives the complete button no click handler.
     */
    private var pageType = 0
    /**
     * Filled only by performReportUser, so this and peerNickName stay null in the other states;
     * the block dialog and requestAddBlock read them.
     */
    private var peerUserId: String? = null
    private var peerNickName: String? = null

    companion object {}

    override fun getLayoutId() = R.layout.activity_success

    override fun initView() {
        binding.btnComplete.showTextPressedState("完成")
        pageType = intent.getIntExtra("pageType", 0)
        when (pageType) {
            1 -> performReportUser()           // 举报用户-成功
            2 -> performUpdateMobilePhone()    // 修改手机号-成功
            3 -> performCancellation()         // 账号注销-成功
            4 -> performUndoCancellation()     // 账号注销-撤销成功
        }
    }

    private fun performReportUser() {
        binding.tvSuccess.text = "提交成功"
        peerUserId = intent?.getStringExtra("peerUserId")
        peerNickName = intent?.getStringExtra("peerNickName")
        // The href value "block" is what initRichText compares against, so renaming it here alone
        // would make the link do nothing.
        val text = "感谢你的反馈，我们会尽快处理，有结果立刻通知你。你也可以将对方 <font color=\"#446C9B\"><a href=\"block\">加入黑名单</a></font>"
        initRichText(text)

        binding.btnComplete.setOnClickListener {
            finish()
        }
    }

    private fun performUpdateMobilePhone() {
        binding.tvSuccess.text = "手机号修改成功"
        binding.tvTips.visibility = View.GONE
        binding.btnComplete.setOnClickListener {
            // Closes the phone change screens by class before finishing, so the user lands behind
            // the whole flow instead of on the code entry page.
            BaseApp.getInstance().finishActivity(UpdateAccountActivity::class.java)
            BaseApp.getInstance().finishActivity(InputMobileCodeActivity::class.java)
            BaseApp.getInstance().finishActivity(InputMobilePhoneActivity::class.java)
            finish()
        }
    }

    private fun performCancellation() {
        binding.tvSuccess.text = "提交成功"
        // As with "block", the href "cancellation" must match the check in initRichText.
        val text = "你的申请已成功提交，账号将在 15 天内完成注销。感谢你陪可话一起走过这段时光，想回来的话可以「<font color=\"#446C9B\"><a href=\"cancellation\">撤销注销</a></font>」"
        initRichText(text)

        binding.btnComplete.setOnClickListener {
            BaseApp.getInstance().finishActivity(AccountCanActivity::class.java)
            BaseApp.getInstance().finishActivity(InputMobileCodeActivity::class.java)
            BaseApp.getInstance().finishActivity(InputMobilePhoneActivity::class.java)
            finish()
        }
        //神策
        SensorsDataAPI.sharedInstance().track("EnterSubmitCancelPage")
    }

    @SuppressLint("SetTextI18n")
    private fun performUndoCancellation() {
        binding.tvSuccess.text = "撤销成功"
        // Sets plain tip text instead of calling initRichText, so this state has no links.
        binding.tvTips.text = "很开心，你选择了继续陪可话走下去～\n希望你能在可话收获更多的共鸣和快乐！\n欢迎回来～"
        binding.btnComplete.setOnClickListener {
            BaseApp.getInstance().finishActivity(AccountCanActivity::class.java)
            BaseApp.getInstance().finishActivity(InputMobileCodeActivity::class.java)
            BaseApp.getInstance().finishActivity(InputMobilePhoneActivity::class.java)
            // There is no finish() here; this screen closes only because its own class is passed
            // to BaseApp.finishActivity.
            BaseApp.getInstance().finishActivity(SuccessActivity::class.java)
        }
    }


    private fun initRichText(text: String) {
        RichTextUtil.initRichText(binding.tvTips, text,
                object : RichTextUtil.RichTextClickListener {
                    override fun onTextClick(linkText: String) {
                        // Both checks run on every click and each compares the exact string, so
                        // any other link value is ignored.
                        if ("block" == linkText) {
                            // 埋点-点击按钮
                            SensorsUtil.trackBlock("AddToBlockList", peerUserId)
                            val contentText = "拉黑后，对方将无法点亮、回应你的动态。且对方不会收到被拉黑的通知。"
                            DialogManager.showTips(this@SuccessActivity,
                                    "确定拉黑「$peerNickName」吗？",
                                    contentText, "取消", "拉黑",
                                    object : OnConfirmListener {
                                        override fun onConfirm() {
                                            // Runs only from the dialog's confirm action, so no
                                            // request is sent unless the user confirms.
                                            requestAddBlock()
                                        }
                                    })
                        }
                        if ("cancellation" == linkText) {
                            requestUndoCancellation()
                            //神策
                            SensorsDataAPI.sharedInstance().track("CancelPageAbandonBtn")
                        }
                    }
                })
    }

    /**
     * 方法：请求添加黑名单
     */
    private fun requestAddBlock() {
        HttpManager.postString(Apis.BLOCK_LIST).apply {
            // Sends peerUserId as blockedUserId; unlike the undo request, this one sets no tag and
            // no show flag.
            params("blockedUserId", peerUserId)
        }.build().enqueue(object : StringCallback<String>() {

            override fun onSuccess(t: String?, vararg reserved: Any?) {
                ToastUtil.show("拉黑成功，可在「隐私设置」中查看")
            }

            override fun onFailure(errorModel: ErrorModel) {
                ToastUtil.show(errorModel.message)
            }
        })
    }

    /**
     * 请求接口：撤销注销
     */
    private fun requestUndoCancellation() {
        HttpManager.delete(Apis.ACCOUNT_CANCELLATION).apply {
            // Tagged with this activity and built with show(true), unlike the block request.
            tag(this@SuccessActivity)
            show(true)
        }.build().enqueue(object : StringCallback<String>() {
            override fun onSuccess(t: String?, vararg reserved: Any?) {
                // Starts a new SuccessActivity with pageType 4 and finishes this one, so the undo
                // message replaces the cancellation screen rather than being changed in place.
                val intent = Intent(this@SuccessActivity, SuccessActivity::class.java)
                intent.putExtra("pageType", 4)
                startActivity(intent)
                finish()
            }

            override fun onFailure(errorModel: ErrorModel) {
                ToastUtil.show(errorModel.message)
            }
        })
    }

    // Consumes every key press, including back
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

}
