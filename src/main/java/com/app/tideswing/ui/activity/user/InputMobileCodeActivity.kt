/*
 * Shows an SMS-code entry screen for verifying the old phone number, binding a new one or
 * cancelling the account, with the flow chosen by the pageType extra. Each flow wires the
 * MobileCodeContainer's resend and next clicks. The new-mobile and cancellation flows first run a
 * GeeTest check and store the pending request in geeTestType. The shared GeeTest listener then
 * sends that request to MobileCodePresenter. The presenter answers through the View callbacks,
 * which restart the resend countdown or open the next screen.
 */
package com.app.tideswing.ui.activity.user

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseMVPActivity
import com.app.tideswing.common.GeeTestManger
import com.app.tideswing.databinding.ActivityInputMobileCodeBinding
import com.app.tideswing.model.GeeTestValidateBean
import com.app.tideswing.ui.mvp.contract.MobileCodeContract
import com.app.tideswing.ui.mvp.presenter.MobileCodePresenter
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.widget.MobileCodeContainer
import com.geetest.sdk.GT3GeetestUtils

class InputMobileCodeActivity : BaseMVPActivity<MobileCodePresenter, ActivityInputMobileCodeBinding>(), MobileCodeContract.View {

    private var phone: String? = null   //手机号码
    /**
     * Picks the flow in initView: 1 login, 2 old mobile, 3 new mobile, 4 cancellation. It stays 1
     * when the intent carries no pageType extra.
     */
    private var pageType = 1    //页面样式
    /**
     * This and cReason2 are passed unchanged as the two reason arguments of
     * requestValidateCancellationSms.
     */
    private var cReason1: String? = null
    private var cReason2: String? = null
    /**
     * Sent as the first argument of every presenter request except requestValidateOldMobileSms.
     */
    private var code: String? = null
    private var geeTestUtils: GT3GeetestUtils? = null
    /**
     * Tells the GeeTest callbacks which request to send: 1 resend new-mobile SMS, 2 validate
     * new-mobile code, 3 resend cancellation SMS, 4 validate cancellation code. While it is 0, no
     * callback branch runs.
     */
    private var geeTestType = 0     //极验证类型

    override fun getLayoutId(): Int {
        return R.layout.activity_input_mobile_code
    }

    override fun initView() {
        binding.titleLeft.setOnClickListener { finish() }
        binding.titleCenter.visibility = View.GONE
        // Must run before the switch below, since pageType keeps its default of 1 until the intent
        // is read.
        getIntentData()
        when (pageType) {
            1 -> performLogin()
            2 -> performUpdateOldMobile()
            3 -> performUpdateNewMobile()
            4 -> performCancellation()
        }
        // The click handlers use geeTestUtils only when tapped, so setting it up after the
        // listeners is enough.
        performGeeTest()
    }

    //获取穿过来的数据
    private fun getIntentData() {
        pageType = intent.getIntExtra("pageType", 1)
        phone = intent.getStringExtra("phone")
        code = intent.getStringExtra("code")
        cReason1 = intent?.getStringExtra("c_reasons1")
        cReason2 = intent?.getStringExtra("c_reasons2")
    }

    //初始化极验
    private fun performGeeTest() {
        geeTestUtils = GeeTestManger.initGeeTest(this, object : GeeTestManger.GeeTestListener {
            override fun onDialogReady() {
                // Sends a tracking event named after the pending action once the GeeTest dialog is
                // ready.
                when (geeTestType) {
                    1 -> 
                        SensorsUtil.trackGeeTest("change_phone_resend_verify_code")
                    
                    2 -> 
                        SensorsUtil.trackGeeTest("change_phone_submit_verify_code")
                    
                    3 -> 
                        SensorsUtil.trackGeeTest("cancellation_resend_verify_code")
                    
                    4 -> 
                        SensorsUtil.trackGeeTest("cancellation_submit_verify_code")
                }
            }

            override fun validateResult(validate: GeeTestValidateBean) {     //极验验证完成之后回调
                when (geeTestType) {
                    // Sends the pending request with the GeeTest result. The validate branches
                    // read the code typed in the container at this moment.
                    1 -> mPresenter?.requestNewMobileSms(code, phone, validate)
                    2 -> mPresenter?.requestValidateNewMobileSms(code, phone, binding?.mContainer?.getInputSmsCode(), validate)
                    3 -> mPresenter?.requestCancellationSms(code, phone, validate)
                    4 -> mPresenter?.requestValidateCancellationSms(code, phone, binding?.mContainer?.getInputSmsCode(), cReason1, cReason2, validate)
                }
                geeTestUtils?.showSuccessDialog()    //显示验证成功弹窗
            }

            // A duration of 1 only calls showPressedState on the next button. A duration of 2
            // still sends the pending request, with an empty GeeTestValidateBean.
            override fun registerFailure(duration: Int) {
                if (duration == 1) {
                    binding?.mContainer?.getNextButton()?.showPressedState()
                }
                if (duration == 2) {
                    when (geeTestType) {
                        1 -> mPresenter?.requestNewMobileSms(code, phone, GeeTestValidateBean())
                        2 -> mPresenter?.requestValidateNewMobileSms(code, phone, binding?.mContainer?.getInputSmsCode(), GeeTestValidateBean())
                        3 ->  mPresenter?.requestCancellationSms(code, phone, GeeTestValidateBean())
                        4 -> mPresenter?.requestValidateCancellationSms(code, phone, binding?.mContainer?.getInputSmsCode(), cReason1, cReason2, GeeTestValidateBean())
                    }
                }
            }

        })
    }

