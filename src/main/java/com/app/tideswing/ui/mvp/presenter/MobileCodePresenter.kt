/*
 * Drives the phone-number change and account cancellation flows for a view. It asks the server to
 * send SMS codes for the old number, a new number or a cancellation, then submits the entered
 * codes to verify, update or cancel. Each method builds one HTTP request, enqueues it and routes
 * the outcome to a view callback or a toast. View callbacks use safe calls, so a null view skips
 * them. Requests that carry GeeTest fields pass the whole validation bean to analytics when the
 * server answers with error 1037.
 */
package com.app.tideswing.ui.mvp.presenter

import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.GeeTestValidateBean
import com.app.tideswing.ui.mvp.contract.MobileCodeContract
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil

class MobileCodePresenter : MobileCodeContract.Presenter() {

    /**
     * Issues a GET without parameters on the same endpoint that requestValidateOldMobileSms later
     * POSTs the entered code to. A failure only shows a toast, and the view gets no callback.
     */
    override fun requestOldMobileSms(countryCode: String?, mobile: String?) {
        val builder = HttpManager.get(Apis.ACCOUNT_VERIFY_MOBILE)
        builder.build().enqueue(object :
            StringCallback<BaseModel<String>>() {
            override fun onFailure(model: ErrorModel?) {
                ToastUtil.show(model?.message)
            }

            override fun onSuccess(model: BaseModel<String>?, vararg obj: Any?) {
                view?.sendOldMobileSmsSuccess()
            }
        })
    }

    override fun requestNewMobileSms(
        countryCode: String?,
        mobile: String?,
        validate: GeeTestValidateBean
    ) {
        // Shares the SMS endpoint with requestCancellationSms, and only the type value differs: 2
        // here, 3 there. clientType is fixed to native in both.
        val builder = HttpManager.get(Apis.LOGIN_SEND_SMS)
        builder.params("type", 2)
        builder.params("mobile", mobile)
        builder.params("countryCode", countryCode)
        builder.params("clientType", "native")

        // The challenge, validate and seccode values are forwarded from the bean unchanged. On
        // error 1037 the whole bean, not just these three fields, is what gets reported.
        builder.params("challenge", validate.geetest_challenge)
        builder.params("validate", validate.geetest_validate)
        builder.params("seccode", validate.geetest_seccode)

        builder.build().enqueue(object : StringCallback<BaseModel<String>>() {
            override fun onSuccess(model: BaseModel<String>?, vararg obj: Any?) {
                view?.sendNewMobileSmsSuccess()
            }

            // The toast shows the message for every failure, while the analytics report below is
            // added only for that one error code.
            override fun onFailure(errorModel: ErrorModel) {
                ToastUtil.show(errorModel.message)
                // 极验错误信息上报神策  错误码：1037
                if (errorModel.error == 1037) {
                    SensorsUtil.trackGeeTest(validate)
                }
            }
        })
    }

    override fun requestCancellationSms(
        countryCode: String?,
        mobile: String?,
        validate: GeeTestValidateBean
    ) {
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
                ToastUtil.show(errorModel.message)
                // 极验错误信息上报神策  错误码：1037
                if (errorModel.error == 1037) {
                    SensorsUtil.trackGeeTest(validate)
                }
            }
        })
    }

    /**
     * POSTs the code the user received on the old number. Both outcomes are tracked under the same
     * event name with a true or false flag, and the failure message goes to the view's shared
     * sendValidateSmsFailure callback.
     */
    override fun requestValidateOldMobileSms(code: String?) {
        val builder = HttpManager.postString(Apis.ACCOUNT_VERIFY_MOBILE)
        builder.params("code", code)
        builder.build().enqueue(object : StringCallback<BaseModel<String>>() {
            override fun onSuccess(model: BaseModel<String>?, vararg obj: Any?) {
                SensorsUtil.track("VerifyPreviousMobi", true, "")
                view?.sendValidateOldMobileSmsSuccess()
            }

            override fun onFailure(model: ErrorModel?) {
                SensorsUtil.track("VerifyPreviousMobi", false, model?.message);
                view?.sendValidateSmsFailure(model?.message)
            }
        })
    }

    /**
     * Submits the new number with its code and a GeeTest result in a single POST. On success the
     * server's result string is handed to the view, and it is null if the body or its result was
     * absent.
     */
    override fun requestValidateNewMobileSms(
        countryCode: String?,
        mobile: String?,
        code: String?,
        validate: GeeTestValidateBean
    ) {
        val builder = HttpManager.postString(Apis.ACCOUNT_UPDATE_MOBILE)
        builder.params("mobile", mobile)
        builder.params("countryCode", countryCode)
        builder.params("code", code)

        builder.params("challenge", validate.geetest_challenge)
        builder.params("validate", validate.geetest_validate)
        builder.params("seccode", validate.geetest_seccode)

        builder.build().enqueue(object : StringCallback<BaseModel<String>>() {
            override fun onSuccess(model: BaseModel<String>?, vararg obj: Any?) {
                SensorsUtil.track("VerifyNewMobi", true, "")
                // model is nullable here, so the safe call passes null through rather than
                // throwing when no body was parsed.
                view?.sendValidateNewMobileSmsSuccess(model?.result)
            }

            override fun onFailure(errorModel: ErrorModel) {
                SensorsUtil.track("VerifyNewMobi", false, errorModel.message)
                view?.sendValidateSmsFailure(errorModel.message)
                // 极验错误信息上报神策  错误码：1037
                if (errorModel.error == 1037) {
                    SensorsUtil.trackGeeTest(validate)
                }
            }
        })
    }

    /**
     * Sends the cancellation with its SMS code plus the type and reason strings exactly as passed
     * in.
     */
    override fun requestValidateCancellationSms(
        countryCode: String?,
        mobile: String?,
        code: String?,
        type: String?,
        reason: String?,
        validate: GeeTestValidateBean
    ) {
        val builder = HttpManager.postString(Apis.ACCOUNT_CANCELLATION)
        builder.params("mobile", mobile)
        builder.params("countryCode", countryCode)
        builder.params("code", code)
        builder.params("type", type) // 方式
        builder.params("reason", reason) // 原因

        builder.params("challenge", validate.geetest_challenge)
        builder.params("validate", validate.geetest_validate)
        builder.params("seccode", validate.geetest_seccode)

        builder.build().enqueue(object : StringCallback<BaseModel<String>>() {
            override fun onSuccess(model: BaseModel<String>?, vararg obj: Any?) {
                view?.sendValidateCancellationSmsSuccess()
            }

            // Unlike the two other validation calls, neither outcome is tracked as an analytics
            // event here. Only the 1037 GeeTest report is made.
            override fun onFailure(errorModel: ErrorModel) {
                view?.sendValidateSmsFailure(errorModel.message)
                // 极验错误信息上报神策  错误码：1037
                if (errorModel.error == 1037) {
                    SensorsUtil.trackGeeTest(validate)
                }
            }
        })
    }

}
