/*
 * Declares the callbacks a View implements to receive background style lists and the results of
 * creating, checking, receiving and cancelling backgrounds; each callback takes a single argument.
 */
package com.app.tideswing.ui.mvp.contract

import com.app.tideswing.model.ActivitiesBgStyleBean
import com.app.tideswing.model.BgCreateResult
import com.app.tideswing.model.BgCreateRunningState
import com.app.tideswing.model.CreateAiBdgBean
import com.app.tideswing.model.PostAIBgdReceivedBean

interface ActivitiesBgView {
    fun setActivitiesBgStyleList(list: List<ActivitiesBgStyleBean>)
    fun activitiesContainBg(result: BgCreateResult)
    fun requestCreateBgResult(item: CreateAiBdgBean)
    fun createBgSuccess(bdgBean: CreateAiBdgBean)
    fun createRunningStateResult(stateBean: BgCreateRunningState)
    fun postCreateBgSuccessResult(bean: PostAIBgdReceivedBean)
    fun cancelCreateResult(bdgId: Long)
}
