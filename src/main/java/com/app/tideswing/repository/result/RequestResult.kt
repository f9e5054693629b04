/*
 * Holds a request's data, error and MediatorLiveData state; onSuccess and onFail each run their
 * callback only when that value is non-null and return this, so calls chain and both can fire.
 */
package com.app.tideswing.repository.result

import androidx.lifecycle.MediatorLiveData

import com.app.http.error.ErrorModel

data class RequestResult<T : Any>(
    var data: T? = null, var error: ErrorModel? = null, val state: MediatorLiveData<Int> = MediatorLiveData()
) {
    companion object

    fun onSuccess(callback: (T) -> Unit): RequestResult<T> {
        data?.also(callback)
        return this
    }

    fun onFail(callback: (ErrorModel) -> Unit): RequestResult<T> {
        error?.also(callback)
        return this
    }
}
