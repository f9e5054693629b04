/*
 * Runs the main screen's start-up syncs. These are a token refresh and a device upload gated to
 * once per calendar day, IM setup with a message interceptor bound to the stored user, and fetches
 * of friends, friend requests and system notices that are written to the local database. The UI
 * learns of new data through EventBus events, not through the view. The user id is cached from
 * SharedPreferences when the presenter is built, and stored friend, request and notice rows are
 * stamped with it. The friend-request and system-notice fetches stop running for that user once
 * one has succeeded, because a stored flag guards them.
 */
package com.app.tideswing.ui.mvp.presenter

import android.text.TextUtils
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.business.im.HandleChatMessage
import com.app.tideswing.business.im.IMManager
import com.app.tideswing.constants.Apis
import com.app.tideswing.dbdao.DaoSession
import com.app.tideswing.env.EquipmentManager
import com.app.tideswing.log.KHLog
import com.app.tideswing.model.BaseListModel
import com.app.tideswing.model.FriendBean
import com.app.tideswing.model.FriendRequestModel
import com.app.tideswing.model.NewFriendBean
import com.app.tideswing.model.SystemMessageBean
import com.app.tideswing.model.UserBean
import com.app.tideswing.model.eventbus.ConnectEvent
import com.app.tideswing.model.eventbus.UpdateSystemNotifyEvent
import com.app.tideswing.ui.mvp.contract.MainContract
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.DateUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ThreadUtils
import com.app.tideswing.utils.encrypt.MD5
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import java.util.TimeZone

class MainPresenter : MainContract.Presenter() {

    /**
     * Read once at construction, so this instance keeps the same id even if the stored user
     * changes later.
     */
    private val userId = SPUtil.getString("sp_user_id")

    private fun updateToken() {
        val token = SPUtil.getString("sp_user_token_before")
        // Nothing happens when no earlier token is stored. Otherwise the sign is built from the
        // token and today's date formatted as yyyyMMdd.
        if (!TextUtils.isEmpty(token)) {
            val dateStrTag = "yyyyMMdd"
            val timeZone =
                TimeZone.getTimeZone("Asia/Shanghai")
            // The date comes from a fixed zone, so the sign's date part changes at midnight in
            // that zone, not at the device's local midnight.
            val timeString = DateUtil.getDateTime(
                System.currentTimeMillis(),
                dateStrTag,
                timeZone
            )
            // 签名: appKey:token:日期
            var time = MD5.encode("YOUR_APP_KEY" + ":" + token + ":" + timeString)

            // Only the sign is added as a parameter to this PUT.
            val updateService = HttpManager.put(Apis.UPDATE_TOKEN)
                .params("sign", time)
            updateService.build().enqueue(object : StringCallback<Any>() {
                override fun onSuccess(s: Any?, vararg obj: Any?) {
                    // The time is stored only on success. After a failure the old timestamp stays,
                    // so the next initEveryDay call tries again.
                    SPUtil.putLong(
                        "sp_user_update_token_time",
                        System.currentTimeMillis()
                    )
                }

                override fun onFailure(errorModel: ErrorModel?) {
                }
            })
        }
    }

    /**
     * 每天刷新的数据
     */
    fun initEveryDay() {

        //刷新token
        if (isNewDay(SPUtil.getLong("sp_user_update_token_time"))) {
            updateToken()
        }

        //上传设备信息
        if (isNewDay(
                SPUtil.getLong(
                    "sp_user_update_device_time_" + SPUtil.getString(
                        "sp_user_id"
                    )
                )
            )
        ) {
            // The device timestamp key includes the user id read fresh at call time, not the
            // cached field. Nothing in this method writes that key.
            EquipmentManager.pushEquipmentInfo()
        }
        // This runs on every call, not once a day. It passes true when the stored audio-out flag
        // is false or absent.
        SensorsUtil.handsetModeSetUpPost(
            !SPUtil.getBoolean("sp_app_generate_audio_out", false)
        )
    }

    /**
     * A value of 0 means nothing was ever stored and counts as new. Otherwise day-of-year and year
     * are compared in the device's default zone. For example, a timestamp from 23:59 on 31 Dec
     * compared with now at 00:01 on 1 Jan differs in both, so the result is true.
     */
    private fun isNewDay(old: Long): Boolean {
        if (old == 0L) {
            return true
        }
        val calendar = Calendar.getInstance()
        val oldCalendar = Calendar.getInstance()
        oldCalendar.setTimeInMillis(old)
        val day = calendar[Calendar.DAY_OF_YEAR]
        val day2 = oldCalendar[Calendar.DAY_OF_YEAR]
        return day != day2 || calendar[Calendar.YEAR] != oldCalendar[Calendar.YEAR]
    }

    fun initIM() {
        IMManager.init()
        // The interceptor is bound to the user id read at call time, and it is installed after
        // IMManager.init() has run.
        IMManager.setMessageInterceptor(
            HandleChatMessage.bindUser(
                SPUtil.getString(
                    "sp_user_id",
                    ""
                )
            ).setSyncTimeLineListener()
        )
    }

