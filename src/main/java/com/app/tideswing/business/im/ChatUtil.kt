/*
 * Coordinates chat-screen side effects: it tracks which chat is on screen, reports read state over
 * the IM socket, saves drafts, recalls messages and fetches authorised voice and image files.
 * Opening or closing a chat first updates visibilityChat and then runs reportReadChat, which
 * clears unread rows in the DB on the IO dispatcher and sends a QoS read report. File access
 * checks the token's "Expires=" value and, when a fresh token is needed, calls authFile first.
 * authFile writes the new path and token back to the stored message, and the caller then retries
 * with them. Results reach the UI through EventBus events or callbacks; the success callbacks of
 * authFile and downloadAudioFile switch to the main dispatcher after their DB writes.
 */
package com.app.tideswing.business.im

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.app.http.HttpManager
import com.app.http.callback.FileCallback
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.http.network.data.parser.Parser
import com.app.http.network.socket.data.Packet
import com.app.http.network.socket.data.QoSPacket
import com.app.tideswing.BaseApp
import com.app.tideswing.R
import com.app.tideswing.business.im.data.AckInfo
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.business.im.data.report.ReportChatReadInfo
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.AuthResult
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.eventbus.ChatDraftChangeEvent
import com.app.tideswing.model.eventbus.OpenChatDetailEvent
import com.app.tideswing.model.eventbus.RecallMsgSuccessEvent
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.FileUtil
import com.app.tideswing.utils.NetworkUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.StringUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.image.ImageManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Singleton, so visibilityChat is one process-wide value shared by every caller.
 */
object ChatUtil {

    /**
     * Tag of the chat currently on screen, or null when none is open; it can only change through
     * openChat and closeChat.
     */
    var visibilityChat: String? = null
        private set

    @JvmStatic
    fun openChat(
        loginUserID: String?,
        chatTag: String?,
        chatID: String?
    ) {
        // Set before the event is posted, so anything that reads visibilityChat while handling
        // OpenChatDetailEvent already sees the new chat.
        visibilityChat = chatTag

        val openChatDetailEvent = OpenChatDetailEvent(chatID)
        EventBus.getDefault().post(openChatDetailEvent)
        // Marks the chat as read as soon as it opens, both locally and on the server.
        reportReadChat(loginUserID, chatID)
    }

    /**
     * Does nothing unless both ids are non-empty. On the IO dispatcher it clears the chat's unread
     * messages in the DB, and a report is sent only when that call returns a non-empty packet id.
     */
    private fun reportReadChat(loginUserID: String?, chatID: String?) {
        if (!loginUserID.isNullOrEmpty() && !chatID.isNullOrEmpty()) {
            GlobalScope.launch(Dispatchers.IO) {
                val packetID =
                    DBController.clearChatUnReadMsgByChatId(loginUserID, chatID)
                if (!packetID.isNullOrEmpty()) {
                    val info = ReportChatReadInfo().addChat(chatID, packetID)
                    // Both handlers are empty, so the ack and any parse failure are dropped
                    // without effect.
                    val listener = object : OnMessageSendListener<AckInfo> {
                        override fun onSuccess(data: AckInfo) {
                        }

                        override fun onFail(code: Int, msg: String) {
                        }

                    }
                    // Read report is sent as a QoS packet; the ack content is parsed into AckInfo
                    IMManager.handleMessageSend(
                        Message.MAIN_TYPE_PROTOCOL,
                        object : QoSPacket() {
                            // If the ack packet has no content, neither listener method runs.
                            // Content that cannot be converted to AckInfo goes to onFail with code
                            // 1002.
                            override fun onSuccess(packet: Packet) {
                                val content = packet.content
                                if (content != null) {
                                    try {
                                        listener.onSuccess(
                                            Parser.convertMapToBean(content, AckInfo::class.java)
                                        )
                                    } catch (e: Exception) {
                                        listener.onFail(1002, "data type is invalid")
                                    }
                                }
                            }
                        },
                        info
                    )
                }
            }
        }
    }

    /**
     * Clears the visible chat, then runs the read report again so unread rows stored for this chat
     * while it was open are cleared as well.
     */
    @JvmStatic
    fun closeChat(loginUserID: String?, chatID: String?) {
        visibilityChat = null
        reportReadChat(loginUserID, chatID)
    }

