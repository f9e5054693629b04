/*
 * Publishes page-state codes through one LiveData, and each setter posts its matching constant.
 */
package com.app.tideswing.base.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseUiStateViewModel : ViewModel() {

    companion object {
        const val STATE_LOADING = 0x01
        const val STATE_EMPTY = 0x03
        const val STATE_ERROR = 0x05
        const val STATE_HIDE_ALL = 0x07
    }

    /**
     * Setters use postValue, so they can run on any thread, and several posts before delivery keep
     * only the last.
     */
    val stateNotify: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }


    fun setLoadingState() {
        stateNotify.postValue(STATE_LOADING)
    }

    fun setEmptyState() {
        stateNotify.postValue(STATE_EMPTY)
    }

    fun setErrorState() {
        stateNotify.postValue(STATE_ERROR)
    }

    fun setHideState() {
        stateNotify.postValue(STATE_HIDE_ALL)
    }
}