    fun initFriend() {
        val userService = HttpManager.get(Apis.WS.GET_FRIENDS)
        userService.build().enqueue(object : StringCallback<BaseModel<BaseListModel<FriendBean>>>() {
            override fun onSuccess(model: BaseModel<BaseListModel<FriendBean>>,vararg obj: Any?) {
                // The friend count is set on the analytics profile on the callback thread. A
                // JSONException is only logged.
                model.result?.let {
                    if (it.data != null) {
                        try {
                            JSONObject().apply {
                                put("count_friends", it.data?.size )
                                SensorsDataAPI.sharedInstance().profileSet(this)
                            }
                        } catch (e: JSONException) {
                            KHLog.printStackTrace(e)
                        }
                    }
                }
                // Database work moves to a pool thread. The friend table is cleared and then
                // refilled from the response in one insert transaction. A null list leaves the
                // table untouched, while an empty list clears it.
                ThreadUtils.getCachedPool().execute(Runnable {
                    model?.result?.let {
                        if (it.data != null) {
                            it.data.forEach { data ->
                                data.keyUserId = userId
                            }
                            val ds: DaoSession = DBController.getDs()
                            ds.friendBeanDao.deleteAll()
                            val ds2: DaoSession = DBController.getDs()
                            ds2.friendBeanDao.insertOrReplaceInTx(it.data)
                        }
                    }
                })
            }

            override fun onFailure(errorModel: ErrorModel) {
            }
        })
    }

    fun initFriendApply() {
        // The whole fetch is skipped once an earlier success set this per-user flag. The flag is
        // written at the start of processing, before any database change.
        if (SPUtil.getBoolean("SP_REQUEST_SUCCEED_FRIEND_APPLY" + userId, false)) return
        val requestModel = HttpManager.get(Apis.WS.GET_APPLY)
        requestModel.tag(this)
        requestModel.build().enqueue(object : StringCallback<BaseModel<FriendRequestModel>>() {

            override fun onSuccess(model: BaseModel<FriendRequestModel>?, vararg obj: Any?) {
                ThreadUtils.getCachedPool().execute(Runnable {
                    SPUtil.putBoolean("SP_REQUEST_SUCCEED_FRIEND_APPLY" + userId, true)
                    val userBeanList = ArrayList<UserBean>()
                    val friendRequestModel = model?.result
                    if (friendRequestModel != null) {

                        // A positive readTime is stored, and every locally unread request created
                        // at or before it is marked read. For example, with readTime 1000,
                        // requests at 900 and 1000 become read and one at 1100 stays unread.
                        if (friendRequestModel.readTime > 0) {
                            SPUtil.putLong(
                                "sp_new_friend_timeline_" + userId,
                                friendRequestModel.readTime
                            )
                            val friendsList: List<NewFriendBean>? =
                                DBController.queryUnReadFriendApply(userId)
                            if (friendsList != null && !friendsList.isEmpty()) {
                                // The list is created only when something qualifies, so no update
                                // runs otherwise.
                                var updateReadFriendsList: ArrayList<NewFriendBean>? = null
                                friendsList.forEach {
                                    if (it.createTime <= friendRequestModel.readTime) {
                                        it.isRead = true
                                        if (updateReadFriendsList == null) {
                                            updateReadFriendsList = ArrayList()
                                        }
                                        updateReadFriendsList?.add(it)
                                    }
                                }
                                updateReadFriendsList?.let {
                                    DBController.updateInTxNewFriendsList(it)
                                }
                            }
                        }

                        //插入新的数据
                        if (!friendRequestModel.data.isNullOrEmpty()) {
                            // Insertion runs in a second pool task. Each request is stamped with
                            // userId. One that is not agreed and is newer than readTime is set
                            // unread, and others keep the isRead value they arrived with. Each
                            // sender is also saved as a UserBean.
                            ThreadUtils.getCachedPool().execute(Runnable {
                                friendRequestModel.data?.forEach {
                                    it.keyUserId = userId
                                    if (!it.isAgree && it.createTime > friendRequestModel.readTime) {
                                        it.isRead = false
                                    }
                                    userBeanList.add(
                                        UserBean(
                                            it.userId,
                                            it.nickname,
                                            it.avatarName
                                        )
                                    )
                                }
                                val ds: DaoSession = DBController.getDs()
                                ds.newFriendBeanDao.insertOrReplaceInTx(friendRequestModel.data)
                                val ds2: DaoSession = DBController.getDs()
                                ds2.userBeanDao.insertOrReplaceInTx(userBeanList)
                            })
                        }
                        // Posted right after the insert task is queued, without waiting for it,
                        // and only when the response had a result.
                        EventBus.getDefault()
                            .post(ConnectEvent.UpdateFriendApplyReadEvent())//通知更新好友申请已读状态
                    }
                })
            }

            override fun onFailure(errorModel: ErrorModel) {
            }
        })
    }

    fun initSystemNotify() {
        // Uses the same per-user guard as friend requests. Here the flag is set on the callback
        // thread, even when the result is null or empty.
        if (SPUtil.getBoolean("SP_REQUEST_SUCCEED_SYSTEM_NOTIFY" + userId, false)) return
        val userService = HttpManager.get(Apis.WS.GET_SYSTEM_NOTIFY)
        userService.build().enqueue(object : StringCallback<BaseModel<BaseListModel<SystemMessageBean>>>() {

            override fun onSuccess(model: BaseModel<BaseListModel<SystemMessageBean>>?, vararg obj: Any?) {
                SPUtil.putBoolean("SP_REQUEST_SUCCEED_SYSTEM_NOTIFY" + userId, true)
                model?.result?.let {
                    // Notices are stamped with userId and saved. The update event fires only when
                    // at least one notice arrived.
                    if (it.data != null && !it.data.isEmpty()) {
                        it.data.forEach {
                            it.userId = userId
                        }
                        val ds: DaoSession = DBController.getDs()
                        ds.systemMessageBeanDao.insertOrReplaceInTx(it.data)
                        EventBus.getDefault().post(UpdateSystemNotifyEvent())
                    }
                }
            }

            override fun onFailure(model: ErrorModel?) {

            }
        })
    }
}
