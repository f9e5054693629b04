/*
 * Lets the user enter a 4-digit code to either switch teen mode on or leave it, based on a stored
 * boolean flag. The code view enables the submit button only once a full code is entered. Pressing
 * the button sends the MD5 of that code to the teen mode endpoint. On success the flag is flipped
 * and the app restarts at MainActivity in a new task. In the leave mode, the description gets a
 * clickable phrase that opens TeenModeFindSecretActivity.
 */
package com.app.tideswing.ui.activity.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.common.recoder.RxTimer
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ActivitySettingTeenModeInputBinding
import com.app.tideswing.ui.MainActivity
import com.app.tideswing.utils.KeyBoardUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.encrypt.MD5
import com.app.tideswing.widget.PhoneCodeView
import kotlin.text.indexOf

/**青少年模式输入密码页面*/
class TeenModeInputActivity : BaseActivity<ActivitySettingTeenModeInputBinding>() {

    /**
     * Read lazily once, so isOpen keeps the value from when the screen opened, even after
     * request() writes the flipped flag.
     */
    private val isOpen by lazy { SPUtil.getBoolean("key_app_teen_mode_switch", false) }

    /**
     * Holds a value only after onSucess reports a complete code; onDelete clears it.
     */
    private var inputCode = ""

    override fun initView() {
        binding.titleLeft.setOnClickListener { finish() }
        binding.tvTeenModeBtnSwitch.setOnClickListener { request() }
        binding.phoneCodeView.setOnInputListener(object : PhoneCodeView.OnInputListener {
            override fun onSucess(code: String) {
                inputCode = code
                setSwitchBtnEnable(true)
            }

            override fun onInput(position: Int) {
                setSwitchBtnEnable(false)
            }

            override fun onDelete() {
                inputCode = ""
                setSwitchBtnEnable(false)
            }

        })
        // The button starts disabled, so request() cannot run before a complete code exists.
        setSwitchBtnEnable(false)
        // When isOpen is true the screen asks for the password to leave teen mode; otherwise it
        // sets a new one.
        if (isOpen) {
            inputSecretMode()
        } else {
            setSecretMode()
        }
        binding?.phoneCodeView?.setCodeNum(4)

        KeyBoardUtil.limitTwoViewSpace(this, binding.rootLayout, binding.rlContent, binding.tvTeenModeBtnSwitch, 64)
        // Opens the soft keyboard on the code view 250 ms after setup instead of immediately.
        RxTimer().timer(250) {
            binding.phoneCodeView.showSoftInput()
        }
    }

    private fun setSecretMode() {
        //设置模式
        binding.tvSubTitle.setText(R.string.string_teen_mode_setting)
        binding.tvSubDes.setText(R.string.string_teen_mode_setting_msg)
        binding.tvTeenModeBtnSwitch.setText(R.string.string_teen_mode_setting_to_true)
    }

    private fun inputSecretMode() {
        //输入密码模式
        binding.tvSubTitle.setText(R.string.string_teen_mode_input_password)
        binding.tvSubDes.setText(R.string.string_teen_mode_input_password_msg)
        binding.tvTeenModeBtnSwitch.setText(R.string.string_teen_mode_input_password_to_normal)
        // Runs after setText, so the spannable version replaces the plain description set just
        // above.
        setFindSecretLink(binding.tvSubDes)
    }

    /**
     * Disabled uses the lighter colour pair, enabled the darker pair, for both text and
     * background.
     */
    private fun setSwitchBtnEnable(isEnable: Boolean) {
        binding.tvTeenModeBtnSwitch.isEnabled = isEnable
        if (isEnable) {
            binding.tvTeenModeBtnSwitch.setTextColor(ContextCompat.getColor(this, R.color.c_046BFF))
            binding.tvTeenModeBtnSwitch.helper.setBackgroundColorNormal(ContextCompat.getColor(this, R.color.c_226BFE))
        } else {
            binding.tvTeenModeBtnSwitch.setTextColor(ContextCompat.getColor(this, R.color.c_81B8FF))
            binding.tvTeenModeBtnSwitch.helper.setBackgroundColorNormal(ContextCompat.getColor(this, R.color.c_579AFF))
        }
    }


    private fun request() {
        // If the mode is on, a PUT request is sent to leave it; if it is off, a POST request is
        // sent to set it.
        val request = if (isOpen)
            HttpManager.put(Apis.TEEN_MODE)
        else
            HttpManager.postString(Apis.TEEN_MODE)
        request.apply {
            tag(this@TeenModeInputActivity)
            show(true)
            // Only the MD5 of the entered code is sent, under the parameter name mode.
            params("mode", MD5.encode(inputCode))
            build().enqueue(object : StringCallback<BaseModel<*>>() {
                override fun onAfter(noNetwork: Boolean) {
                }

                override fun onSuccess(result: BaseModel<*>?, vararg resp: Any?) {
                    // Because isOpen is still the old value, this stores the new state, and the
                    // toast below shows only when teen mode was just switched on.
                    SPUtil.putBoolean("key_app_teen_mode_switch", !isOpen)
                    if (!isOpen) {
                        ToastUtil.show(R.string.string_teen_mode_setting_success)
                    }
                    // These flags clear the existing task, so MainActivity starts with no old
                    // screens under it. This screen is then finished.
                    startActivity(Intent(this@TeenModeInputActivity, MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK })
                    finish()
                }

                override fun onFailure(error: ErrorModel) {
                    // On failure only a toast shows; the entered code and the enabled button
                    // remain, so the user can retry.
                    ToastUtil.show(error.message)
                }

            })
        }
    }

    /**修改Textview Clickable */
    private fun setFindSecretLink(view: TextView) {
        val spannableString = SpannableString(view.context.getString(R.string.string_teen_mode_input_password_msg))
        setSuperLinkClickableSpan(spannableString, view.context, view.context.getString(R.string.string_teen_mode_input_secret_des_link))
        // With a transparent highlight, tapping the link leaves no coloured box behind.
        view.setHighlightColor(Color.TRANSPARENT)
        view.text = spannableString
        // ClickableSpan needs LinkMovementMethod to receive taps on the TextView.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 超链接实现方法
     *
     * @param spannableString 需要添加点击事件的 SpannableString
     * @param context         上下文
     * @param targetStr       要点击的文字
     */
    private fun setSuperLinkClickableSpan(spannableString: SpannableString, context: Context, targetStr: String) {
        // Only the first match is linked. If the link text is missing from the message, no span is
        // added and the text stays plain.
        val indexOf = spannableString.indexOf(targetStr, 0)
        if (-1 == indexOf) return
        // 超链接点击事件
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(v: View) {
                startActivity(Intent(context, TeenModeFindSecretActivity::class.java))
            }

            // Shows the link in c_00A9FF with no underline and a transparent background.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 去除超链接的下划线
                ds.bgColor = ContextCompat.getColor(context, android.R.color.transparent)
                ds.color = ContextCompat.getColor(context, R.color.c_00A9FF)
            }
        }
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        spannableString.setSpan(clickableSpan, indexOf, indexOf + targetStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_teen_mode_input
    }

    companion object
}
