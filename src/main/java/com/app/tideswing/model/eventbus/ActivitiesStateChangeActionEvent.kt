package com.app.tideswing.model.eventbus

import com.app.tideswing.model.ActivitiesListBean

/**
 * 活动状态变化事件
 */
data class ActivitiesStateChangeActionEvent(
    val bean: ActivitiesListBean,
    val isSelf: Boolean,
    val comeAcrossOperation: Int
)
