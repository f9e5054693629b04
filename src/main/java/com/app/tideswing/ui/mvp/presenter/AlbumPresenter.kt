/*
 * Builds a GET request for the album list with paging values and optional filters, then passes the
 * parsed result or the error to the bound view. The request is tagged with the view. Both
 * callbacks skip the view call when the view is null.
 */
package com.app.tideswing.ui.mvp.presenter

import android.text.TextUtils
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.AlbumListBean
import com.app.tideswing.ui.mvp.contract.AlbumContract
import com.app.tideswing.utils.ToastUtil

class AlbumPresenter : AlbumContract.Presenter() {
    override fun requestAlbumList(peerUserId: String?, row: Int, page: Int, activitiesRow: Int) {
        val params = HttpManager.get(Apis.GET_ALBUM)
            .params("row", row)
            .params("page", page)
            .tag(view)
        // peerUserId is added only when it is neither null nor empty; otherwise the parameter is
        // left out.
        if(!TextUtils.isEmpty(peerUserId)) {
            params.params("peerUserId", peerUserId)
        }
        // Zero or a negative activitiesRow leaves this parameter out.
        if(activitiesRow > 0) {
            params.params("activitiesRow", activitiesRow)
        }
        params
            .build()
            .enqueue(object : StringCallback<BaseModel<AlbumListBean>>() {
                override fun onSuccess(response: BaseModel<AlbumListBean>, vararg obj: Any?) {
                    view?.sendAlbumListSuccess(response.getResult())
                }

                override fun onFailure(errorModel: ErrorModel) {
                    // The toast is shown before the view is checked, so it appears even when the
                    // view is null.
                    ToastUtil.show(errorModel.message)
                    view?.sendAlbumListFail(errorModel)
                }
            })
    }
}
