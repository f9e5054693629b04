/*
 * Keeps a per-user local copy of the encounter feed in step with the server and sends read and
 * exposure marks back to it. A feed fetch stores the returned curVersion under "encounter_version"
 * plus the user id, merges the response into the database bean on the cached pool, and then posts
 * UpdateEncounterEvent. Read and exposure reports first set a pending flag on the local bean and
 * save it, then send a PUT, and clear the flag only when the server answers "success".
 * IdleTimeReport later resends whatever is still pending. The VIP filter flow uploads a filter and
 * then keeps retrying the feed sync for up to 15 seconds.
 */
package com.app.tideswing.env

import android.text.TextUtils
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.http.websocket.common.ConnectionStatus
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.business.vip.VipFeatureManager
import com.app.tideswing.constants.Apis
import com.app.tideswing.framework.status.AppBackgroundIdle
import com.app.tideswing.framework.status.AppStartIdle
import com.app.tideswing.model.EncounterFeedBean
import com.app.tideswing.model.EncounterFilterHobby
import com.app.tideswing.model.UserFilterHobby
import com.app.tideswing.model.VipUserFilterHobbyResponse
import com.app.tideswing.model.eventbus.UpdateEncounterEvent
import com.app.tideswing.model.eventbus.WebSocketStateChangeEvent
import com.app.tideswing.model.getReportGender
import com.app.tideswing.model.getReportNearbyPriority
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.NetworkUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ThreadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object EncounterFeedManager {

    @JvmStatic
    fun requestEncounterFeed() {
        // Delegates with false, so no stored version is sent and the stored version is not read at
        // all.
        requestEncounterFeed(false)
    }

    /**
     * 请求接口，不会执行失败回调
     *
     * @param needCarryVersion true 则请求携带本地保存的 version
     */
    @JvmStatic
    fun requestEncounterFeed(needCarryVersion: Boolean) {
        // The id is read once here, so the response handler builds the version key from the same
        // id that was used for the request.
        val userId =  SPUtil.getString("sp_user_id")
        val apiHandler = HttpManager.get(Apis.GET_ENCOUNTER_FEED)
        if (needCarryVersion) {
            val version = SPUtil.getLong("encounter_version" + userId, 0)
            // A stored 0 means no version is known, and the request then goes out without a
            // version parameter.
            if (version != 0L) {
                apiHandler.params("version", version)
            }
        }
        // Uses the same tag as syncRequestEncounterFeed, so both kinds of feed request share one
        // tag.
        apiHandler.tag(EncounterFeedManager)
        apiHandler.build().enqueue(object : StringCallback<BaseModel<EncounterFeedBean>>() {
            override fun onSuccess(response: BaseModel<EncounterFeedBean>, vararg args: Any) {
                // A response with a null result is dropped entirely: nothing is saved and no
                // UpdateEncounterEvent is posted.
                val encounterFeedBean = response.result ?: return
                handleEncounterResponseData(userId, needCarryVersion, encounterFeedBean)
            }

            override fun onFailure(e: ErrorModel) {
                // do nothing
            }
        })
    }

    /**
     * Runs on the cached pool and returns at once. With no local bean, the remote bean is saved
     * whole. Otherwise it is merged into the local bean: initialized, switchOn and postCount
     * always take the remote values; each exposure flag takes the remote value only while the
     * local flag is not yet set; and the feed is replaced only by a strictly newer timestamp. The
     * event is posted after the save, carrying needCarryVersion.
     */
    private fun handleEncounterResponseData(
        userId: String,
        needCarryVersion: Boolean,
        encounterFeedBean: EncounterFeedBean
    ) {
        ThreadUtils.getCachedPool().execute {
            val feedVersionKey = "encounter_version" + userId
            val curVersion = encounterFeedBean.curVersion
            // The version is stored before the merge, so it advances even when the feed list
            // itself is kept.
            SPUtil.putLong(feedVersionKey, curVersion)
            val localEncounterFeedBean = getLocalEncounterFeedBean()
            val userState = encounterFeedBean.userState
            if (userState != null) {
                // The profile property follows the remote state, whatever the local copy holds.
                SensorsUtil.profileSet("is_encounter_enable", userState.isSwitchOn)
            }
            if (localEncounterFeedBean == null) {
                // If no user id is stored, saveLocalEncounterFeedBean writes nothing, but the
                // event below is still posted.
                saveLocalEncounterFeedBean(encounterFeedBean)
            } else {
                // Update local user state
                var localUserState = localEncounterFeedBean.userState
                // Gives an older local bean a user state object, so that the remote fields below
                // have somewhere to go.
                if (localUserState == null) {
                    localUserState = EncounterFeedBean.UserStateBean()
                    localEncounterFeedBean.userState = localUserState
                }
                val remoteUserState = encounterFeedBean.userState
                if (remoteUserState != null) {
                    val postCount = remoteUserState.postCount
                    val initialized = remoteUserState.initialized
                    val switchOn = remoteUserState.switchOn
                    val introExp = remoteUserState.introExp
                    val ruleExp = remoteUserState.ruleExp
                    val exitExp = remoteUserState.exitExp
                    localUserState.initialized = initialized
                    localUserState.switchOn = switchOn
                    localUserState.postCount = postCount

                    // An exposure already recorded locally is never overwritten by the server. For
                    // example, local isIntroExp true and remote false leaves it true, because the
                    // report of that exposure may still be pending.
                    if (!localUserState.isIntroExp){
                        localUserState.introExp = introExp

                    }
                    if (!localUserState.isRuleExp){
                        localUserState.ruleExp = ruleExp

                    }
                    if (!localUserState.isExitExp){
                        localUserState.exitExp = exitExp

                    }
                }
                val timeStamp = encounterFeedBean.timestamp
                // Update local feed list
                val feedList = encounterFeedBean.feed
                // Example: with a local timestamp of 100, a remote 100 keeps the local feed and a
                // remote 120 replaces it, even with a null list.
                if (localEncounterFeedBean.timestamp < timeStamp) {
                    localEncounterFeedBean.timestamp = timeStamp
                    localEncounterFeedBean.feed = feedList
                }
                saveLocalEncounterFeedBean(localEncounterFeedBean)
            }
            // Posted from the pool thread rather than the main thread.
            EventBus.getDefault().post(UpdateEncounterEvent(needCarryVersion))
        }
    }

    @JvmStatic
    fun saveLocalEncounterFeedBean(feedBean: EncounterFeedBean?) {
        if (feedBean == null) {
            return
        }
        val userId = SPUtil.getString("sp_user_id")
        if (TextUtils.isEmpty(userId)) {
            return
        }
        feedBean.userID = userId
        DBController.updateData(feedBean)
    }

    @JvmStatic
    fun getLocalEncounterFeedBean(): EncounterFeedBean? {
        val userId = SPUtil.getString("sp_user_id")
        if (TextUtils.isEmpty(userId)) {
            return null
        }
        return DBController.queryEncounterFeedBean(userId)
    }

    @JvmStatic
    fun clearEncounterFeedList() {
        // Runs on the pool. A missing bean or a null feed list leaves the database untouched.
        ThreadUtils.getCachedPool().execute {
            val localEncounterFeedBean = getLocalEncounterFeedBean()
            if (localEncounterFeedBean != null) {
                val feedList = localEncounterFeedBean.feed
                if (feedList != null) {
                    feedList.clear()
                    saveLocalEncounterFeedBean(localEncounterFeedBean)
                }
            }
        }
    }


    @JvmStatic
    fun reportEncounterRead(userId: String?) {
        if (TextUtils.isEmpty(userId)) {
            return
        }
        val localEncounterFeedBean = getLocalEncounterFeedBean() ?: return
        val feedList = localEncounterFeedBean.feed ?: return
        val needReportFeedBean = feedList.firstOrNull {
            // Only the first item whose userId matches is reported.
            it.userId.equals(userId)
        } ?: return
        // Read and not pending means the item was already reported, so it stops here. Read and
        // pending means it is resent. Unread means it is marked and sent.
        if (needReportFeedBean.isRead && !needReportFeedBean.isNeedReport) {
            return
        }
        needReportFeedBean.finishRead()
        needReportFeedBean.isNeedReport = true
        saveLocalEncounterFeedBean(localEncounterFeedBean)
        val apiHandler = HttpManager.put(Apis.PUT_ENCOUNTER_READ)
        apiHandler.params("userId", userId)
        apiHandler.build().enqueue(object : StringCallback<BaseModel<String?>?>() {
            override fun onSuccess(response: BaseModel<String?>?, vararg args: Any) {
                if (response != null) {
                    val result = response.result
                    if (result != null && "success" == result) {
                        // Changes the bean instance captured before the request and saves that
                        // instance again.
                        needReportFeedBean.isNeedReport = false
                        saveLocalEncounterFeedBean(localEncounterFeedBean)
                    }
                }
            }

            override fun onFailure(e: ErrorModel) {}
        })
    }

    @JvmStatic
    fun reportExposed(vararg reportTypes: ReportExposedType) {
        val localEncounterFeedBean = getLocalEncounterFeedBean() ?: return
        val userStateBean = localEncounterFeedBean.userState ?: return
        val realReportExposedTypeList = ArrayList<ReportExposedType>()
        val reqList = ArrayList<String>()
        for (type in reportTypes) {
            when (type) {
                ReportExposedType.INTRO_EXP -> {
                    if (userStateBean.isIntroExp && !userStateBean.isIntroExpIsNeedReport){
                        continue
                    }

                    userStateBean.introExposed()
                    userStateBean.isIntroExpIsNeedReport = true
                    realReportExposedTypeList.add(ReportExposedType.INTRO_EXP)
                    reqList.add(ReportExposedType.INTRO_EXP.type)
                }
                ReportExposedType.RULE_EXP -> {
                    if (userStateBean.isRuleExp && !userStateBean.isRuleExpIsNeedReport){
                        continue
                    }
                    userStateBean.ruleExposed()
                    userStateBean.isRuleExpIsNeedReport = true
                    realReportExposedTypeList.add(ReportExposedType.RULE_EXP)
                    reqList.add(ReportExposedType.RULE_EXP.type)
                }
                ReportExposedType.EXIT_EXP -> {
                    if (userStateBean.isExitExp && !userStateBean.isExitExpIsNeedReport){
                        continue
                    }
                    userStateBean.exitExposed()
                    userStateBean.isExitExpIsNeedReport = true
                    realReportExposedTypeList.add(ReportExposedType.EXIT_EXP)
                    reqList.add(ReportExposedType.EXIT_EXP.type)
                }
            }
        }
        // When every type passed in was already reported, nothing is saved and no request is sent.
        if (realReportExposedTypeList.isEmpty() || reqList.isEmpty()) {
            return
        }
        saveLocalEncounterFeedBean(localEncounterFeedBean)
        val apiHandler = HttpManager.put(Apis.PUT_ENCOUNTER_EXPOSED)
        // Sends the types' strings as a list, for example ["introExp", "exitExp"].
        apiHandler.params("pages", reqList)
        apiHandler.build().enqueue(object : StringCallback<BaseModel<String?>?>() {
            override fun onSuccess(response: BaseModel<String?>?, vararg args: Any) {
                if (response != null) {
                    val result = response.result
                    if (result != null && "success" == result) {
                        // Clears only the types that went out in this request. A type marked by a
                        // later call stays pending.
                        for (type in realReportExposedTypeList) {
                            when (type) {
                                ReportExposedType.INTRO_EXP -> userStateBean.isIntroExpIsNeedReport = false
                                ReportExposedType.RULE_EXP -> userStateBean.isRuleExpIsNeedReport = false
                                ReportExposedType.EXIT_EXP -> userStateBean.isExitExpIsNeedReport = false
                            }
                        }
                        saveLocalEncounterFeedBean(localEncounterFeedBean)
                    }
                }
            }

            override fun onFailure(e: ErrorModel) {}
        })
    }


    /**
     * @param scope 协程作用域
     * @param filterHobby 待更新的筛选数据
     * @param startListener 方法开始运行执行
     * @param endListener 流程结束一定会执行，true：保存 filterHobby 并请求到数据了，false: 超时，null：其它情况
     * @param uploadFilterSuccessListener 保存 filterHobby 成功会执行
     * @param failureListener 出现错误执行，返回 true 认为是用户取消，false 或 null 继续请求
     */
    fun requestEncounterFilterByVip(
        scope: CoroutineScope,
        filterHobby: EncounterFilterHobby,
        startListener: Function0<Unit>?,
        endListener: Function1<Boolean?, Unit>?,
        uploadFilterSuccessListener: Function0<Unit>?,
        failureListener: Function1<ErrorModel?, Boolean?>?
    ) {
        // The whole flow runs on IO. startListener, endListener and failureListener are called on
        // Main. endListener is called exactly once: true after the upload and the feed sync both
        // succeed, false when the time runs out, and null when failureListener asks to cancel.
        scope.launch(Dispatchers.IO) {
            //---- start ----
            withContext(Dispatchers.Main) {
                startListener?.invoke()
            }

            val startTime = System.currentTimeMillis()
            // Elapsed time is checked only at the top of each pass, so one slow request can push
            // the total past 15 s.
            val durationTime = 15L * 1000 // 单位：毫秒
            val sleepTime = 100L // 单位：毫秒

            var isFirstRequest = true
            var isSuccessUpload = false
            //---- loop ----
            loop@ while (true) {

                // Example: a pass starting 15000 ms or more after startTime ends with
                // endListener(false) and makes no further request.
                if (System.currentTimeMillis() - startTime >= durationTime) {
                    //---- timeout end ----
                    withContext(Dispatchers.Main) {
                        endListener?.invoke(false)
                    }
                    break@loop
                }

                // 重试前等待
                if (!isFirstRequest) {
                    // Only retries wait. The first pass sends its request at once.
                    delay(sleepTime)
                }
                isFirstRequest = false

                //---- upload ----
                if (!isSuccessUpload) {
                    // Going by how it is used here, a null result means the upload succeeded.
                    val uploadError =
                        VipFeatureManager.syncUploadUserFilterHobby(encounterFilterHobby = filterHobby)
                    if (uploadError != null) {
                        val failedReason = uploadError.message ?: ""
                        SensorsReportUtil.reportMap(
                            "SaveEncounterFilter", mapOf(
                                "is_succeed" to false,
                                "failure_reason" to failedReason,
                                "match_filter_status_gender" to filterHobby.getReportGender(),
                                "match_filter_nearby_first" to filterHobby.getReportNearbyPriority()
                            )
                        )

                        val needCancel = withContext(Dispatchers.Main) {
                            failureListener?.invoke(uploadError)
                        }
                        // A null or false answer, or no listener at all, means the loop tries
                        // again.
                        if (needCancel == true) {
                            //---- cancel end ----
                            withContext(Dispatchers.Main) {
                                endListener?.invoke(null)
                            }
                            break@loop
                        }
                        continue@loop
                    }

                    // Without a cached value it builds a new wrapper. The safe call writes the
                    // filter only when that wrapper holds a filterHobby.
                    val userFilterHobby =
                        VipFeatureManager.userFilterHobby ?: VipUserFilterHobbyResponse(
                            UserFilterHobby()
                        )
                    userFilterHobby.filterHobby?.encounterFilterHobby = filterHobby //更新本地存储
                    VipFeatureManager.userFilterHobby = userFilterHobby

                    // Runs on the IO dispatcher, unlike the other listeners.
                    uploadFilterSuccessListener?.invoke() //---- > filterHobby save event ----

                    SensorsReportUtil.reportMap(
                        "SaveEncounterFilter", mapOf(
                            "is_succeed" to true,
                            "failure_reason" to "",
                            "match_filter_status_gender" to filterHobby.getReportGender(),
                            "match_filter_nearby_first" to filterHobby.getReportNearbyPriority()
                        )
                    )

                    // After this, retries skip the upload and repeat only the feed sync.
                    isSuccessUpload = true
                }

                // This sync always sends the stored version, so it is incremental once a version
                // exists.
                val syncError = syncRequestEncounterFeed()
                if (syncError != null) {
                    //---- failed ----
                    val needCancel = withContext(Dispatchers.Main) {
                        failureListener?.invoke(syncError)
                    }
                    if (needCancel == true) {
                        //---- cancel end ----
                        withContext(Dispatchers.Main) {
                            endListener?.invoke(null)
                        }
                        break@loop
                    }
                    continue@loop
                }

                //---- success end ----
                withContext(Dispatchers.Main) {
                    endListener?.invoke(true)
                }
                break@loop
            }
        }
    }

    /**
     * Turns the callback request into a suspend call that gives null on success and the ErrorModel
     * on failure. Each callback resumes the continuation exactly once. A success with a null
     * result still returns null. The merge runs on the pool, so this call can resume before the
     * local save has finished.
     */
    private suspend fun syncRequestEncounterFeed(): ErrorModel? = suspendCoroutine { continuation ->
        val userId = SPUtil.getString("sp_user_id")
        val apiHandler = HttpManager.get(Apis.GET_ENCOUNTER_FEED)

        val version = SPUtil.getLong("encounter_version" + userId, 0)
        if (version != 0L) {
            apiHandler.params("version", version)
        }
        apiHandler.tag(EncounterFeedManager)
        apiHandler.build().enqueue(object : StringCallback<BaseModel<EncounterFeedBean>>() {
            override fun onSuccess(
                response: BaseModel<EncounterFeedBean>,
                vararg args: Any?
            ) {
                val encounterFeedBean = response.result
                if (encounterFeedBean != null) {
                    // Passes true, so the UpdateEncounterEvent it posts matches a versioned fetch.
                    handleEncounterResponseData(userId, true, encounterFeedBean)
                }
                continuation.resume(null)
            }

            override fun onFailure(e: ErrorModel) {
                continuation.resume(e)
            }
        })
    }

    /**
     * Plugs into the app's start-idle and background-idle hooks so that pending reports are sent.
     * process ignores its data and always returns true.
     */
    class IdleTimeReport : AppStartIdle, AppBackgroundIdle {
        override fun process(vararg data: Any?): Boolean {
            // Touching Manager the first time runs its init block, and only then does it start
            // listening for WebSocket events.
            Manager.handleNeedReportEvent()
            return true
        }

        /**
         * Collects every pending read and exposure report and resends it. It runs when an idle
         * hook fires or when the WebSocket connects, and calls closer together than 5 s are
         * dropped.
         */
        object Manager {

            @Volatile
            private var preReportTime = 0L

            init {
                // The isRegistered check keeps EventBus from being registered twice.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
            }

            @Subscribe(threadMode = ThreadMode.MAIN)
            fun webSocketStateChangeEvent(event: WebSocketStateChangeEvent) {
                val connectionStatus = event.state
                // Only a change to CONNECTED triggers a pass. Other states and a null state are
                // ignored.
                if (connectionStatus != null && connectionStatus == ConnectionStatus.CONNECTED) {
                    handleNeedReportEvent()
                }
            }

            fun handleNeedReportEvent() {
                if (!NetworkUtil.isNetworkAvailable()) {
                    // 没网络不处理
                    return
                }
                val current = System.currentTimeMillis()
                // Example: a pass at t=0 drops a call at t=3000 and lets one at t=5000 run. A call
                // made while offline returns before the time is recorded, so it does not restart
                // the window.
                if ((current - preReportTime) < 5000) {
                    return
                }
                preReportTime = current
                // Runs on the pool. Exposure reports go out before read reports.
                ThreadUtils.getCachedPool().execute {
                    val encounterFeedBean: EncounterFeedBean =
                        getLocalEncounterFeedBean() ?: return@execute
                    val userState = encounterFeedBean.userState // introExp, ruleExp, exitExp
                    val feedList = encounterFeedBean.feed // isRead, isNeedReport
                    if (userState != null) {
                        // 优先上报引导页三种
                        val realReportExposedList = ArrayList<ReportExposedType>()
                        // Selects only types that are exposed and still pending. reportExposed
                        // then re-reads the bean, and because the pending flag is still set it
                        // sends them again.
                        if (userState.isIntroExp && userState.isIntroExpIsNeedReport) {
                            realReportExposedList.add(ReportExposedType.INTRO_EXP)
                        }
                        if (userState.isRuleExp && userState.isRuleExpIsNeedReport) {
                            realReportExposedList.add(ReportExposedType.RULE_EXP)
                        }
                        if (userState.isExitExp && userState.isExitExpIsNeedReport) {
                            realReportExposedList.add(ReportExposedType.EXIT_EXP)
                        }
                        if (realReportExposedList.isNotEmpty()) {
                            reportExposed(*realReportExposedList.toTypedArray())
                        }
                    }
                    // 上报已读
                    if (feedList != null) {
                        for (feedBean in feedList) {
                            // Each call re-queries the local bean and sends its own PUT, so n
                            // pending items cost n requests.
                            if (feedBean.isRead && feedBean.isNeedReport) {
                                reportEncounterRead(feedBean.userId)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * type is the string sent in the exposure request's pages list.
     */
    enum class ReportExposedType(val type: String) {
        INTRO_EXP("introExp"),
        RULE_EXP("ruleExp"),
        EXIT_EXP("exitExp");
    }
}
