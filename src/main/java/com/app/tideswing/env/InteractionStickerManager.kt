/*
 * Keeps the local database of interaction sticker groups and their stickers in sync with the
 * server, and reads them back for a user. requestInteractionSticker fetches the group list and
 * merges each group and sticker with rows already stored for the user id held in SPUtil. It then
 * writes the groups and a flattened sticker list on the IO dispatcher. The query methods return
 * null for empty keys and otherwise read straight from DBController, so they only see what the
 * last successful sync wrote.
 */
package com.app.tideswing.env

import android.text.TextUtils
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.BaseListModel
import com.app.tideswing.model.InteractionStickerBean
import com.app.tideswing.model.StickerInteractionGroupBean
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.DBControllerExt
import com.app.tideswing.utils.SPUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object InteractionStickerManager {

    /**
     * Returns at once and reports nothing to the caller; a failed request leaves stored rows
     * untouched because onFailure is empty.
     */
    fun requestInteractionSticker(){
        HttpManager.get(Apis.GET_STICKER_INTERACTION)
            .headers("Content-Type", "application/json")
            .buildCronet()
            .enqueue(object : StringCallback<BaseModel<BaseListModel<StickerInteractionGroupBean>>>() {
                override fun onSuccess(
                    response: BaseModel<BaseListModel<StickerInteractionGroupBean>>,
                    vararg obj: Any
                ) {
                    // A response without a result ends here with no database change.
                    val result = response.result ?: return
                    //这里开启协程进行数据库操作
                    GlobalScope.launch(Dispatchers.IO) {
                        val userId = SPUtil.getString("sp_user_id")
                        val data = result.data
                        // An empty group list writes nothing, so rows from an earlier sync stay in
                        // the database.
                        if (data.isNotEmpty()){
                            val mInteractionStickerList = arrayListOf<InteractionStickerBean>()
                            data.forEach { itemGroup ->
                                val hasResGroupBean = queryStickerInteractionGroupInfo(userId, itemGroup.groupId)
                                itemGroup.userID = userId
                                // When the group is already stored for this user, its local id is
                                // copied so the insert-or-replace below targets that row; with an
                                // empty user id the lookup returns null and no id is reused.
                                hasResGroupBean?.let {
                                    itemGroup.id = it.id
                                }
                                // Each sticker is matched with its stored row by stickerId and
                                // user id to reuse its local id, then stamped with its group and
                                // user so it can later be queried by them.
                                itemGroup.stickers.forEachIndexed { index, it ->
                                    val hasRes = DBController.getInteractionStickerBean(it.stickerId, userId)
                                    hasRes?.let { bean ->
                                        it.id = bean.id
                                    }
                                    // Position in the server's order, e.g. the third sticker of a
                                    // group gets 2.
                                    it.stickerIndex = index
                                    it.groupId = itemGroup.groupId
                                    it.groupName = itemGroup.groupName
                                    it.userID = userId
                                    // A maxCount of zero or less clears both unlock flags.
                                    // Otherwise a stored false for isNeedExecuteUnLockAnim
                                    // overrides the server value, a stored true leaves the server
                                    // value, and hasBeenShownUnLockHint is taken from the stored
                                    // row; with no stored row the server values are kept.
                                    if (it.maxCount.toInt() <= 0){
                                        it.isNeedExecuteUnLockAnim = false
                                        it.hasBeenShownUnLockHint = false
                                    }else{
                                        if (hasRes != null) {

                                            if (!hasRes.isNeedExecuteUnLockAnim){
                                                it.isNeedExecuteUnLockAnim = false
                                            }
                                            it.hasBeenShownUnLockHint = hasRes.hasBeenShownUnLockHint
                                        }
                                    }
                                    mInteractionStickerList.add(it)
                                }
                            }
                            // Groups are written before stickers; both lists hold the objects
                            // changed above, so they carry the reused ids.
                            DBControllerExt.insertOrReplaceListAsClass(StickerInteractionGroupBean::class.java, data)
                            DBControllerExt.insertOrReplaceListAsClass(InteractionStickerBean::class.java, mInteractionStickerList)
                        }
                    }
                }

                override fun onFailure(model: ErrorModel?) {
                }

            })
    }

    /**
     * Returns null, not an empty list, when userId is null or empty.
     */
    fun getInteractionStickerGroupList(userId: String?): MutableList<StickerInteractionGroupBean>?{
        if (TextUtils.isEmpty(userId)){
            return null
        }
        return DBController.queryStickerInteractionGroupList(userId)
    }

    /**
     * Only groupId is checked; userId is passed through even when null or empty.
     */
    fun getInteractionStickerList(userId: String?, groupId: String?): MutableList<InteractionStickerBean>?{
        if (TextUtils.isEmpty(groupId)){
            return null
        }
        return DBController.queryStickerInteractionList(userId, groupId)
    }

    @JvmStatic
    fun getInteractionStickerList(userId: String?): MutableList<InteractionStickerBean>? {
        if (TextUtils.isEmpty(userId)){
            return null
        }
        return DBController.queryStickerInteractionList(null, userId)
    }

    /**
     * Null when either id is null or empty; otherwise the result of the single-sticker DB lookup.
     */
    fun getInteractionSticker(stickerIdStr: String?, userId: String?): InteractionStickerBean? {
        if (TextUtils.isEmpty(stickerIdStr) || TextUtils.isEmpty(userId)){
            return null
        }
        return DBController.getInteractionStickerBean(stickerIdStr, userId)
    }

    /**
     * Used during sync as well: an empty user id or group id yields null without touching the
     * database.
     */
    fun queryStickerInteractionGroupInfo(userId: String?, groupId: String?): StickerInteractionGroupBean? {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(groupId)){
            return null
        }
        return DBController.queryStickerInteractionGroupInfo(userId, groupId)
    }

}
