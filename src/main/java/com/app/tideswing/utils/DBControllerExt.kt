/*
 * Writes a list of entities to the database by choosing the DAO that matches a given entity class.
 * Callers pass the class explicitly because generic type information is erased at runtime, so the
 * list alone cannot tell which DAO to use. Each branch casts the list to the matching type and
 * calls insertOrReplaceInTx on it, so rows with existing keys are replaced rather than duplicated.
 * A null list, or a class with no branch, results in no write and no error.
 */
package com.app.tideswing.utils

import com.app.tideswing.model.BotCommand
import com.app.tideswing.model.BotGuideMsgBean
import com.app.tideswing.model.ChatListBean
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.CommentBean
import com.app.tideswing.model.ContactBean
import com.app.tideswing.model.InteractionStickerBean
import com.app.tideswing.model.MessageReferenceActivity
import com.app.tideswing.model.NewFriendBean
import com.app.tideswing.model.StickerInteractionGroupBean

object DBControllerExt {
    /**
     * Any exception during the write is caught, and only its message is logged, so callers never
     * see a failure. The casts are unchecked: if className does not match the actual element type,
     * the mismatch surfaces as a ClassCastException later, when the DAO reads the elements.
     */
    fun <T> insertOrReplaceListAsClass(className: Class<T>, list: List<T>?) {
        if (list == null) return
        try {
            // === and == behave the same for Class objects, because Class does not override
            // equals.
            if (className === StickerInteractionGroupBean::class.java)
                DBController.getDs().stickerInteractionGroupBeanDao.insertOrReplaceInTx((list as List<StickerInteractionGroupBean>))
            else if (className === InteractionStickerBean::class.java)
                DBController.getDs().interactionStickerBeanDao.insertOrReplaceInTx((list as List<InteractionStickerBean>))
            else if (className === CommentBean::class.java)
                DBController.getDs().commentBeanDao.insertOrReplaceInTx(list as List<CommentBean>)
            else if (className === NewFriendBean::class.java)
                DBController.getDs().newFriendBeanDao.insertOrReplaceInTx(list as List<NewFriendBean>)
            else if (className === ChatListBean::class.java)
                DBController.getDs().chatListBeanDao.insertOrReplaceInTx(list as List<ChatListBean>)
            else if (className === ChatMessage::class.java)
                DBController.getDs().chatMessageDao.insertOrReplaceInTx(list as List<ChatMessage>)
            else if (className == ContactBean::class.java) {
                DBController.getDs().contactBeanDao.insertOrReplaceInTx(list as List<ContactBean>)
            } else if (className == MessageReferenceActivity::class.java) {
                DBController.getDs().messageReferenceActivityDao.insertOrReplaceInTx(list as List<MessageReferenceActivity>)
            } else if (className == BotGuideMsgBean::class.java) {
                DBController.getDs().botGuideMsgBeanDao.insertOrReplaceInTx(list as List<BotGuideMsgBean>)
            } else if (className == BotCommand::class.java) {
                DBController.getDs().botCommandDao.insertOrReplaceInTx(list as List<BotCommand>)
            }
        } catch (e: Exception) {
            LogUtil.error(e.message)
        }
    }
}
