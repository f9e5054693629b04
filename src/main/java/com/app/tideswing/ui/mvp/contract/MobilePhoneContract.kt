/*
 * Pairs a View with a Presenter for a mobile phone check, an update SMS and a cancellation SMS.
 * Two of the three requests carry a GeeTestValidateBean, and sendSmsFailure takes optional
 * content.
 */
package com.app.tideswing.ui.mvp.contract

import com.app.tideswing.base.mvp.BasePresenter
import com.app.tideswing.model.GeeTestValidateBean

class MobilePhoneContract {
    interface View {
        fun sendValidateMobilePhoneSuccess()
        fun sendUpdateMobileSmsSuccess()
        fun sendCancellationSmsSuccess()
        fun sendSmsFailure(content: String?)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun requestUpdateMobileSms(countryCode: String?, mobile: String?, validate: GeeTestValidateBean)
        abstract fun requestValidateCancellationMobilePhone(countryCode: String?, mobile: String?)
        abstract fun requestCancellationSms(countryCode: String?, mobile: String?, validate: GeeTestValidateBean)
    }
}
