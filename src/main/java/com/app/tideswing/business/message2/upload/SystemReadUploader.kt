/*
 * Reuses NewFriendReadUploader's flow for system-message reads, changing only the log tag, storage
 * key, IM send call and type key 107.
 */
package com.app.tideswing.business.message2.upload

import com.app.tideswing.env.SendMsgManager

class SystemReadUploader : NewFriendReadUploader() {

    override fun initEnv() {
        mLogTag = "SystemReadUploader"
        mDataStoreKey = "upload_system_read_data"
    }

    override fun realRequestByIM() {
        this.mData?.let { SendMsgManager.sendSystemReadMessage(it) }
    }

    override fun getType(): Int {
        return 107
    }


}
