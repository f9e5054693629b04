/*
 * Startup task for a signed-in user. It initializes VIP state and, when a cached chat flag is set,
 * starts the IM client bound to that user.
 */
package com.app.tideswing.common.startup

import android.content.Context

import com.app.tideswing.business.im.ChatUtil
import com.app.tideswing.business.im.HandleChatMessage
import com.app.tideswing.business.im.IMManager
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.utils.MMKVOperate
import com.app.tideswing.utils.SPUtil
import com.rousetime.android_startup.AndroidStartup

class InitImStartUp : AndroidStartup<Boolean>() {

    override fun create(context: Context): Boolean {
        val userId = SPUtil.getString("sp_user_id")
        // With no stored user id the task ends at once, and VIP init is skipped as well.
        userId ?: return true
        VipManager.init()

        // IM starts only when the cached chat flag is true. The client is initialized, the user is
        // bound and the message interceptor is installed before connect is called.
        if (MMKVOperate.decodeBool(ChatUtil.getCachedChatKey(), false)) {
            IMManager.init()
            HandleChatMessage.bindUser(userId)
            IMManager.setMessageInterceptor(HandleChatMessage.setSyncTimeLineListener())
            IMManager.connect()
        }
        return true
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }

}
