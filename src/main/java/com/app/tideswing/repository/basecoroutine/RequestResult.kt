/*
 * Holds a request's data, error and MediatorLiveData state; onFail runs its callback only when
 * error is non-null and returns this for chaining.
 */
package com.app.tideswing.repository.basecoroutine

import androidx.lifecycle.MediatorLiveData

import com.app.http.error.ErrorModel

data class RequestResult<T : Any?>(
    var data: T? = null, var error: ErrorModel? = null, val state: MediatorLiveData<Int> = MediatorLiveData()
) {
    companion object {

    }

    fun onFail(callback: (ErrorModel) -> Unit): RequestResult<T> {
        error?.also(callback)
        return this
    }

}
