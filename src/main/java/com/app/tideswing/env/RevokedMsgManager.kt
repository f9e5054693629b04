/*
 * Recalls a comment message and updates local state when the recall succeeds. For a user whose
 * stored risk state is "1", revokedCommentMsg sends no request and builds a success result
 * locally. Otherwise it sends a PATCH and reports the outcome as a "RecallMsg" analytics event.
 * Each success goes to handleRevokedMsg, which marks the matching database row as recalled on an
 * IO thread and then posts RecallCommentSuccess on the UI thread. One shared instance is handed
 * out by getInstance.
 */
package com.app.tideswing.env

import android.text.TextUtils
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.http.websocket.ConnectionClient
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.RevokedCommentMsgResultBean
import com.app.tideswing.model.eventbus.ConnectEvent
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.StringUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.rxutil.RxJavaUtils
import com.app.tideswing.utils.rxutil.task.RxAsyncTask
import org.greenrobot.eventbus.EventBus
import java.util.Date
import java.util.HashMap

class RevokedMsgManager {
    /**
     * Private so that instances come only from getInstance.
     */
    private constructor()

    fun revokedCommentMsg(activitiesId: Int, commentTag: String?, msgId: String, sendIdTemp: String?,
            peerUserId:String,isFriend:Boolean,currentPage:String,isFirstTimeComment:Boolean,commentType:String) {
        //风险用户直接在本地拦截
        if (TextUtils.equals(SPUtil.getString("sp_user_risk_state"), "1")) {
            // The local path sends no request and no analytics event. It sets msgTag, msgId and
            // sendId all to msgId, so handleRevokedMsg finds the row by msgId just as it does
            // after a server success.
            ConnectionClient.getInstance().setWebSocketLog(">>>>>  撤回一条回应：风险用户开始执行消息拦截 " + commentTag)
            val content = RevokedCommentMsgResultBean.ContentBean()
            content.msgTag = msgId
            content.msgId = msgId
            content.sendId = msgId
            content.commentTag = commentTag

            val resultBean = RevokedCommentMsgResultBean()
            // "1" is the same status value that onSuccess treats as success.
            resultBean.status = "1"
            resultBean.timestamp = Date().time
            resultBean.content = content

            handleRevokedMsg(resultBean)
            return
        }
        // Built before the request and captured by the callbacks, which add is_succeed and
        // failure_reason according to the outcome.
        var reportMap = HashMap<String,Any>()
        reportMap["opponent_user_id"] = peerUserId
        reportMap["opponent_public_user_id"] = StringUtil.MD5String(peerUserId)
        reportMap["opponent_user_relationship"] = if (isFriend) "friend" else "stranger"
        reportMap["current_page"] = currentPage
        reportMap["is_first_time_comment_this_post"] = if (isFirstTimeComment) "true"  else "false"
        reportMap["comment_type"] = commentType

        val builder = HttpManager.patch(Apis.PATCH_COMMENT_MESSAGE)
        builder.params("activitiesId", activitiesId)
        // A null tag or sendId is sent as an empty string.
        builder.params("commentTag", commentTag?:"")
        builder.params("msgId", msgId)
        builder.params("sendId", sendIdTemp?:"")
        builder.show(true)
        builder.build().enqueue(object : StringCallback<BaseModel<RevokedCommentMsgResultBean>>() {
            override fun onSuccess(resultBeanBaseModel: BaseModel<RevokedCommentMsgResultBean>?, vararg obj: Any) {
                // A null body or result ends the call silently, with no report and no toast.
                if (resultBeanBaseModel == null || resultBeanBaseModel.result == null) {
                    return
                }
                val result = resultBeanBaseModel.result
                if ("1" == result!!.status) {
                    reportMap["is_succeed"] = "true"
                    reportMap["failure_reason"] = ""
                    SensorsUtil.reportMap("RecallMsg",reportMap)
                    handleRevokedMsg(result)
                } else {
                    // A non-success status with a null errorMessage is neither reported nor shown.
                    if (result.content.errorMessage != null) {
                        reportMap["is_succeed"] = "false"
                        reportMap["failure_reason"] = result.content.errorMessage
                        SensorsUtil.reportMap("RecallMsg",reportMap)
                        ToastUtil.show(result.content.errorMessage)
                    }
                }
            }

            override fun onFailure(error: ErrorModel) {
                val errorMessage = error.message
                // A failure with a null message is likewise neither reported nor shown.
                if (errorMessage != null) {
                    reportMap["is_succeed"] = "false"
                    reportMap["failure_reason"] = errorMessage
                    SensorsUtil.reportMap("RecallMsg",reportMap)
                    ToastUtil.show(errorMessage)
                }
            }
        })
    }

    private fun handleRevokedMsg(resultBean: RevokedCommentMsgResultBean) {
        RxJavaUtils.executeAsyncTask(object : RxAsyncTask<RevokedCommentMsgResultBean, RevokedCommentMsgResultBean>(resultBean) {
            override fun doInIOThread(result: RevokedCommentMsgResultBean): RevokedCommentMsgResultBean {
                val content = result.content
                // The row is looked up by content.msgId; if none is found, nothing is updated, but
                // the event below is still posted.
                val dbCommentBean = DBController.queryCommentMsgId(content.msgId)
                //更新该条撤回消息在数据库
                if (dbCommentBean != null) {
                    dbCommentBean.setRecall(1)
                    DBController.updateData(dbCommentBean)
                }
                return result
            }

            override fun doInUIThread(revokedCommentMsgResultBean: RevokedCommentMsgResultBean) {
                //通知更新UI
                EventBus.getDefault().post(ConnectEvent.RecallCommentSuccess(revokedCommentMsgResultBean))
            }
        })
    }

    companion object {
        // 双重校验锁单例
        @Volatile
        private var instance: RevokedMsgManager? = null

        // 获取单例
        fun getInstance(): RevokedMsgManager {
            // The outer check skips locking once the instance exists. The inner check stops two
            // threads that both saw null from creating two instances. The volatile field makes the
            // assigned instance visible to other threads.
            if (instance == null) {
                // 使用同步块来保证只有一个线程能够创建实例
                synchronized(this) {
                    if (instance == null) {
                        instance = RevokedMsgManager()
                    }
                }
            }
            return instance!!
        }
    }
}
