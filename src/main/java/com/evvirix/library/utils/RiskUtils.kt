/*
 * Gets a device blackbox string from FMAgent and posts it to a server URL supplied by the host app
 * through the shared riskRequest hook. That hook must be set before initRisk or postFinger, and
 * while it or its context is null both calls do nothing. postFinger registers a callback with
 * FMAgent, and only a non-empty blackbox is sent, together with recognizeType, clientOS and the
 * event id. A reply whose result is "success" triggers postSuccess, while an HTTP failure goes to
 * log with the channel.
 */
package com.evvirix.library.utils

import android.content.Context
import cn.zenbedex.android.shell.FMAgent
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel

class RiskUtils {

    interface RiskRequest{
        fun getPostUrl():String?  //同盾信息上报
        fun getContext(): Context?
        fun postSuccess()
        fun log(channel:Int, errorModel: ErrorModel?)
    }

    companion object {
        var riskRequest: RiskRequest? = null
        fun initRisk() {
            riskRequest?.getContext()?.apply {
                initZenbeDexSdk(this)
            }
        }

        private fun initZenbeDexSdk(context: Context) {
            val options: HashMap<String, String> = HashMap<String, String>()
            FMAgent.initWithOptions(context, FMAgent.OPTION_PARTNER_CODE, options)
        }

        fun postFinger(eventId: String) {
            getZenbeDexFingerAndPost(eventId)
        }

        //获取同盾指纹，并post上报
        private fun getZenbeDexFingerAndPost(eventId: String) {
            riskRequest?.getContext()?.apply {
                //同盾
                FMAgent.initWithCallback(this, FMAgent.ENV_PRODUCTION) { blackbox ->
                    if (blackbox.isNotEmpty()) {
                        // Channel 2 is sent as recognizeType and is passed back to log if the
                        // upload fails.
                        postTokenAndChannel(blackbox, 2, eventId)
                    }
                }
            }
        }

        //上报token到后台
        private fun postTokenAndChannel(token: String, channel: Int, eventId: String) {
            riskRequest?.getPostUrl()?.apply {
                HttpManager.postString(this).apply {
                    params("deviceToken", token)
                    params( "recognizeType", channel)
                    params( "clientOS", 0) //0安卓
                    params("eventId",eventId)
                }.build()
                    .enqueue(object : StringCallback<BaseModel<String>>() {

                        override fun onSuccess(model: BaseModel<String>?, vararg obj: Any?) {
                            // Any other result, or a null model, reaches neither postSuccess nor
                            // log.
                            if (model?.result == "success") {
                                riskRequest?.postSuccess()
                            }
                        }

                        override fun onFailure(model: ErrorModel?) {
                            riskRequest?.log(channel,model)
                        }
                    })
            }
        }
    }


}
