/*
 * Requests SMS codes for a phone-number update or an account cancellation, and checks a number
 * against the cancellation endpoint, reporting each result to the view. Each call builds and
 * enqueues one HTTP request. Every failure goes to the view's sendSmsFailure. The two requests
 * that carry GeeTest fields also report the bean on error 1037.
 */
package com.app.tideswing.ui.mvp.presenter

import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.GeeTestValidateBean
import com.app.tideswing.ui.mvp.contract.MobilePhoneContract
import com.app.tideswing.utils.SensorsUtil

class MobilePhonePresenter : MobilePhoneContract.Presenter() {

    override fun requestUpdateMobileSms(
        countryCode: String?,
        mobile: String?,
        validate: GeeTestValidateBean
    ) {
        // Sends the same type 2 SMS request as MobileCodePresenter.requestNewMobileSms. It also
        // tracks the outcome under an analytics event and reports failure to the view instead of
        // showing a toast.
        val builder = HttpManager.get(Apis.LOGIN_SEND_SMS)
        builder.params("type", 2)
        builder.params("mobile", mobile)
        builder.params("countryCode", countryCode)
        builder.params("clientType", "native")

        builder.params("challenge", validate.geetest_challenge)
        builder.params("validate", validate.geetest_validate)
        builder.params("seccode", validate.geetest_seccode)

        builder.build().enqueue(object : StringCallback<BaseModel<String>>() {
            override fun onSuccess(model: BaseModel<String>?, vararg obj: Any?) {
                SensorsUtil.track("InputNewMobi", true, "")
                view?.sendUpdateMobileSmsSuccess()
            }

            override fun onFailure(errorModel: ErrorModel) {
                // The view is notified before the analytics call, so a failing tracker call cannot
                // keep the message from reaching the screen.
                view?.sendSmsFailure(errorModel.message)
                SensorsUtil.track("InputNewMobi", false, errorModel.message);
                // 极验错误信息上报神策  错误码：1037
                if (errorModel.error == 1037) {
                    SensorsUtil.trackGeeTest(validate)
                }
            }
        })
    }

    override fun requestValidateCancellationMobilePhone(countryCode: String?, mobile: String?) {
        // A GET carrying only mobile and countryCode, with no GeeTest fields, so there is no 1037
        // handling here. Success passes no payload to the view.
        val builder = HttpManager.get(Apis.ACCOUNT_CANCELLATION_MOBILE)
        builder.params("mobile", mobile)
        builder.params("countryCode", countryCode)
        builder.build().enqueue(object :
            StringCallback<BaseModel<String>>() {
            override fun onSuccess(model: BaseModel<String>?, vararg obj: Any?) {
                view?.sendValidateMobilePhoneSuccess()
            }

            override fun onFailure(errorModel: ErrorModel) {
                view?.sendSmsFailure(errorModel.message)
            }
        })
    }

    override fun requestCancellationSms(
        countryCode: String?,
        mobile: String?,
        validate: GeeTestValidateBean
    ) {
        // Matches requestUpdateMobileSms except for type 3 and the missing analytics tracking.
        val builder = HttpManager.get(Apis.LOGIN_SEND_SMS)
        builder.params("type", 3)
        builder.params("mobile", mobile)
        builder.params("countryCode", countryCode)
        builder.params("clientType", "native")

        builder.params("challenge", validate.geetest_challenge)
        builder.params("validate", validate.geetest_validate)
        builder.params("seccode", validate.geetest_seccode)

        builder.build().enqueue(object : StringCallback<BaseModel<String>>() {
            override fun onSuccess(model: BaseModel<String>?, vararg obj: Any?) {
                view?.sendCancellationSmsSuccess()
            }

            override fun onFailure(errorModel: ErrorModel) {
                view?.sendSmsFailure(errorModel.message)
                // 极验错误信息上报神策  错误码：1037
                if (errorModel.error == 1037) {
                    SensorsUtil.trackGeeTest(validate)
                }
            }
        })
    }
}
