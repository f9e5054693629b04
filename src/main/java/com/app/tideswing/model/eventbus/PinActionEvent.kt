package com.app.tideswing.model.eventbus

import com.app.tideswing.model.ActivitiesListBean

/**
 * 置顶的事件
 */
data class PinActionEvent(
    val bean: ActivitiesListBean,
    val isPin: Boolean
)
