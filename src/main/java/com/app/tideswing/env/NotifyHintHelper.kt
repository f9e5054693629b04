/*
 * Decides when to prompt the user to enable push notifications, and turns them on. A scene code
 * from a push message is stored under one KvValue key, and isNeedToInsertNotifyMessage compares
 * that code with a page type. setNotifyHintAlreadyShow writes 3, after which neither that check
 * nor later scene codes prompt again. Notifications count as on only when both the system
 * permission and the app's SPUtil switch are on. goToOpenNotifySwitch reports both flags, then
 * sends the push state through pushNotifySetting, which on success sets the app switch and may
 * show a dialog leading to system settings.
 */
package com.app.tideswing.env

import android.content.Context
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.BaseApp
import com.app.tideswing.R
import com.app.tideswing.common.DialogManager
import com.app.tideswing.constants.Apis
import com.app.tideswing.constants.AppConstants
import com.app.tideswing.extends_.KvValue
import com.app.tideswing.extends_.getString
import com.app.tideswing.log.KHLog
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.ToastUtil
import org.json.JSONObject

class NotifyHintHelper {

    companion object{
        /**
         * 是否需要插入推送消息
         */
        fun isNeedToInsertNotifyMessage(pageType: Int): Boolean{
            // When notifications are already fully on, no prompt is inserted whatever value is
            // stored.
            if (isNotifySwitchOpen()) return false
            val isNeedToShowOpenNotifyPop = KvValue(key = "is_need_to_show_open_notify_pop", default = -1).value
            //3 表示弹窗已经展示过
            if (isNeedToShowOpenNotifyPop == 3) return false
            // Stored 0 matches page types 6 or 7, 1 matches PAGE_TYPE_RAN_ACROSS and 2 matches
            // PAGE_TYPE_MESSAGE; the default -1 and any other value match nothing. E.g. stored 2
            // with the message page gives true.
            return (isNeedToShowOpenNotifyPop == 0 && (pageType == 6 || pageType == 7))
                    || (isNeedToShowOpenNotifyPop == 1 && pageType == AppConstants.PageType.PAGE_TYPE_RAN_ACROSS)
                    || (isNeedToShowOpenNotifyPop == 2 && pageType == AppConstants.PageType.PAGE_TYPE_MESSAGE)
        }

        /**
         * 设置推送权限弹窗已经展示过
         */
        fun setNotifyHintAlreadyShow(){
            // Once this key holds 3, putTriggerMessageToSceneInMap no longer overwrites it.
            KvValue(key = "is_need_to_show_open_notify_pop", default = -1).value = 3
        }

        /**
         * 获取app推送权限
         */
        fun isNotifySwitchOpen(): Boolean{
            val isPushNotification = AppUtil.isNotificationEnabled(BaseApp.getContext())
            // The app switch counts as on when it has never been written.
            val isOpenSwitch = SPUtil.getBoolean("sp_app_message_notification", true)
            return isPushNotification && isOpenSwitch
        }

        fun goToOpenNotifySwitch(context: Context,
                                 resultCallBack: ((result: Boolean) -> Unit)?,
                                 statusCallback: ((isPushNotification: Boolean,
                                                   isOpenSwitch : Boolean) -> Unit)?
        ){
            val isPushNotification = AppUtil.isNotificationEnabled(BaseApp.getContext())
            val isOpenSwitch = SPUtil.getBoolean("sp_app_message_notification", true)
            // The status callback gets both flags before any request is sent.
            statusCallback?.invoke(isPushNotification, isOpenSwitch)

            // App switch off with system permission on: only the server call is needed, and
            // resultCallBack gets its outcome.
            if (isPushNotification && !isOpenSwitch){
                //App推送开关关闭，系统授权开启
                pushNotifySetting(context, resultCallBack, false)
                return
            }

            // With system permission off, resultCallBack is not passed on and a dialog toward
            // system settings follows a successful request; when both are already on, nothing
            // beyond the status callback happens.
            if (!isPushNotification){
                //App系统授权关闭
                pushNotifySetting(context, null, true)
            }
        }


        fun putTriggerMessageToSceneInMap(content: String) {
            val mTriggerObj = runCatching {
                JSONObject(content)
            }.onFailure {
                KHLog.printStackTrace(it)
            }

            // Unparsable content stores 0, and parsed content without triggerScene stores -1; e.g.
            // {"triggerScene":1} stores 1, which later matches the ran-across page.
            val triggerScene = if (mTriggerObj.isSuccess) {
                mTriggerObj.getOrThrow().optInt("triggerScene", -1)
            } else 0
            val isNeedToShowOpenNotifyPop = KvValue(key = "is_need_to_show_open_notify_pop", default = -1)
            // Once 3 is stored, new scene codes are discarded.
            if (isNeedToShowOpenNotifyPop.value != 3){
                isNeedToShowOpenNotifyPop.value = triggerScene
            }
        }

        fun pushNotifySetting(context: Context,
                              resultCallBack: ((result: Boolean) -> Unit)?,
                              checkSystemSwitchOpen: Boolean
        ){
            // Sends pushState 0 as a PUT; success is taken from onSuccess being called, and the
            // response body is unused.
            HttpManager.put(Apis.UPDATE_PUSH_STATE)
                .tag(context)
                .show(true)
                .params("pushState", "0")
                .build()
                .enqueue(object : StringCallback<BaseModel<String>>(){
                    override fun onSuccess(model: BaseModel<String>?, vararg obj: Any?) {
                        // Any success turns the app switch on, before the optional dialog and the
                        // callback.
                        SPUtil.putBoolean("sp_app_message_notification", true)
                        if (checkSystemSwitchOpen){
                            showGoToSystemNotifyPop(context)
                        }
                        resultCallBack?.invoke(true)
                    }

                    override fun onFailure(model: ErrorModel?) {
                        // Failure shows a network error toast and reports false; the app switch is
                        // left as it was.
                        ToastUtil.show(getString(R.string.school_net_err_1))
                        resultCallBack?.invoke(false)
                    }
                })
        }

        /**
         * 去往到系统里开启Notify的弹窗
         */
        @PublishedApi
        internal fun showGoToSystemNotifyPop(context: Context){
            val cancelText = getString(R.string.common_cancel)
            val title = getString(R.string.go_to_system_open_notify)
            val confirmText = getString(R.string.common_confirm)
            // Permission is checked again with the given context, so the dialog appears only if it
            // is still off; the trailing lambda passed to showTips opens the system settings.
            if (!AppUtil.isNotificationEnabled(context)){
                DialogManager.showTips(context, title, "", confirmText, cancelText){
                    AppUtil.goSystemSetting(context)
                }
            }
        }
    }

}
