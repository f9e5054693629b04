/*
 * Pairs an activity detail View with a Presenter whose single request takes a nullable activity
 * id. The View receives the detail, read, light-up and delete outcomes through its callbacks.
 */
package com.app.tideswing.ui.mvp.contract

import androidx.lifecycle.LifecycleCoroutineScope
import com.app.tideswing.base.mvp.BasePresenter
import com.app.tideswing.model.ActivitiesDetailBean
import com.app.tideswing.model.ActivitiesDetailLightBean
import com.app.tideswing.model.LightUpBean

class PeerActivitiesDetailContract {
    interface View {
        val lifecycleScope: LifecycleCoroutineScope
        fun sendDetailSuccess(bean: ActivitiesDetailBean)
        fun sendReadSuccess(position: Int)
        fun sendShowDeleteActivities()
        fun sendLightUserInfoSuccess(bean: ActivitiesDetailLightBean)
        fun sendLightUpActivitiesSuccess(bean: LightUpBean?, userID: String?, position: Int)
        fun sendLightUpActivitiesFailure()
        /**
         * Unlike the other View methods, this one returns a value: it maps an Int type to a
         * String, taking a nullable default.
         */
        fun pageTypeToName(type: Int, default: String?): String
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun requestActivitiesDetail(activitiesId: Int?)
    }
}
