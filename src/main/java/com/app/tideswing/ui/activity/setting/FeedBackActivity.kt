/*
 * Collects feedback text and a contact field and posts them to the feedback endpoint. A text
 * watcher sets the save button's look and clickability: any non-empty input turns it on, and it is
 * turned off while a submission is pending. Tapping the card focuses the input and opens the
 * keyboard, tapping the background hides it, and another button opens the repair screen. A
 * successful submission tracks an event, shows a thank-you toast and closes the screen. A failure
 * turns the button back on so the user can try again.
 */
package com.app.tideswing.ui.activity.setting

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ActivityFeedbackBinding
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.RichTextClick
import com.app.tideswing.utils.RichTextUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.lxj.xpopup.util.KeyboardUtils

/**
 * 意见反馈
 */
class FeedBackActivity : BaseActivity<ActivityFeedbackBinding?>(), TextWatcher, View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initView() {
        // The greeting is set only when the stored user has a non-null auditing object. The
        // auditing nickname is used if it is not empty, otherwise the user's own nickname. With no
        // auditing object, the layout's text stays.
        val u = DBController.queryUser()
        if (u != null && u.auditing != null) {
            if (!TextUtils.isEmpty(
                    u.auditing?.nickname
                )
            ) {
                binding!!.tvHey.setText("Hey，" + u.auditing?.nickname)
            } else {
                binding!!.tvHey.setText("Hey，" + u.nickname)
            }
        }
        binding!!.titleLeft.setOnClickListener(this)
        binding!!.btnSave.setOnClickListener(this)
        binding!!.etContent.addTextChangedListener(this)
        binding!!.fCard.setOnClickListener(this)
        binding!!.parent.setOnClickListener(this)
        binding!!.btnRepair.setOnClickListener(this)
        // The tip is HTML with one anchor, and its href value is what RichTextClick.richClick
        // receives when the link is tapped.
        RichTextUtil.initRichText(
            binding!!.tvTips2,
            "遇到急需解决的问题，请在微信公众号「<font color=\"#446C9B\"><a href=\"copy\">潮汐 App</a></font>」里留言。",
            object : RichTextUtil.RichTextClickListener {
                override fun onTextClick(url: String) {
                    //处理链接点击
                    RichTextClick.richClick(this@FeedBackActivity, null, url)
                }
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_repair -> {
                startActivity(Intent(this, RepairActivity::class.java))
            }

            // Focuses the input and raises the keyboard, so the whole card acts as a tap target
            // for typing.
            R.id.f_card -> AppUtil.openKeyBoard(binding!!.etContent)
            R.id.parent -> KeyboardUtils.hideSoftInput(binding!!.etContent)
            R.id.btn_save -> saveFeedBack()
            // The title and any view not matched above both close the screen.
            R.id.title_left -> finish()
            else -> finish()
        }
    }

    //保存反馈
    private fun saveFeedBack() {
        // Trimming drops input that is only whitespace here, even though onTextChanged turns the
        // button on for it.
        val content = binding!!.etContent.text.toString().trim()
        if (content.length == 0) {
            return
        }
        submitFeedBack()
    }

    //反馈内容有修改
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        val content = charSequence.toString()
        // Uses the raw length, so a single space counts as content and turns the button on.
        setSaveBtnState(content.length > 0)
    }

    override fun afterTextChanged(editable: Editable?) {}

    //修改底部按钮状态
    private fun setSaveBtnState(isEnable: Boolean) {
        // Clickability and colours change together, with the disableBtn and disableTextBtn colours
        // used for the off state.
        binding!!.btnSave.isClickable = isEnable
        if (isEnable) {
            binding!!.btnSave.helper.setBackgroundColorNormal(ContextCompat.getColor(this, R.color.red_light_3))
            binding!!.btnSave.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            binding!!.btnSave.helper.setBackgroundColorNormal(ContextCompat.getColor(this, R.color.disableBtn))
            binding!!.btnSave.setTextColor(ContextCompat.getColor(this, R.color.disableTextBtn))
        }
    }

    //提交反馈
    private fun submitFeedBack() {
        // Turns the button off first so it cannot be tapped again while the request is pending.
        // onFailure turns it back on.
        setSaveBtnState(false)
        // The sent content is the untrimmed text with a fixed platform and version prefix in
        // front.
        val content = "Android V1.13.3: " + binding!!.etContent.text
        val builder = HttpManager.postString(Apis.SUBMIT_FEEDBACK)
        builder.params("content", content)
        builder.params("contactInformation", binding!!.etContact.text.toString())
        builder.show(true)
        builder.build().enqueue(object : StringCallback<BaseModel<String?>?>() {
            override fun onSuccess(model: BaseModel<String?>?, vararg extras: Any) {
                SensorsUtil.track("SubmitFeedback", true, "")
                ToastUtil.show("愿你能和「潮汐」一起越变越好！")
                // The screen closes only after a success, so on failure the typed text stays for a
                // retry.
                finish()
            }

            override fun onFailure(errorModel: ErrorModel) {
                setSaveBtnState(true)
                ToastUtil.show(errorModel.message)
            }
        })
    }

    //是否允许键盘
    override fun isKeyboardEnable(): Boolean {
        return false
    }
}
