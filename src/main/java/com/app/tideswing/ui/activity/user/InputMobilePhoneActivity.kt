/*
 * Runs a phone-number entry screen whose flow depends on the integer pageType read from the
 * launching Intent: 2 changes the bound phone and 3 starts account cancellation. For 2, the next
 * button goes straight to a slider captcha. For 3, the number is first checked by the presenter, a
 * clause dialog is shown, and the captcha starts only after the user confirms. The captcha
 * listener then asks the presenter for an SMS, and the presenter's success callbacks open
 * InputMobileCodeActivity with the number, country code and a follow-up pageType.
 */
package com.app.tideswing.ui.activity.user

import android.content.Intent
import android.view.View
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseMVPActivity
import com.app.tideswing.common.DialogManager
import com.app.tideswing.common.GeeTestManger
import com.app.tideswing.databinding.ActivityInputMobilePhoneBinding
import com.app.tideswing.model.GeeTestValidateBean
import com.app.tideswing.ui.mvp.contract.MobilePhoneContract
import com.app.tideswing.ui.mvp.presenter.MobilePhonePresenter
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.widget.MobilePhoneContainer
import com.app.tideswing.widget.popupview.BottomClauseDialog
import com.geetest.sdk.GT3GeetestUtils
import com.lxj.xpopup.XPopup
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InputMobilePhoneActivity : BaseMVPActivity<MobilePhonePresenter, ActivityInputMobilePhoneBinding>(),
    MobilePhoneContract.View {

    companion object

    /**
     * Stays 0 only until getIntentData runs, which falls back to 1 when the extra is absent.
     */
    private var pageType: Int = 0
    /**
     * Both reasons are only carried through to the code screen in sendCancellationSmsSuccess.
     */
    private var cReason1: String? = null
    private var cReason2: String? = null
    /**
     * Created at the end of initView; click listeners read it only when tapped, so it is set by
     * then.
     */
    private var geeTestUtils: GT3GeetestUtils? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_input_mobile_phone
    }

    override fun initView() {
        binding?.titleLeft.let {
            it?.setOnClickListener {
                finish()
            }
        }

        binding?.titleCenter.let {
            it?.visibility = View.INVISIBLE
        }

        // Must run before the when, otherwise pageType is still 0 and no branch installs a
        // listener.
        getIntentData()
        when (pageType) {
            1 -> {
                performLogin()
            }

            2 -> {
                performUpdateMobile()
            }

            3 -> {
                performCancellation()
            }
        }

        // geeTestListener is a property initializer, so it already exists when initView runs.
        geeTestUtils = GeeTestManger.initGeeTest(this, geeTestListener)
    }

    private fun getIntentData() {
        pageType = intent.getIntExtra("pageType", 1)
        cReason1 = intent?.getStringExtra("c_reasons1")
        cReason2 = intent?.getStringExtra("c_reasons2")
    }

    private fun performLogin() {

    }

    private fun performUpdateMobile() {
        binding?.mContainer?.setPageTitle("输入新手机号")
        binding?.mContainer?.setOnNextClickListener(
            object :
                MobilePhoneContainer.OnMobilePhoneListener {
                override fun onClick() {
                    // The captcha type is set again before every flow start, on this path and on
                    // the cancellation confirm path alike.
                    GeeTestManger.initCaptchaType("0")
                    geeTestUtils?.startCustomFlow()
                }
            })
    }

    private fun performCancellation() {
        binding?.mContainer?.setPageTitle("输入已绑定的手机号")
        binding?.mContainer?.setOnNextClickListener(
            object :
                MobilePhoneContainer.OnMobilePhoneListener {
                override fun onClick() {
                    // A success result comes back in sendValidateMobilePhoneSuccess, and a failure
                    // in sendSmsFailure.
                    mPresenter?.requestValidateCancellationMobilePhone(
                        binding?.mContainer?.getCountryCode(),
                        binding?.mContainer?.getMobile()
                    )
                }
            })
    }

    /**
     * Receives String events only while registered, from the first onResume until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAreaCodeEvent(code: String) {
        binding?.mContainer?.setCountryCode(code)
    }

    override fun sendUpdateMobileSmsSuccess() {
        val intent = Intent(this, InputMobileCodeActivity::class.java)
        intent.putExtra("phone", binding?.mContainer?.getMobile())
        intent.putExtra("code", binding?.mContainer?.getCountryCode())
        // The code screen gets pageType 3 for a number change, while the cancellation path passes
        // 4.
        intent.putExtra("pageType", 3)

        startActivity(intent)
        ToastUtil.show("验证码已发送")

        // Every presenter result, success or failure, ends by calling showPressedState on the next
        // button.
        binding?.mContainer?.getNextButton()?.showPressedState()
    }

    /**
     * 注销账户手机号验证通过
     */
    override fun sendValidateMobilePhoneSuccess() {
        binding?.mContainer?.getNextButton()?.showPressedState()

        // The builder configures the popup through asCustom before the dialog itself is shown.
        val builder: XPopup.Builder = DialogManager.showBottomView(this)

        val dialog = BottomClauseDialog(this)
        dialog.setPageType(3)
        dialog.setOnSelectListener(object : BottomClauseDialog.OnSelectListener {
            override fun onCancel() {
            }

            // Because pageType is 3 here, the captcha result later goes to requestCancellationSms.
            override fun onConfirm() {
                GeeTestManger.initCaptchaType("0")
                geeTestUtils?.startCustomFlow()
                SensorsDataAPI.sharedInstance().track("TapContinueCancelBtn")
            }
        })

        builder.asCustom(dialog)
        dialog.show()
    }

    /**
     * 注销账户验证码发送成功
     */
    override fun sendCancellationSmsSuccess() {
        val intent = Intent(this, InputMobileCodeActivity::class.java)
        intent.putExtra("phone", binding?.mContainer?.getMobile())
        intent.putExtra("code", binding?.mContainer?.getCountryCode())
        intent.putExtra("c_reasons1", cReason1)
        intent.putExtra("c_reasons2", cReason2)
        intent.putExtra("pageType", 4)

        startActivity(intent)
        ToastUtil.show("验证码已发送")

        binding?.mContainer?.getNextButton()?.showPressedState()
    }

    override fun sendSmsFailure(msg: String?) {
        ToastUtil.show(msg)
        binding?.mContainer?.getNextButton()?.showPressedState()
    }

    override fun onResume() {
        super.onResume()
        // onResume can run many times, and EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        if (null != geeTestUtils) {
            geeTestUtils?.destory()
        }

    }

    /**
     * 滑动验证监听
     */
    private val geeTestListener = object : GeeTestManger.GeeTestListener {
        override fun validateResult(validate: GeeTestValidateBean) {
            // Only pageType 2 and 3 send an SMS; any other value just shows the success dialog.
            if (pageType == 2) {
                mPresenter?.requestUpdateMobileSms(binding?.mContainer?.getCountryCode(), binding?.mContainer?.getMobile(), validate)
            } else if (pageType == 3) {
                mPresenter?.requestCancellationSms(binding?.mContainer?.getCountryCode(), binding?.mContainer?.getMobile(), validate)
            }
            // Shown as soon as the request is issued, before the presenter reports any result.
            geeTestUtils?.showSuccessDialog()
        }

        override fun onDialogReady() {
            if (pageType == 2) {
                SensorsUtil.trackGeeTest("change_phone_submit_new_phone_number")
            } else if (pageType == 3) {
                SensorsUtil.trackGeeTest("cancellation_submit_phone_number")
            }
        }

        override fun registerFailure(code: Int) {
            // Code 1 only resets the button. Code 2 still sends the SMS with an empty
            // GeeTestValidateBean. Other codes do nothing.
            if (code == 1) {
                binding?.mContainer?.getNextButton()?.showPressedState()
            }

            if (code == 2) {
                if (pageType == 2) {
                    mPresenter?.requestUpdateMobileSms(binding?.mContainer?.getCountryCode(), binding?.mContainer?.getMobile(), GeeTestValidateBean())
                } else if (pageType == 3) {
                    mPresenter?.requestCancellationSms(binding?.mContainer?.getCountryCode(), binding?.mContainer?.getMobile(), GeeTestValidateBean())
                }
            }
        }
    }
}
