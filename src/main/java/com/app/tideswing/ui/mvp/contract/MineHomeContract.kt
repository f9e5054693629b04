/*
 * Defines the contract between a View and its Presenter for user info, a background image, an
 * album and paged activity lists. The Presenter declares the requests, and the View declares
 * callbacks that receive their outcomes.
 */
package com.app.tideswing.ui.mvp.contract

import androidx.lifecycle.LifecycleCoroutineScope
import com.app.tideswing.base.mvp.BasePresenter
import java.io.File
import com.app.tideswing.model.ActivitiesListBean
import com.app.tideswing.model.HomepageAlbumBean
import com.app.tideswing.model.UserBean

class MineHomeContract {
    interface View {
        val lifecycleScope: LifecycleCoroutineScope
        fun sendHomepageAlbumSuccess(bean: HomepageAlbumBean?)
        fun sendUserInfoSuccess(bean: UserBean)
        /**
         * Both lists are nullable; isFirst, hasMore and total describe the page, and isSave
         * defaults to false.
         */
        fun sendDataList(onTideList: MutableList<ActivitiesListBean>?, onReviewList: List<ActivitiesListBean>?, isFirst: Boolean, hasMore: Boolean, total: Int, isSave: Boolean = false)
        fun sendNewData(bean: ActivitiesListBean?, totalCount: Int, isSFire: Boolean)
        fun onAfter()
        fun updateReviewState()
        fun sendPhotoSuccess(logo: String?)
        /**
         * Receives a list position, whereas deleteActivities on the Presenter takes an activity
         * id.
         */
        fun deleteActivitiesSuccess(position: Int)
        fun sendNotify()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun requestUserInfo()
        abstract fun updateUserBackGroundImage(prefixImgUrl: String?, imgFile: File?)
        abstract fun requestHomepageAlbum()
        abstract fun requestActivitiesDatas(pageNum: Int)
        abstract fun requestReviewActivities(list: MutableList<ActivitiesListBean>?)
        abstract fun requestNewActivitiesData(isUpdateReview: Boolean, isSetReviewing: Boolean)
        abstract fun deleteActivities(activesId: Int)
    }
}
