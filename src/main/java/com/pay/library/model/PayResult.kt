/*
 * Reads resultStatus, result and memo out of a payment result map and lets callers branch on
 * status "9000" by chaining onSuccess and onFail, each of which returns the same instance.
 */
package com.pay.library.model

import android.text.TextUtils

class PayResult(
    map: Map<String, String?>?
) {
    // 交易状态码
    var resultStatus: String? = null
        private set
    // 交易结果
    var result: String? = null
        private set
    private var memo: String? = null

    init {
        // map must be non-null or the !! throws; unknown keys are skipped, and a missing key
        // leaves its field null.
        for (key in map!!.keys) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = map[key]
            } else if (TextUtils.equals(key, "result")) {
                result = map[key]
            } else if (TextUtils.equals(key, "memo")) {
                memo = map[key]
            }
        }
    }

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }

    // 9000: 支付成功
    fun onSuccess(callback: (PayResult) -> Unit): PayResult {
        // Exactly one of onSuccess and onFail fires for a given instance, and a null status counts
        // as failure.
        if ("9000" == resultStatus) {
            callback.invoke(this)
        }
        return this
    }

    fun onFail(callBack: (PayResult) -> Unit): PayResult {
        if ("9000" != resultStatus) {
            callBack.invoke(this)
        }
        return this
    }

    companion object {
    }
}
