package com.app.tideswing.ui.mvp.contract

import com.app.http.error.ErrorModel
import com.app.tideswing.base.mvp.BasePresenter
import com.app.tideswing.model.AlbumListBean

class AlbumContract {
    interface View {
        /**
         * Both arguments are nullable, so implementations must handle a null bean or error.
         */
        fun sendAlbumListSuccess(bean: AlbumListBean?)
        fun sendAlbumListFail(error: ErrorModel?)

    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun requestAlbumList(peerUserId: String?, row: Int, page: Int, activitiesRow: Int)
    }

}