    /**
     * Persists a draft for one chat and notifies listeners. The work runs on the IO dispatcher, so
     * the event arrives after this call returns.
     */
    @JvmStatic
    fun postDraftChangeEvent(
        loginUserID: String?,
        chatID: String?,
        msgDraft: String?
    ) {
        // Without both ids the chat row cannot be looked up, so nothing is saved.
        if (chatID.isNullOrEmpty() || loginUserID.isNullOrEmpty()) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            val time = System.currentTimeMillis()
            val chat =
                DBController.getChatByChatID(loginUserID, chatID)
            // A missing chat gives null != 1, which is true, so only an existing chat whose
            // chatState is 1 is updated.
            if (chat?.chatState != 1) {
                return@launch
            }
            chat?.run {
                this.msgDraft = msgDraft
                // Only a non-empty draft moves updateContentTime forward, so clearing a draft
                // leaves the chat's content time unchanged. The event still carries the new time
                // either way.
                if (!msgDraft.isNullOrEmpty()) {
                    this.updateContentTime = time
                }
                DBController.updateData(this)

                val chatDraftChangeEvent =
                    ChatDraftChangeEvent(chatID, msgDraft, time)
                EventBus.getDefault().post(chatDraftChangeEvent)
            }
        }
    }

    /**
     * Sends a PATCH for the message id and records the outcome in analytics. The local change
     * happens only after the server succeeds; if any id is empty, nothing is sent and nothing is
     * tracked.
     */
    @JvmStatic
    fun recallMessage(
        loginUserID: String?,
        chatTag: String?,
        messageId: String?,
        trackCurrentPage: String,
        trackRelationship: String,
        trackMsgType: String,
    ) {

        if (loginUserID.isNullOrEmpty() || chatTag.isNullOrEmpty() || messageId.isNullOrEmpty()) {
            return
        }

        // Apis.RECALL_MESSAGE is a format string that takes the message id.
        val url = String.format(Apis.RECALL_MESSAGE, messageId)
        val request = HttpManager.patch(url).apply {
            headers("Content-Type", "application/json")
            show(true)
        }.buildCronet()
        request.enqueue(object : StringCallback<BaseModel<Any>>() {
            override fun onSuccess(result: BaseModel<Any>?, vararg obj: Any?) {
                // On success, tracking, the DB update and the event post all run on the IO
                // dispatcher.
                GlobalScope.launch(Dispatchers.IO) {
                    trackRecallMsg(
                        chatTag, trackCurrentPage, trackRelationship, trackMsgType,
                        true, null
                    )

                    val chatMessage =
                        DBController.getChatMsgByLoginUserIDAndMessageID(
                            loginUserID,
                            messageId
                        )

                    // The message is flagged recall = 1 only when a local row exists. The event
                    // below is posted even when no row was found.
                    if (chatMessage != null) {
                        chatMessage.recall = 1
                        DBController.updateData(chatMessage)
                    }
                    //通知界面刷新
                    val recallMsgSuccessEvent =
                        RecallMsgSuccessEvent(loginUserID, chatTag, messageId)
                    EventBus.getDefault().post(recallMsgSuccessEvent)
                }
            }

            // On failure the error text is both tracked and shown as a toast. Nothing is toasted
            // when the error or its message is null.
            override fun onFailure(e: ErrorModel?) {
                trackRecallMsg(
                    chatTag, trackCurrentPage, trackRelationship, trackMsgType,
                    false, e?.message
                )
                e?.message?.run {
                    ToastUtil.show(this@run)
                }
            }
        })
    }

    /**
     * Sends one "RecallMsg" event. The chat tag is sent both as given and as its MD5 string, and
     * failureReason is null on success.
     */
    private fun trackRecallMsg(
        chatTag: String?,
        trackCurrentPage: String,
        trackRelationship: String,
        trackMsgType: String,
        isSucceed: Boolean,
        failureReason: String?,
    ) {
        SensorsUtil.buildTrack("RecallMsg").apply {
            addParams("opponent_user_id", chatTag)
            addParams(
                "opponent_public_user_id",
                StringUtil.MD5String(chatTag)
            )
            addParams(
                "opponent_user_relationship",
                trackRelationship
            )
            addParams("current_page", trackCurrentPage)
            addParams("comment_type", trackMsgType)
            addParams("is_succeed", isSucceed)
            addParams("failure_reason", failureReason)
            track()
        }
    }

    /**
     * 下载语音文件
     * @param loginUserID String
     * @param chatTag String
     * @param messageId String?
     * @param path String?
     * @param token String?
     * @param callBack Function5<Boolean, String?, String?, String?, String?, Unit>?
     */
    fun downloadAudioFile(
        loginUserID: String?,
        chatTag: String?,
        messageId: String?,
        path: String?,
        token: String?,
        callBack: ((
            isSuccess: Boolean,
            errorDesc: String?,
            path: String?,
            token: String?,
            fileName: String?
        ) -> Unit)?
    ) {
        // With no chat tag, message id or path there is nothing to download. The original path and
        // token go back with the failure.
        if (chatTag.isNullOrEmpty() || messageId.isNullOrEmpty() || path.isNullOrEmpty()) {
            callBack?.invoke(false, "下载失败", path, token, null)
            return
        }


        //判断token是否过期
        var shouldAuth = false
        if (token.isNullOrEmpty()) {//判断当前是否有token
            shouldAuth = true
        } else {
            if (token.contains("Expires=")) {//判断token是否过期
                try {
                    val time = (token.indexOf("Expires=") + 8)
                    val expTimeStr = token.substring(time)
                    shouldAuth = (expTimeStr.toLong() <= System.currentTimeMillis() / 1000)
                } catch (e: Exception) {
                    shouldAuth = false
                }
            } else {
                shouldAuth = true
            }
        }
        // After a successful re-auth the method calls itself with the new path and token, which
        // repeats the expiry check. On failure the callback gets the auth error and null values.
        if (shouldAuth) {
            authAudioFile(path, messageId) { isSuccess, desc, authResult ->
                if (isSuccess && authResult != null) {
                    downloadAudioFile(
                        loginUserID,
                        chatTag,
                        messageId, authResult.path, authResult.token, callBack
                    )
                } else {
                    callBack?.invoke(false, desc, null, null, null)
                }
            }
            return
        }

        // The token is appended directly after the path with no separator added, so it must
        // already carry any separator it needs. The file is saved in the chat tag's audio
        // directory under a newly generated name ending in ".opus".
        HttpManager.get(Apis.getAuthFileUrl() + path + token)
            .buildCronet()
            .enqueue(object : FileCallback(
                FileUtil.getAudioFileUserDir(chatTag).absolutePath,
                StringUtil.createAudioFileName() + ".opus"
            ) {
                // The message's localPath is stored before the callback runs on Main. The
                // callback's fileName slot receives the file's absolute path.
                override fun onSuccess(file: File, vararg obj: Any?) {
                    GlobalScope.launch(Dispatchers.IO) {
                        val chatMessage =
                            DBController.getChatMsgByLoginUserIDAndMessageID(
                                loginUserID,
                                messageId
                            )
                        if (chatMessage != null) {
                            chatMessage.localPath = file.absolutePath
                            DBController.updateData(chatMessage)
                        }

                        withContext(Dispatchers.Main) {
                            callBack?.invoke(true, null, path, token, file.absolutePath)
                        }
                    }
                }

                // Download errors pass ErrorModel's message on and null all other values.
                override fun onFailure(e: ErrorModel) {
                    callBack?.invoke(false, e.message, null, null, null)
                }

            })
    }

    /**
     * 鉴权图片文件
     * @param messageId String
     * @param path String?
     * @param callBack Function3<Boolean, String?, AuthResult?, Unit>?
     */
    fun authImgFile(
        path: String,
        messageId: String,
        callBack: ((isSuccess: Boolean, error: String?, authResult: AuthResult?) -> Unit)?
    ) {
        // Public entry point that authorises an image path by passing the image message type to
        // authFile.
        authFile(path, Message.CHAT_SEND_IMAGE, messageId, callBack)
    }

    /**
     * 鉴权音频文件
     * @param path String?
     * @param messageId String?
     * @param callBack Function3<Boolean, String?, AuthResult?, Unit>?
     */
    private fun authAudioFile(
        path: String?,
        messageId: String?,
        callBack: ((isSuccess: Boolean, error: String?, authResult: AuthResult?) -> Unit)?
    ) {
        // Same request as authImgFile, but tagged with the audio message type.
        authFile(path, Message.CHAT_SEND_AUDIO, messageId, callBack)
    }

    /**
     * 鉴权文件
     * @param path String?
     * @param type Int
     * @param messageId String?
     * @param callBack Function3<Boolean, String?, AuthResult?, Unit>?
     */
    private fun authFile(
        path: String?,
        type: Int,
        messageId: String?,
        callBack: ((isSuccess: Boolean, error: String?, authResult: AuthResult?) -> Unit)?
    ) {
        // POSTs the path and message type as JSON to a URL formatted with the message id.
        val url = String.format(Apis.MESSAGE_FILE_AUTH, messageId)
        HttpManager.postString(url).apply {
            headers("Content-Type", "application/json")
            params("path", path)
            params("type", type)
        }
            .buildCronet()
            .enqueue(object : StringCallback<BaseModel<AuthResult>>() {
                override fun onSuccess(result: BaseModel<AuthResult>?, vararg obj: Any?) {
                    // A null body counts as a failure with no error text.
                    if (result == null) {
                        callBack?.invoke(false, null, null)
                        return
                    }

                    //刷新db路径
                    GlobalScope.launch(Dispatchers.IO) {
                        val chatMsg = DBController.getChatMsgByLoginUserIDAndMessageID(
                            SPUtil.getString("sp_user_id"),
                            messageId
                        )

                        if (chatMsg != null) {
                            chatMsg.token = result.result?.token
                            chatMsg.path = result.result?.path
                            DBController.updateData(chatMsg)
                        }

                        withContext(Dispatchers.Main) {
                            callBack?.invoke(true, null, result.result)
                        }
                    }
                }

                override fun onFailure(e: ErrorModel?) {
                    callBack?.invoke(false, e?.message, null)
                }
            })
    }

    /**
     * Loads a chat image through ImageManager. A failed load may trigger one re-authorisation and
     * reload; nothing happens without a view or a path.
     */
    fun loadImage(chatMsg: ChatMessage, imgView: ImageView?) {
        if (imgView == null) {
            return
        }

        val path = chatMsg.path
        if (path.isNullOrEmpty()) {
            return
        }

        val token = chatMsg.token

        val imgUrl = getChatMsgImgUrl(path, token)
        // Thumbnail loading applies only to "/chat/" and "/image1/" paths, matching the paths
        // getChatMsgImgUrl wraps with getUCloudThumbnailUrl.
        val isThumbnail = path.startsWith("/chat/") || path.startsWith("/image1/")
        ImageManager.loadImage(
            imgView,
            imgUrl,
            R.drawable.icon_default_img,
            isThumbnail,
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Without a network connection the failure is taken as final, and no re-auth
                    // request is made.
                    if (!NetworkUtil.isNetworkAvailable(BaseApp.getContext())) {
                        return false
                    }

                    // Re-authorize auth-file images whose token is missing or expired
                    var shouldAuth = false
                    // Only auth-file paths are checked. A "/thumbnail/" path is re-authorised too,
                    // although it is not loaded as a thumbnail.
                    if (path.startsWith("/chat/")
                        || path.startsWith("/image1/")
                        || path.startsWith("/thumbnail/")
                    ) {
                        if (token.isNullOrEmpty()) {//判断当前是否有token
                            shouldAuth = true
                        } else {
                            if (token.contains("Expires=")) {//判断token是否过期
                                try {
                                    val time = (token.indexOf("Expires=") + 8)
                                    val expTimeStr = token.substring(time)
                                    shouldAuth = expTimeStr.toLong() <= System.currentTimeMillis() / 1000
                                } catch (e: Exception) {
                                    shouldAuth = false
                                }
                            } else {
                                shouldAuth = true
                            }
                        }
                    }
                    // A successful re-auth updates the in-memory message and reloads it with no
                    // listener. A second failure is therefore not retried, which avoids an endless
                    // re-auth loop.
                    if (shouldAuth) {
                        val messageUUID = chatMsg.messageId
                        authImgFile(path, messageUUID.orEmpty()) { isSuccess, msg, authResult ->
                            if (isSuccess && authResult != null) {
                                chatMsg.path = authResult.path
                                chatMsg.token = authResult.token
                                val newImgUrl = getChatMsgImgUrl(chatMsg.path, chatMsg.token)
                                ImageManager.loadImage(
                                    imgView,
                                    newImgUrl,
                                    R.drawable.icon_default_img,
                                    isThumbnail
                                )
                            }
                        }
                    }
                    // Returning false lets Glide handle the failure itself, for example by showing
                    // the error drawable.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // False leaves the normal display of the loaded image to Glide.
                    return false
                }
            })
    }

    /**
     * 获取聊天消息图片资源地址
     * @param path String
     * @param token String?
     * @return String
     */
    fun getChatMsgImgUrl(path: String, token: String?): String {

        // For example, path "/chat/a.jpg" with token "T" gives getUCloudThumbnailUrl(authBase +
        // "/chat/a.jpgT"). "/thumbnail/" paths get the same concatenation without that wrapper.
        // "/images/" and any other prefix both map to the image base plus the path.
        val imgUrl: String
        if (path.startsWith("/images/")) {
            imgUrl = Apis.getImageUrl() + path
        } else if (path.startsWith("/chat/") || path.startsWith("/image1/")) {
            imgUrl = if (token.isNullOrEmpty()) {
                HttpCommon.getUCloudThumbnailUrl(Apis.getAuthFileUrl() + path)
            } else {
                HttpCommon.getUCloudThumbnailUrl(Apis.getAuthFileUrl() + path + token)
            }
        } else if (path.startsWith("/thumbnail/")) {
            imgUrl = if (token.isNullOrEmpty()) {
                Apis.getAuthFileUrl() + path
            } else {
                Apis.getAuthFileUrl() + path + token
            }
        } else {
            imgUrl = Apis.getImageUrl() + path
        }

        return imgUrl
    }

    /**
     * The key includes the stored user id, so each logged-in user has a separate cached chat list.
     */
    fun getCachedChatKey(): String {
        return "cached_chat_list" + SPUtil.getString("sp_user_id")
    }

    /**
     * Per-user key for the full cached chat list, built the same way as getCachedChatKey with a
     * different prefix.
     */
    fun getCachedAllChatKey(): String {
        return "cached_all_chat_list" + SPUtil.getString("sp_user_id")
    }
}
