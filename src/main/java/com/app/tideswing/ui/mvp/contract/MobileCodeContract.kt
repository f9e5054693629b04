package com.app.tideswing.ui.mvp.contract

import com.app.tideswing.base.mvp.BasePresenter

class MobileCodeContract {
    interface View {
        /**
         * One failure callback shared by the old-mobile, new-mobile and cancellation flows;
         * content may be null.
         */
        fun sendValidateSmsFailure(content: String?)
        fun sendOldMobileSmsSuccess()
        fun sendValidateOldMobileSmsSuccess()
        fun sendNewMobileSmsSuccess()
        fun sendValidateNewMobileSmsSuccess(content: String?)

        fun sendCancellationSmsSuccess()
        fun sendValidateCancellationSmsSuccess()
    }

    abstract class Presenter : BasePresenter<View>()
}
