/*
 * Runs activity search and deletion requests for a search screen. Search requests are tagged with
 * the presenter, so cancelSearchRequest can drop one that is still in flight. Both search outcomes
 * are reported to analytics under one event with an is_succeed flag before the view is notified.
 */
package com.app.tideswing.ui.mvp.presenter

import android.text.TextUtils
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.SearchActivitiesBean
import com.app.tideswing.ui.mvp.contract.SearchActivitiesContract
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import java.net.URLEncoder

class SearchActivitiesPresenter : SearchActivitiesContract.Presenter() {

    override fun searchActivities(searchText: String, serarchTime: String?) {
        val map = mutableMapOf<String, Any>()
        // The encoded value shadows the parameter, so everything after this line sees the encoded
        // form. URLEncoder turns a space into a plus, so "red hat" is sent as red+hat.
        val searchText = URLEncoder.encode(searchText, "UTF-8")
        map["searchText"] = searchText
        // createTime is added only for a non-empty value. A null or empty argument leaves the
        // filter out entirely.
        serarchTime?.let {
            if (!TextUtils.isEmpty(it))
                map["createTime"] = it
        }
        val builder = HttpManager.get(Apis.GET_SEARCH_ACTIVITIES)
        builder.params(map)
        builder.tag(this)
        builder.build().enqueue(object :
            StringCallback<BaseModel<SearchActivitiesBean>>() {

            override fun onSuccess(response: BaseModel<SearchActivitiesBean>, vararg obj: Any?) {
                // A new map is built for the report, so the request's own parameter map is not
                // reused. The list and keywords from the result are passed straight to the view.
                val map = mutableMapOf<String, Any>()
                map["is_succeed"] = true
                SensorsReportUtil.reportMap("PostSearchResults", map)
                val result = response.result
                if (view != null) {
                    view?.onSearchActivitiesSuccess(result.list, result.keywords)
                }
            }

            override fun onFailure(errorModel: ErrorModel) {
                val map = mutableMapOf<String, Any>()
                map["is_succeed"] = false
                SensorsReportUtil.reportMap("PostSearchResults", map)
                if (view != null) {
                    view?.onSearchActivitiesFail(errorModel)
                }
            }
        })
    }

    /**
     * Cancels by the presenter tag set in searchActivities. Deletions are tagged with the view
     * instead, so they are not among the requests this targets.
     */
    override fun cancelSearchRequest() {
        HttpManager.cancelTag(this)
    }

    override fun deleteActivities(activitiesId: Int) {
        // The id is appended directly to the endpoint path, so id 42 yields DELETE_ACTIVITES
        // followed by 42.
        val builder = HttpManager.delete(Apis.DELETE_ACTIVITES + activitiesId)
        builder.tag(view)
        builder.build().enqueue(object : StringCallback<BaseModel<String>>() {
            override fun onSuccess(response: BaseModel<String>, vararg obj: Any?) {
                view?.deleteActivitiesSuccess(activitiesId)
                SensorsUtil.track("DeletePost", activitiesId, true)
            }

            // A failed delete only shows a toast and tracks the event; the view is not told, so
            // the item stays in its list.
            override fun onFailure(errorModel: ErrorModel) {
                ToastUtil.show(errorModel.message)
                SensorsUtil.track("DeletePost", activitiesId, false)
            }
        })
    }

}
