/*
 * Pairs a story View, which also shows and dismisses loading, with a Presenter for story detail,
 * chat records and light-up clicks. Both light-up callbacks take the same item type that
 * onLightUpActivitiesClick receives, so the View gets back the item the click was made on.
 */
package com.app.tideswing.ui.mvp.contract

import com.app.http.error.ErrorModel
import com.app.tideswing.base.mvp.BasePresenter
import com.app.tideswing.model.LightUpBean
import com.app.tideswing.model.MessageReferenceActivity
import com.app.tideswing.model.StoryDetail2ItemBean

class StoryContract {
    interface View {
        fun showLoading()
        fun dismissLoading()
        fun sendStoryDetailSuccess(bean: StoryDetail2ItemBean?)
        fun sendAChatRecordSuccess(bean: StoryDetail2ItemBean?)
        fun sendLightUpActivitiesSuccess(bean: LightUpBean?, itemActivitie: StoryDetail2ItemBean.StoryActivitiesDetailBean?)
        fun sendLightUpActivitiesFailure(bean: ErrorModel,itemActivitie: StoryDetail2ItemBean.StoryActivitiesDetailBean?)
    }

    abstract class Presenter : BasePresenter<View>() {
        /**
         * arch defaults to null and may be omitted; every other argument must be passed, though
         * item and mActivity may be null.
         */
        abstract fun onLightUpActivitiesClick(storyId: String, activityId: String, state: Boolean, place: Int, type: Int, item: StoryDetail2ItemBean.StoryActivitiesDetailBean?, from: String, mActivity: MessageReferenceActivity?, arch: Int? = null)
        abstract fun requestStoryDetail(activitiesIdJson: String, peerUserID: String)
        /**
         * The bean and peerUserId may be null, and isCallBack is a flag the caller supplies.
         */
        abstract fun getAChatRecordOnIoThread(storyDetail2ItemBean: StoryDetail2ItemBean?, peerUserId: String?, isCallBack: Boolean)
    }
}
