/*
 * Pairs a chat list View with a Presenter bound to it; besides receiving results, the View answers
 * a Boolean query about whether a chat exists for a user id.
 */
package com.app.tideswing.ui.mvp.contract

import androidx.lifecycle.LifecycleCoroutineScope
import com.app.tideswing.base.mvp.BasePresenter
import com.app.tideswing.model.ChatListBean
import com.app.tideswing.model.StorysBean
import com.app.tideswing.model.UsersVipInfoList

class ChatListContract {
    interface View {
        /**
         * Gives code holding the View a coroutine scope tied to the View's lifecycle.
         */
        val lifecycleScope: LifecycleCoroutineScope
        fun sendStoryList(success: Boolean, datas: MutableList<StorysBean.StoryBean>)
        fun sendChatListResult(list: List<ChatListBean>, isSave: Boolean, isNext: Boolean, total: Int)
        fun onCloseRefreshAndLoadMore()
        fun isExistChat(userId: String): Boolean
        fun sendUsersVipInfoResult(list: List<UsersVipInfoList>)
    }

    abstract class Presenter : BasePresenter<View>() {

        /**
         * callBack defaults to null, so callers may bind chat data without receiving the Int
         * value.
         */
        abstract fun bindChatData(chatId: String, indexBean: ChatListBean, callBack: ((Int) -> Unit)? = null)
    }
}
