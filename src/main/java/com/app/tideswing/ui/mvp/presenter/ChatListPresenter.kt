package com.app.tideswing.ui.mvp.presenter

import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.business.im.HandleChatMessage
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.ChatListBean
import com.app.tideswing.model.StorysBean
import com.app.tideswing.ui.mvp.contract.ChatListContract
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.SPUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 消息 tab 的会话列表：从服务端拉会话（HandleChatMessage 同时写入本地库），再绑定本地的最后一条消息、联系人和未读数
 */
class ChatListPresenter : ChatListContract.Presenter() {

    private val loginUserId = SPUtil.getString("sp_user_id")

    /**
     * lastId null loads the first page. The request runs on the IO dispatcher because
     * getChatListByExecute blocks.
     */
    fun requestChatList(lastId: String?, row: Int) {
        val view = getView() ?: return
        view.lifecycleScope.launch(Dispatchers.IO) {
            var result: List<ChatListBean>? = null
            var isSave = false
            var isNext = false
            HandleChatMessage.getChatListByExecute(loginUserId, lastId, row, lastId == null) { list, save, next ->
                result = list
                isSave = save
                isNext = next
            }
            result?.forEach { bindChatData(loginUserId, it) }
            withContext(Dispatchers.Main) {
                getView()?.apply {
                    result?.let { sendChatListResult(it, isSave, isNext, it.size) }
                    onCloseRefreshAndLoadMore()
                }
            }
        }
    }

    /**
     * The story row: the peers whose posts the user may see, each with its post ids.
     */
    fun requestStoryList() {
        HttpManager.get(Apis.GET_USER_STORY)
            .tag(view)
            .build()
            .enqueue(object : StringCallback<BaseModel<MutableList<StorysBean.StoryBean>>>() {
                override fun onSuccess(response: BaseModel<MutableList<StorysBean.StoryBean>>, vararg obj: Any?) {
                    view?.sendStoryList(true, response.result ?: ArrayList())
                }

                override fun onFailure(errorModel: ErrorModel) {
                    view?.sendStoryList(false, ArrayList())
                }
            })
    }

    /**
     * The first argument is the login user id, which keys every local chat row.
     */
    override fun bindChatData(chatId: String, indexBean: ChatListBean, callBack: ((Int) -> Unit)?) {
        indexBean.lastChatMessage = DBController.getLastChatMsg(chatId, indexBean.chatTag)
        indexBean.contactBean = DBController.getContactByContactId(chatId, indexBean.userId)
        val count = DBController.getChatUnReadCountByChatId(chatId, indexBean.chatTag).toInt()
        indexBean.unReadCount = count
        callBack?.invoke(count)
    }
}
