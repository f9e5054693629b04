/*
 * Shows a code-entry step that starts a 60-second resend countdown as soon as it is built. Digits
 * come from PhoneCodeView and are kept in inputSmsCode. A finished code or a Next tap puts the
 * Next button into its loading state and calls OnMobileCodeListener.onNextClick. A resend tap
 * hides the countdown text behind a loading indicator until the host calls reStartCountDown, which
 * shows the text again and starts a new countdown.
 */
package com.app.tideswing.widget

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.app.tideswing.R
import com.app.tideswing.databinding.ContainerMobileCodeLayoutBinding
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.KeyBoardUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.Util

class MobileCodeContainer : FrameLayout, View.OnClickListener, PhoneCodeView.OnInputListener {

    private var binding: ContainerMobileCodeLayoutBinding? = null
    private var countDown: ValidateCountDown? = null
    private var inputSmsCode: String = ""
    private var listener: OnMobileCodeListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.container_mobile_code_layout, null)
        binding = DataBindingUtil.bind(view)

        addView(view)

        binding?.loading?.setColorBlack()

        AppUtil.openKeyBoard(binding?.phoneCodeView?.getEtView())
        KeyBoardUtil.bind(context, binding?.btnLoginNext, 120)

        setListener()
        startCountDown()
    }

    private fun setListener() {
        binding?.tvCountDown?.setOnClickListener(this)
        binding?.btnLoginNext?.setOnClickListener(this)
        binding?.rlContent?.setOnClickListener(this)
        binding?.phoneCodeView?.setOnInputListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlContent -> {
                AppUtil.closeKeyBoard(binding?.rlContent)
            }
            R.id.tvCountDown -> {
                // While the timer runs, resend taps are ignored; the flag only becomes false in
                // ValidateCountDown.onFinish.
                if (countDown!!.isCountDowning()) return
                // Nothing else in this class shows the countdown text again, so the host has to
                // call reStartCountDown after the resend.
                binding?.tvCountDown?.visibility = View.INVISIBLE
                binding?.loading?.visibility = View.VISIBLE
                listener?.onResendClick()
            }
            R.id.btnLoginNext -> {
                if (Util.isFastDoubleClick(context)) return
                // Next needs at least six characters, and onDelete empties the stored code, so any
                // deletion blocks Next until onSucess delivers a full code again.
                if (TextUtils.isEmpty(inputSmsCode) || inputSmsCode.length < 6) return
                binding?.btnLoginNext?.showLoadingState()
                listener?.onNextClick()
            }
        }
    }

    /**
     * PhoneCodeView calls this when its input is complete; this path submits without the
     * six-character check used by the Next button.
     */
    override fun onSucess(sCode: String) {
        inputSmsCode = sCode
        binding?.btnLoginNext?.showLoadingState()
        listener?.onNextClick()
    }

    override fun onInput(position: Int) {
        binding?.btnLoginNext?.showNormalState()
    }

    override fun onDelete() {
        binding?.btnLoginNext?.showNormalState()

        inputSmsCode = ""
    }

    private fun startCountDown() {
        // 60 * 1000L gives 60,000 ms in total, with a tick every 1,000 ms.
        countDown = ValidateCountDown(
            60 * 1000.toLong(),
            1000.toLong(),
            binding?.tvCountDown,
            context
        )
        countDown?.start()
        // The toast appears on every start, including the first one from initView, so it shows as
        // soon as the view is built.
        ToastUtil.show("短信发送成功")
    }

    fun reStartCountDown() {
        binding?.tvCountDown?.visibility = View.VISIBLE
        binding?.loading?.visibility = View.GONE
        startCountDown()
    }

    /**
     * countDown stays null after this, so getCountDown returns null until the next start.
     */
    fun cancelCountDown() {
        countDown?.cancel()
        countDown = null
    }

    fun getCountDown(): ValidateCountDown? {
        return countDown
    }

    fun getInputSmsCode(): String {
        return inputSmsCode
    }

    fun getNextButton(): DisableButton? {
        return binding?.btnLoginNext
    }

    fun setOnMobileCodeListener(listener: OnMobileCodeListener): MobileCodeContainer {
        this.listener = listener
        return this
    }

    interface OnMobileCodeListener {
        fun onResendClick()
        fun onNextClick()
    }

    class ValidateCountDown(
        millisInFuture: Long, countDownInterval: Long,
        private var tvCountDown: TextView?, private val context: Context
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * It is set on every tick and cleared in onFinish; CountDownTimer.cancel does not call
         * onFinish, so after a cancel it keeps its last value.
         */
        private var isCountDowning = false

        override fun onTick(millisUntilFinished: Long) {
            isCountDowning = true
            tvCountDown?.setTextColor(ContextCompat.getColor(context, R.color.color_c9));
            // Integer division truncates, so 59,400 ms left shows as 59 秒.
            tvCountDown?.text = "${millisUntilFinished / 1000} 秒"
        }

        override fun onFinish() {
            isCountDowning = false
            tvCountDown?.text = "重新发送"
            tvCountDown?.setTextColor(ContextCompat.getColor(context, R.color.color_10));
        }

        fun isCountDowning(): Boolean {
            return isCountDowning
        }
    }
}
