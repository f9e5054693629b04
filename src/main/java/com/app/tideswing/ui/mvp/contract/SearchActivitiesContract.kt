/*
 * Pairs a search View with a Presenter that can start a search, cancel it and delete an activity.
 * Results arrive as nullable ArrayLists or as an ErrorModel.
 */
package com.app.tideswing.ui.mvp.contract

import com.app.http.error.ErrorModel
import com.app.tideswing.base.mvp.BasePresenter
import com.app.tideswing.model.ActivitiesListBean

class SearchActivitiesContract {
    interface View {
        fun onSearchActivitiesSuccess(datas: ArrayList<ActivitiesListBean>?, onReviewReList: ArrayList<String>?)
        fun onSearchActivitiesFail(error: ErrorModel)
        /**
         * Receives a list position, whereas deleteActivities takes an activity id.
         */
        fun deleteActivitiesSuccess(position: Int)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun searchActivities(searchText: String, serarchTime: String?)
        abstract fun cancelSearchRequest()
        abstract fun deleteActivities(activitiesId: Int)
    }
}
