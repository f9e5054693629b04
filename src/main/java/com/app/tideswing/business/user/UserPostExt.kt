/*
 * Handles what follows a post being deleted or having its visibility changed. Each handler updates
 * in-memory state, posts an EventBus event so lists can refresh, then updates stored message
 * references on a cached thread pool. A separate helper picks a location label for the user.
 */
package com.app.tideswing.business.user

import com.app.tideswing.business.vip.VipFeatureManager
import com.app.tideswing.model.ActivitiesListBean
import com.app.tideswing.model.eventbus.ActivitiesEvent
import com.app.tideswing.model.eventbus.ActivitiesStateChangeActionEvent
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.ThreadUtils
import org.greenrobot.eventbus.EventBus

//删除帖子成功处理
fun deletePostSuccess(activitiesId: Int){
    //如果删除的帖子是置顶的帖子，同步清除VipFeatureManager.pinActivities置顶帖信息
    VipFeatureManager.pinActivities?.let { activitiesInfo ->
        if (activitiesInfo.id == activitiesId) {
            // Cleared before the delete event is posted.
            VipFeatureManager.pinActivities = null
        }
    }
    EventBus.getDefault().post(ActivitiesEvent.DeleteActivitiesEvent(activitiesId))
    // The database write runs off the calling thread, so it can finish after event subscribers
    // have already reacted.
    ThreadUtils.getCachedPool().execute {
        //消息列表刷新
        DBController.updateMessageMessageReferenceActivityDelete(activitiesId)
    }
}

//帖子可见性状态修改成功
fun postVisibleStatusChangedSuccess(bean: ActivitiesListBean, isPrivate: Boolean, position: Int){
    //发送一个帖子状态修改信息，用于帖子列表刷新
    EventBus.getDefault().post(
        ActivitiesStateChangeActionEvent(
            bean,
            !isPrivate,
            position
        )
    )
    // Same pattern as deletion: the event goes out first and the stored message state is updated
    // in the background with the bean's current activitiesState.
    ThreadUtils.getCachedPool().execute {
        //消息列表刷新
        DBController.updateMessageMessageReferenceActivityStatus(bean.id,bean.activitiesState.toString())
    }
}

//获取登录用户的位置过后，城市优先级顺序为：城市 > 省份 > 国家
fun getUserCityInfo(vararg info: String?): String {
    // Returns the first non-null, non-empty value among the first three arguments, else the fixed
    // default; for example ("", "B", "C") gives "B". Callers must pass three values, since indices
    // 1 and 2 are read whenever earlier ones are null or empty.
    return info[0]?.takeIf { it.isNotEmpty() } ?: info[1]?.takeIf { it.isNotEmpty() } ?: info[2]?.takeIf { it.isNotEmpty() } ?: "中国"
}
