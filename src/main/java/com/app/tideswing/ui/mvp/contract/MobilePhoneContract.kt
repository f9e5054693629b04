package com.app.tideswing.ui.mvp.contract

import com.app.tideswing.base.mvp.BasePresenter

class MobilePhoneContract {
    interface View {
        fun sendValidateMobilePhoneSuccess()
        fun sendUpdateMobileSmsSuccess()
        fun sendCancellationSmsSuccess()
        /**
         * One failure callback covers all three flows; content may be null.
         */
        fun sendSmsFailure(content: String?)
    }

    abstract class Presenter : BasePresenter<View>()
}