    //更换新手机号码
    private fun performUpdateNewMobile() {
        binding?.mContainer?.setOnMobileCodeListener(object : MobileCodeContainer.OnMobileCodeListener {
            override fun onResendClick() {
                // Each click sets the captcha type string and starts the GeeTest flow. It then
                // records which request the listener should send.
                GeeTestManger.initCaptchaType("0")
                geeTestUtils?.startCustomFlow()   //显示自定义流程
                geeTestType = 1
            }

            override fun onNextClick() {
                GeeTestManger.initCaptchaType("3")
                geeTestUtils?.startCustomFlow()   //显示自定义流程
                geeTestType = 2
            }
        })
    }

    //验证旧手机号码
    private fun performUpdateOldMobile() {
        binding?.mContainer?.setOnMobileCodeListener(object : MobileCodeContainer.OnMobileCodeListener {
            override fun onResendClick() {
                // Unlike the other flows, the old-mobile flow calls the presenter directly, with
                // no GeeTest step.
                mPresenter?.requestOldMobileSms(code, phone)
            }

            override fun onNextClick() {
                mPresenter?.requestValidateOldMobileSms(binding?.mContainer?.getInputSmsCode())
            }
        })
    }

    //注销账号
    private fun performCancellation() {
        binding?.mContainer?.setOnMobileCodeListener(object : MobileCodeContainer.OnMobileCodeListener {
            override fun onResendClick() {
                GeeTestManger.initCaptchaType("0")
                geeTestUtils?.startCustomFlow()   //显示自定义流程
                geeTestType = 3
            }

            override fun onNextClick() {
                GeeTestManger.initCaptchaType("2")
                geeTestUtils?.startCustomFlow()   //显示自定义流程
                geeTestType = 4
            }
        })
    }

    private fun performLogin() {

    }



    /**
     * Each send-success callback restarts the container's resend countdown.
     */
    override fun sendOldMobileSmsSuccess() {
        binding?.mContainer?.reStartCountDown()
    }

    override fun sendNewMobileSmsSuccess() {
        binding?.mContainer?.reStartCountDown()
    }

    override fun sendCancellationSmsSuccess() {
        binding?.mContainer?.reStartCountDown()
    }

    override fun sendValidateOldMobileSmsSuccess() {
        // When the old number is verified, this opens InputMobilePhoneActivity with pageType 2 and
        // restores the next button through showPressedState.
        val intent = Intent(this, InputMobilePhoneActivity::class.java)
        intent.putExtra("pageType", 2)
        startActivity(intent)
        binding?.mContainer?.getNextButton()?.showPressedState()
    }

    override fun sendValidateNewMobileSmsSuccess(phone: String?) {
        // Writes the verified number into the stored user record and saves it before the success
        // screen opens with pageType 2.
        val account = DBController.queryUser()
        account?.apply {
            mobile = phone
        }
        DBController.insertData(account)
        val intent = Intent(this, SuccessActivity::class.java)
        intent.putExtra("pageType", 2)

        startActivity(intent)
        binding?.mContainer?.getNextButton()?.showPressedState()
    }

    override fun sendValidateCancellationSmsSuccess() {
        // Cancellation success opens the same success screen as the new-mobile flow, but with
        // pageType 3.
        val intent = Intent(this, SuccessActivity::class.java)
        intent.putExtra("pageType", 3)
        startActivity(intent)
        binding?.mContainer?.getNextButton()?.showPressedState()
    }

    /**
     * Shows the presenter's message and restores the next button so the user can submit again.
     */
    override fun sendValidateSmsFailure(msg: String?) {
        ToastUtil.show(msg)
        binding?.mContainer?.getNextButton()?.showPressedState()
    }

    override fun onResume() {
        super.onResume()
        // On return to this screen with a code already entered, restores the next button.
        if (!TextUtils.isEmpty(binding?.mContainer?.getInputSmsCode())) {
            binding?.mContainer?.getNextButton()?.showPressedState()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the resend countdown and releases the GeeTest helper when the activity is
        // destroyed.
        binding?.mContainer?.cancelCountDown()
        geeTestUtils?.destory()
    }

    companion object

}
