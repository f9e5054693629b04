/*
 * Keeps a list of background styles in a local database in step with the server, publishes it
 * through LiveData, and runs AI background creation from request through status polling to receipt
 * or cancellation. Style data flows from the repository callbacks to IO coroutines, into the
 * database and a stored update timestamp, and then to activitiesBgList. Creation starts in
 * startCreateAiStyleBg, which hands the new id to startCheckTaskProgress; on success,
 * postAiBgdReceived updates the style's usage count. Polling launches only in lifeScope, so
 * setLifecycleOwner must be called first. The companion's sync flag is shared by every instance.
 */
package com.app.tideswing.env

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope

import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.model.ActivitiesBdgStyleBean
import com.app.tideswing.model.ActivitiesBgStyleBean
import com.app.tideswing.model.BgCreateRunningState
import com.app.tideswing.model.CancelCreateAiBgBean
import com.app.tideswing.model.CreateAiBdgBean
import com.app.tideswing.model.PostAIBgdReceivedBean
import com.app.tideswing.model.table.BgImageConfig
import com.app.tideswing.repository.ActivitiesRepository
import com.app.tideswing.repository.AIBgConstants
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.JsonUtil
import com.app.tideswing.utils.MMKVOperate
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActivitiesBgViewModel : ViewModel() {

    /**
     * Stays null until setLifecycleOwner is called, and every polling launch uses ?. on it, so
     * without an owner no ticker or status query ever runs.
     */
    var lifeScope: LifecycleCoroutineScope? = null
        private set

    /**
     * Each failed request, and each reply that is empty while the database is also empty, lowers
     * this by one. Nothing shown resets it. Starting from 3, three requests are made (3→2→1→0),
     * and after that every call goes straight to the database.
     */
    var updateActivitiesBgRetryCount = 3

    val activitiesBgList = MutableLiveData<List<ActivitiesBgStyleBean>>()

    fun setLifecycleOwner(owner: LifecycleOwner) {
        lifeScope = owner.lifecycleScope
    }

    /**
     * Fetches the style list while retries remain. A reply that is not newer than the stored list
     * leaves the stored list in place; otherwise the server list replaces the table.
     */
    fun activitiesBgUpdate() {
        if (updateActivitiesBgRetryCount > 0) {
            ActivitiesRepository.getBdgStyleList(object : StringCallback<BaseModel<ActivitiesBdgStyleBean>>() {
                override fun onSuccess(result: BaseModel<ActivitiesBdgStyleBean>?, vararg args: Any?) {
                    if (result == null) {
                        return
                    }
                    // The reply is handled on an IO coroutine, and result.result is asserted
                    // non-null on every access.
                    MainScope().launch(Dispatchers.IO) {
                        SensorsUtil.profileSet("count_post_bgd_image_generate_total_used", result.result!!.totalUsedCount)
                        AIBgConstants.setRemainingAIBgUsage(result.result!!.remainingUsage)
                        AIBgConstants.setUsedAIBgTotalCount(result.result!!.totalUsedCount)
                        val localUpdateTime = MMKVOperate.decodeLong("bgd_style_last_update_time", 0L) ?: 0L
                        val newUpdateTime = result.result!!.timestamp
                        val finalSaveList: MutableList<ActivitiesBgStyleBean>?
                        if (result.result!!.bgdImagesStyleList.size == 0 && isLocalDataEmpty()) {
                            updateActivitiesBgRetryCount--
                            activitiesBgUpdate()
                            return@launch
                        } else {
                            val activitiesBgStyle = DBController.getActivitiesBgStyle()
                            // A non-empty stored list wins unless the server's timestamp is
                            // strictly newer. For example, local 500 and server 500 keeps the
                            // stored list; local 500 and server 600 rebuilds it.
                            if (activitiesBgStyle != null && !activitiesBgStyle.isEmpty() && localUpdateTime >= newUpdateTime) {
                                activitiesBgList.postValue(activitiesBgStyle)
                                return@launch
                            }
                            // A first load means an empty table and a timestamp that was never
                            // saved, for example right after clearUserActivitiesBgStyleData.
                            val isFirstLoad = activitiesBgStyle.isEmpty() && localUpdateTime == 0L
                            val bgdImageMap = result.result!!.getBgdImageMap(isFirstLoad)
                            // Joins the map's style names with commas. Names A and B give "A,B",
                            // which is sent as "【A,B】"; an empty map sends "【】".
                            var pictureName = ""
                            for (liveIds in bgdImageMap) {
                                val bgdImageBean = liveIds.value
                                pictureName = if (pictureName.isEmpty()) {
                                    pictureName + bgdImageBean.name
                                } else {
                                    "$pictureName,${bgdImageBean.name}"
                                }
                            }
                            if (pictureName.isNotEmpty()) {
                                SensorsUtil.postUserRecommendedStyleList("【$pictureName】")
                            } else {
                                SensorsUtil.postUserRecommendedStyleList("【】")
                            }
                            // Copies read and createResult from each old row to the new entry with
                            // the same key, so these client-side marks survive a refresh. The key
                            // is type followed by styleId, so type 1 with style 23 gives "123".
                            for (oldStyle in activitiesBgStyle) {
                                val key = "${oldStyle.type}${oldStyle.styleId}"
                                if (bgdImageMap.containsKey(key)) {
                                    val targetStyle = bgdImageMap[key]
                                    if (targetStyle != null) {
                                        targetStyle.read = oldStyle.read
                                        targetStyle.createResult = oldStyle.createResult
                                    }
                                }
                            }
                            // The list to save is taken only after the merge loop, so the copied
                            // values are in place before it is written.
                            finalSaveList = result.result!!.getFinalSaveList()
                            // Deletes all rows and then inserts the new ones, replacing the whole
                            // table. The timestamp is written only after the insert, so if the
                            // process stops between the two steps, the next run fetches again.
                            DBController.removeAllBgStyleList()
                            DBController.insertInTxBgStyleList(finalSaveList)
                            MMKVOperate.encode("bgd_style_last_update_time", newUpdateTime)
                            // Marks the sync as complete, so checkLocalData stops starting new
                            // fetches.
                            isGetBgListState = 2
                            activitiesBgList.postValue(finalSaveList)
                            return@launch
                        }
                    }

                }

                // Any request failure uses up one retry and asks again right away, with no delay.
                override fun onFailure(errorModel: ErrorModel?) {
                    updateActivitiesBgRetryCount--
                    activitiesBgUpdate()
                }

            })
        } else {
            // With no retries left, the sync is marked complete and the database is used instead.
            // Nothing is posted if the table is empty.
            isGetBgListState = 2
            useLocalDbList()
        }
    }

    fun isLocalDataEmpty(): Boolean {
        val activitiesBgStyle = DBController.getActivitiesBgStyle()
        return activitiesBgStyle == null || activitiesBgStyle.isEmpty()
    }

    /**
     * State 1 means no sync has finished since startup or since the last clear.
     */
    private fun isUpdateTaskRunning(): Boolean {
        return isGetBgListState == 1
    }

    private fun useLocalDbList() {
        val activitiesBgStyle = DBController.getActivitiesBgStyle()
        if (!activitiesBgStyle.isEmpty()) {
            activitiesBgList.postValue(activitiesBgStyle)
        }
    }

    /**
     * Starts a fetch only while the companion flag still reads 1.
     */
    fun checkLocalData() {
        if (isUpdateTaskRunning()) {
            activitiesBgUpdate()
        }
    }

    /**
     * Reads the database first and goes to the network only when the table is empty.
     */
    fun getActivitiesBgStyleData() {
        val activitiesBgStyle = DBController.getActivitiesBgStyle()
        if (activitiesBgStyle != null && !activitiesBgStyle.isEmpty()) {
            activitiesBgList.postValue(activitiesBgStyle)
        } else {
            activitiesBgUpdate()
        }
    }


    val activitiesCreateTaskResult = MutableLiveData<CreateAiBdgBean>()
    val requestCreateBg = MutableLiveData<CreateAiBdgBean>()
    /**
     * Observers of requestCreateBg receive either the server's bean, which also starts polling
     * with its id, or a request-failure instance built from styleId and aiType. On failure, a
     * toast is shown when the error has a message.
     */
    fun startCreateAiStyleBg(text: String, styleId: Long, aiType: Long) {
        ActivitiesRepository.createAiBgd(text, styleId, object : StringCallback<BaseModel<CreateAiBdgBean>>() {
            override fun onSuccess(result: BaseModel<CreateAiBdgBean>?, vararg args: Any?) {
                if (result == null) {
                    return
                }
                val bgdImageId = result.result!!.bgdImageId
                requestCreateBg.postValue(result.result)
                startCheckTaskProgress(bgdImageId, styleId, aiType)
            }

            override fun onFailure(errorModel: ErrorModel?) {
                val requestFailCreateAiBg = CreateAiBdgBean.getRequestFailInstance(styleId, aiType)
                requestCreateBg.postValue(requestFailCreateAiBg)
                if (errorModel != null && errorModel.message != null) {
                    ToastUtil.show(errorModel.message!!)
                }
            }
        })
    }


    val bgCreateRunningState = MutableLiveData<BgCreateRunningState>()

    /**
     * Runs two coroutines: a one-second ticker that reports elapsed stages, and a poller that
     * queries the task state. When no config is stored, neither starts and no result is posted.
     */
    fun startCheckTaskProgress(bgdImageId: Long, styleId: Long, aiType: Long) {
        val taskConfig = getTaskConfig()
        taskConfig?.let { config ->
            val taskDelay = config.checkInterval
            // Reports the running stages of the creation task while it is polled
            val job = lifeScope?.launch(Dispatchers.IO) {
                // runningTime grows in 1000 ms steps, so the equality checks against 2000 and 7000
                // each match exactly once.
                val delayTime: Long = 1000
                var runningTime: Long = 0
                while (true) {
                    if (runningTime >= bgCreateRunningTaskEndTime) {
                        return@launch
                    }
                    delay(delayTime)
                    runningTime += delayTime
                    if (runningTime == serviceEndRequestToAiTime) {
                        bgCreateRunningState.postValue(BgCreateRunningState(styleId, true, false))
                    }
                    if (runningTime == bgCreateRunningTaskLongTimeValue) {
                        bgCreateRunningState.postValue(BgCreateRunningState(styleId, true, true))
                        // Cancelling here stops the ticker at 7000 ms; the next delay throws
                        // cancellation and ends the loop.
                        this.cancel()
                    }
                }
            }
            var checkTaskProgressTask: suspend () -> Unit = {}
            // Every attempt, including each retry, starts a fresh coroutine in lifeScope instead
            // of looping inside one.
            val oneMoreTry = {
                lifeScope?.launch(Dispatchers.IO) {
                    checkTaskProgressTask()
                }
            }
            // Each attempt waits checkInterval before it queries. With checkTimes 3, at most three
            // queries are made, and the next attempt posts a task failure and stops the ticker.
            checkTaskProgressTask = {
                delay(taskDelay)
                if (config.checkTimes > 0) {
                    ActivitiesRepository.getAiBgdState(bgdImageId, object : StringCallback<BaseModel<CreateAiBdgBean>>() {
                        override fun onSuccess(result: BaseModel<CreateAiBdgBean>?, vararg args: Any?) {
                            // The count drops before the null check, so a null reply uses up an
                            // attempt and schedules no retry; polling then ends without posting a
                            // result.
                            config.checkTimes--
                            if (result == null) {
                                return
                            }
                            // State 0 and positive states other than 1 poll again. State 1 is
                            // success. State -2 is a failure without a description, and because
                            // its branch comes first it never reaches the range branch. Every
                            // other negative state is a failure that carries the server's
                            // description.
                            when (result.result!!.state) {
                                0 -> {
                                    oneMoreTry()
                                }

                                1 -> {
                                    // aiType is set here because postAiBgdReceived asserts that it
                                    // is non-null.
                                    result.result?.aiType = aiType
                                    activitiesCreateTaskResult.postValue(result.result)
                                    postAiBgdReceived(result.result!!)
                                    // Success and failure states both stop the ticker.
                                    job?.cancel()
                                }

                                -2 -> {
                                    activitiesCreateTaskResult.postValue(CreateAiBdgBean.getTaskFailInstance(bgdImageId, styleId, aiType))
                                    job?.cancel()
                                }

                                in -1 downTo Int.MIN_VALUE -> {
                                    val failState = result.result?.bgdImageStateDescription
                                    activitiesCreateTaskResult.postValue(CreateAiBdgBean.getTaskFailInstance(bgdImageId, styleId, aiType, failState))
                                    job?.cancel()
                                }

                                else -> {
                                    oneMoreTry()
                                }
                            }
                        }

                        // A failed query uses up one check and tries again after the usual
                        // interval.
                        override fun onFailure(errorModel: ErrorModel?) {
                            config.checkTimes--
                            oneMoreTry()
                        }
                    })
                } else {
                    activitiesCreateTaskResult.postValue(CreateAiBdgBean.getTaskFailInstance(bgdImageId, styleId, aiType))
                    job?.cancel()
                }
            }

            // Starts the first poll; later polls are scheduled only from the callbacks.
            oneMoreTry()
        }
    }

    val postAiBgdReceivedResult = MutableLiveData<PostAIBgdReceivedBean>()
    /**
     * Reports a finished image to the server, then stores the style's new usedCount and the usage
     * totals. A missing styleId becomes -1 in the lookup.
     */
    fun postAiBgdReceived(targetData: CreateAiBdgBean) {
        ActivitiesRepository.postAiBgdReceived(targetData.bgdImageId, targetData.styleId, targetData.state, object : StringCallback<BaseModel<PostAIBgdReceivedBean>>() {
            override fun onSuccess(result: BaseModel<PostAIBgdReceivedBean>?, vararg args: Any?) {
                if (result == null) {
                    return
                }
                val receivedBean = result.result ?: return
                MainScope().launch(Dispatchers.IO) {
                    SensorsUtil.profileSet("count_post_bgd_image_generate_total_used", receivedBean.totalUsedCount)
                    val id = receivedBean.styleId ?: -1L
                    val oldEntion = DBController.queryActivitiesBgStyle(id, targetData.aiType!!)
                    oldEntion.usedCount = receivedBean.styleUsedCount ?: 0
                    DBController.updateActivitiesBgStyle(oldEntion)
                    AIBgConstants.setRemainingAIBgUsage(receivedBean.remainingUsage)
                    AIBgConstants.setUsedAIBgTotalCount(receivedBean.totalUsedCount)
                    // Saving the server's timestamp here means that the next activitiesBgUpdate
                    // keeps the local list unless the server has a newer one.
                    result.result?.timestamp?.let {
                        MMKVOperate.encode("bgd_style_last_update_time", it)
                    }
                    postAiBgdReceivedResult.postValue(result.result)
                }
            }

            override fun onFailure(errorModel: ErrorModel?) {
                // Posting null tells observers the receipt report failed.
                postAiBgdReceivedResult.postValue(null)
            }
        })
    }


    val stopCreateResult = MutableLiveData<Long>()
    /**
     * On success, observers get the cancelled styleId after the style's usedCount and the usage
     * totals are updated; on failure they get -1.
     */
    fun stopCreateTask(bgdImageId: Long, styleId: Long, aiType: Long) {
        ActivitiesRepository.cancelCreateAiBgd(bgdImageId, styleId, object : StringCallback<BaseModel<CancelCreateAiBgBean>>() {
            override fun onSuccess(result: BaseModel<CancelCreateAiBgBean>?, vararg args: Any?) {
                if (result == null) {
                    return
                }
                val cancelCreateAiBgBean = result.result ?: return
                MainScope().launch(Dispatchers.IO) {
                    SensorsUtil.profileSet("count_post_bgd_image_generate_total_used", cancelCreateAiBgBean.totalUsedCount)

                    val oldEntity = DBController.queryActivitiesBgStyle(cancelCreateAiBgBean.styleId, aiType)
                    oldEntity.usedCount = cancelCreateAiBgBean.styleUsedCount ?: 0
                    DBController.updateActivitiesBgStyle(oldEntity)
                    AIBgConstants.setRemainingAIBgUsage(cancelCreateAiBgBean.remainingUsage)
                    AIBgConstants.setUsedAIBgTotalCount(cancelCreateAiBgBean.totalUsedCount)
                    stopCreateResult.postValue(cancelCreateAiBgBean.styleId)
                }
            }

            override fun onFailure(errorModel: ErrorModel?) {
                stopCreateResult.postValue(-1L)
            }
        })
    }

    companion object {
        /**
         * Shared by all instances: 1 means the list sync has not finished, and 2 means it is done,
         * whether by saving or by running out of retries.
         */
        private var isGetBgListState = 1
        fun setGetBgListState(state: Int) {
            isGetBgListState = state
        }

        /**
         * Reads the polling config JSON from MMKV. A missing or empty value returns null, and
         * startCheckTaskProgress then does nothing.
         */
        fun getTaskConfig(): BgImageConfig? {
            val bgImageConfigJson = MMKVOperate.decodeString("activities_bg_config", "")
            val taskConfig = if (bgImageConfigJson.isNullOrEmpty())
                null else JsonUtil.toObject(bgImageConfigJson, BgImageConfig::class.java)
            return taskConfig?.copyInstance()
        }

        /**
         * Setting the flag to 1, the timestamp to 0 and emptying the table makes the next fetch
         * count as a first load.
         */
        fun clearUserActivitiesBgStyleData() {
            setGetBgListState(1)
            MMKVOperate.encode("bgd_style_last_update_time", 0L)
            MMKVOperate.encode("activities_bg_function_switch_value", false)
            DBController.removeAllBgStyleList()
        }

        /**
         * Millisecond marks measured by the ticker in startCheckTaskProgress.
         */
        private const val bgCreateRunningTaskEndTime: Long = 15000
        private const val bgCreateRunningTaskLongTimeValue: Long = 7000
        private const val serviceEndRequestToAiTime: Long = 2000


    }

}
