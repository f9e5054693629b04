/*
 * Keeps a persisted, synchronized list of comment-read entries and uploads it, either as an IM
 * message or as an HTTP PATCH. recordMessage adds entries not yet present and saves the list.
 * uploadSuccess removes acknowledged entries, either by equality or by commentTag, then saves and
 * resets the throttle. Both send paths copy the list before sending, so entries recorded during a
 * send stay queued for the next one.
 */
package com.app.tideswing.business.message2.upload

import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.http.websocket.ConnectionClient
import com.app.http.websocket.common.ConnectionStatus
import com.app.tideswing.constants.Apis
import com.app.tideswing.env.SendMsgManager
import com.app.tideswing.env.WsCreateMsgManager
import com.app.tideswing.extends_.getFormKvByKey
import com.app.tideswing.model.message.SingleTextContent
import com.app.tideswing.model.message.TextMessage
import com.app.tideswing.utils.LogUtil
import com.google.gson.reflect.TypeToken
import java.util.Collections

/**
 * 上传阅读评论引导通知
 */
class CommentReadUploader : BaseUploader<MutableList<SingleTextContent>>() {

    /**
     * initData reads this key, and the base init calls initEnv before initData.
     */
    override fun initEnv() { mDataStoreKey = "upload_comment_read_data" }

    override fun initData() {
        // Gson returns null for an empty string, so a missing stored value falls back to the empty
        // list below.
        mData = mGson.fromJson(mDataStoreKey.getFormKvByKey(""), object : TypeToken<List<SingleTextContent>>() {}.type)
        if (mData == null) mData = ArrayList()
        LogUtil.debug("ReadDataUploadManager", "CommentReadUploader is init, data: $mData")
        // After wrapping, each single call on the list is synchronized, and this wrapper is what
        // later calls save and copy.
        mData = Collections.synchronizedList(mData)
    }

    override fun getType() = 106

    override fun recordMessage(message: TextMessage) {
        try {
            // A list message is merged entry by entry, skipping equal entries, and saved once if
            // anything was added; a message carrying commentTag is converted and added the same
            // way.
            if (message.content.containsKey("list")) {
                val list = message.content["list"] as MutableList<SingleTextContent>
                var modify = false
                for (textContent in list) {
                    if (!mData!!.contains(textContent)) {
                        mData?.add(textContent)
                        modify = true
                    }
                }
                if (modify) saveData()
            } else if (message.content.containsKey("commentTag")) {
                getSingleDataByTextMessage(message)?.let {
                    if (!mData!!.contains(it)) {
                        mData?.add(it)
                        saveData()
                    }
                }
            }
        } catch (e: Exception) { LogUtil.error("ReadDataUploadManager", "CommentReadUploader addMessage error, data:$message error: ${e.message}") }
    }

    /**
     * Removes exactly the entries that were sent; the throttle time is reset only if at least one
     * was actually removed.
     */
    private fun uploadSuccess(list: MutableList<SingleTextContent>) {
        var modify = false
        list.forEach { textContent ->
            mData?.let { if (it.remove(textContent)) modify = true }
        }
        if (modify) {
            saveData()
            uploadComplete()
        }
    }

    override fun uploadSuccess(message: TextMessage) {
        try {
            if (message.content.containsKey("list")) {
                uploadSuccess(message.content["list"] as MutableList<SingleTextContent>)
            } else if (message.content.containsKey("commentTag")) {
                val tag = message.content["commentTag"] as String
                mData?.let {
                    // Removes every queued entry with the acknowledged tag, not just one.
                    if (it.removeAll { data -> data.commentTag == tag }) {
                        saveData()
                        uploadComplete()
                    }
                }
            }
//             此处不能改为!在集合空的情况下，为true
            if (mData?.isNotEmpty() == true) {
                LogUtil.debug("ReadDataUploadManager", "CommentReadUploader uploadSuccess, and have other data: $mData，upload again")
                // uploadByIM checks the throttle and the connection again, so this sends only if
                // the interval since the last start or completion has passed.
                uploadByIM()
            }
        } catch (e: Exception) { LogUtil.error("ReadDataUploadManager", "CommentReadUploader uploadSuccess error, data:$message error: ${e.message}") }
    }

    private fun getSingleDataByTextMessage(message: TextMessage): SingleTextContent? {
        try {
            if (message.content == null) return null
            // Both commentTag and timestamp must be present; a failed cast, such as a timestamp
            // that is not a Long, is caught and yields null.
            if (message.content["commentTag"] != null && message.content["timestamp"] != null) {
                return SingleTextContent(
                    message.content["commentTag"] as String,
                    message.content["timestamp"] as Long
                )
            }
            return null
        } catch (e: Exception) { LogUtil.error("ReadDataUploadManager", "CommentReadUploader TextMessage convert SingleTextContent error, data:$message error: ${e.message}") }
        return null
    }

    override fun canUpload(): Boolean {
        // Empty data returns before the time check, so no send starts and the throttle time stays
        // unchanged.
        if (mData.isNullOrEmpty()) {
            LogUtil.debug("ReadDataUploadManager", "CommentReadUploader have empty data, unnecessary upload")
            return false
        }
        return super.canUpload().also { if (!it) { LogUtil.debug("ReadDataUploadManager", "CommentReadUploader still within the time limit, unnecessary upload") } }
    }

    override fun uploadByIM() {
        if (canUpload() && ConnectionStatus.CONNECTED == ConnectionClient.getInstance().connectionStatus) {
            // Marks the start of the send, so calls within the interval are refused until success
            // or failure resets the time.
            uploadStart()
            // Sends a snapshot copy, and mData keeps these entries until an acknowledgement
            // removes them.
            mData!!.toMutableList().run {
                LogUtil.debug("ReadDataUploadManager", "CommentReadUploader uploadByIM, data: ${SendMsgManager.sendCommentReadMessageList(this)}")
            }
        }
    }

    override fun uploadByHttp() {
        if (!canUpload()) return
        uploadStart()
        mData!!.toMutableList().run {
            val message = WsCreateMsgManager.createCommentReadMsgList(this)
            HttpManager.patch(Apis.POST_UPLOAD_COMMENT)
                .apply { content(mGson.toJson(message)) }
                .build()
                .enqueue(object : StringCallback<BaseModel<Any>>() {
                    override fun onSuccess(model: BaseModel<Any>?, vararg obj: Any?) {
                        // this@run is the snapshot that was sent, so only those entries are
                        // removed and any recorded meanwhile stay queued.
                        uploadSuccess(this@run)
                        LogUtil.debug("ReadDataUploadManager", "CommentReadUploader uploadByHttp, load data success, data: $message")
                    }

                    override fun onFailure(model: ErrorModel?) {
                        // Failure keeps every entry and only resets the throttle time, so a later
                        // upload retries once the interval has passed.
                        uploadFail()
                        LogUtil.debug("ReadDataUploadManager", "CommentReadUploader uploadByHttp, load data fail, reason $model, data: $message")
                    }
                })
            LogUtil.debug("ReadDataUploadManager", "CommentReadUploader uploadByHttp, data: $message")
        }
    }

    /**
     * Does nothing; entries leave the list only through uploadSuccess.
     */
    override fun clearData() {}

    companion object
}
