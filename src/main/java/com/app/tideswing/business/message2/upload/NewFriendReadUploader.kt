/*
 * Holds a single read timestamp for the new-friends list, persisted under its own key, and sends
 * it over the IM connection. recordMessage overwrites the timestamp. uploadByIM sends the
 * timestamp only when canUpload allows it and the socket is connected. uploadSuccess resets the
 * timestamp to 0, which canUpload treats as nothing to send. The class and realRequestByIM are
 * open, and mLogTag is set in initEnv, so a subclass can reuse the flow with its own tag.
 */
package com.app.tideswing.business.message2.upload

import com.app.http.websocket.ConnectionClient
import com.app.http.websocket.common.ConnectionStatus
import com.app.tideswing.env.SendMsgManager
import com.app.tideswing.extends_.getFormKvByKey
import com.app.tideswing.model.message.SingleReadContent
import com.app.tideswing.model.message.TextMessage
import com.app.tideswing.utils.LogUtil
import com.google.gson.reflect.TypeToken

/**
 * @className: NewFriendReadUploader
 * @packageName: com.app.tideswing.business.message2.upload
 **/
open class NewFriendReadUploader : BaseUploader<SingleReadContent>() {
    lateinit var mLogTag: String
    override fun initEnv() {
        mLogTag = "NewFriendReadUploader"
        mDataStoreKey = "upload_new_friend_data"
    }

    override fun initData() {
        // With no stored value the lookup gives an empty string, Gson returns null, and the
        // default timestamp 0 means there is nothing pending.
        mData = mGson.fromJson(mDataStoreKey.getFormKvByKey(""), object : TypeToken<SingleReadContent?>() {}.type)
        if (mData == null) {
            mData = SingleReadContent(0)
        }
        LogUtil.debug("ReadDataUploadManager", "$mLogTag is init, data: $mData")
    }

    override fun recordMessage(textMessage: TextMessage) {
        try {
            // Only the latest timestamp is kept. A missing value or one that is not a Long throws
            // and is caught below, and the stored value stays unchanged.
            mData?.timestamp = textMessage.content["timestamp"] as Long
            saveData()
            LogUtil.debug("ReadDataUploadManager", "$mLogTag record, data: $mData")
        } catch (e: Exception) {
            //不影响数据继续添加
            LogUtil.error("ReadDataUploadManager", "$mLogTag TextMessage.content.timestamp get error, data:$textMessage error: ${e.message}")
        }
    }

    override fun uploadByHttp() {
    }

    override fun uploadByIM() {
        // Both conditions must hold. While the socket is disconnected the timestamp simply stays
        // stored for a later call.
        if (canUpload() && ConnectionStatus.CONNECTED == ConnectionClient.getInstance().connectionStatus) {
            uploadStart()

            realRequestByIM()
            LogUtil.debug("ReadDataUploadManager", "$mLogTag uploadByIM, data: $mData")

        }
    }

    /**
     * Open hook, so a subclass can send a different message type with the same stored data.
     */
    open fun realRequestByIM() {
        mData?.let { SendMsgManager.sendFriendReadMessage(it) }
    }

    override fun clearData(){
        // Saves only when there is something to reset. When mData is null the branch still runs,
        // and saveData is called with no data.
        if( mData == null || mData!!.timestamp!=0L ) {
            mData?.timestamp=0L
            saveData()
            LogUtil.debug("ReadDataUploadManager", "$mLogTag uploadSuccess clear data, data: $mData")
        }
    }

    override fun uploadSuccess(textMessage: TextMessage) {
        clearData()
        uploadComplete()
    }

    override fun canUpload(): Boolean {
        //如果已读时间戳等于 0 则不会进行发送
        if (mData != null && mData!!.timestamp == 0L) {
            LogUtil.debug("ReadDataUploadManager", "$mLogTag have empty data, unnecessary upload")
            return false
        }
        val can = super.canUpload()
        if (!can) {
            LogUtil.debug("ReadDataUploadManager", "$mLogTag still within the time limit, unnecessary upload")
        }
        return can
    }

    override fun getType(): Int {
        // 消息-新朋友已读
        return 108
    }

    companion object
}
