/*
 * Declares SMS flows for an old mobile, a new mobile and a cancellation, each with a send request
 * and a validate request. The View has a success callback for each of these steps, plus
 * sendValidateSmsFailure, which takes optional content.
 */
package com.app.tideswing.ui.mvp.contract

import com.app.tideswing.base.mvp.BasePresenter
import com.app.tideswing.model.GeeTestValidateBean

class MobileCodeContract {
    interface View {
        fun sendValidateSmsFailure(content: String?)
        fun sendOldMobileSmsSuccess()
        fun sendValidateOldMobileSmsSuccess()
        fun sendNewMobileSmsSuccess()
        fun sendValidateNewMobileSmsSuccess(content: String?)

        fun sendCancellationSmsSuccess()
        fun sendValidateCancellationSmsSuccess()
    }

    abstract class Presenter : BasePresenter<View>() {
        /**
         * Of all the requests, only the two old-mobile ones take no GeeTestValidateBean, and
         * validating the old mobile needs only the code.
         */
        abstract fun requestOldMobileSms(countryCode: String?, mobile: String?)
        abstract fun requestNewMobileSms(countryCode: String?, mobile: String?, validate: GeeTestValidateBean)
        abstract fun requestCancellationSms(countryCode: String?, mobile: String?, validate: GeeTestValidateBean)
        abstract fun requestValidateOldMobileSms(code: String?)
        abstract fun requestValidateNewMobileSms(countryCode: String?, mobile: String?, code: String?, validate: GeeTestValidateBean)
        /**
         * Cancellation validation also carries a type and a reason; all of its string arguments
         * are nullable.
         */
        abstract fun requestValidateCancellationSms(countryCode: String?, mobile: String?, code: String?, type: String?, reason: String?, validate: GeeTestValidateBean)
    }
}
