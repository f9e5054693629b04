/*
 * Binds one comment-message row per CommentMessage: an avatar, nickname, relative time, a content
 * line, related text and an unread bubble. onCreateViewHolder applies the AutoSize global density
 * conversion before the base adapter inflates the row, so the layout is sized with the adapted
 * density. convert first chooses the content text from the recall state, then picks the content
 * colour from the unread count, the comment type and the sticker flags of lastCommentInfo.
 */
package com.app.tideswing.ui.adapter

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView

import com.app.tideswing.R
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.message.CommentMessage
import com.app.tideswing.utils.DateUtil
import com.app.tideswing.utils.LogUtil
import com.app.tideswing.utils.ViewUtil
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.widget.NiceImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import me.jessyan.autosize.AutoSizeCompat

/**
 * @Description: 功能 评论消息列表
 */
class MessageAdapter2 : BaseQuickAdapter<CommentMessage, BaseViewHolder>(R.layout.item_comment_message) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Any exception while reading recyclerView or converting density is only logged, so row
        // creation still goes ahead with whatever density is current.
        try {
            AutoSizeCompat.autoConvertDensityOfGlobal(recyclerView.resources)
        } catch (ex: Exception) {
            LogUtil.error("tideswing", "执行出现异常 ${ex.message}")
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * 功能 赋值
     * @param item CommentMessage
     */
    override fun convert(helper: BaseViewHolder, item: CommentMessage) {
        // The avatar URL is the image base, then avatarName, then the thumbnail suffix; the
        // default head icon is passed as the placeholder resource.
        ImageManager.loadImage(
            helper.getView<NiceImageView>(R.id.ivHeadImage),
            Apis.getImageUrl() + item.avatarName + HttpCommon.getUCloudThumbnail(),
            R.mipmap.default_head_icon, true
        )
        helper.setText(
            R.id.tvNickName,
            if (TextUtils.isEmpty(item.nickname)) "" else item.nickname
        ).setText(
            R.id.tvTime,
            DateUtil.getMessageTime(item.createTimeStamp.toString())
        )

        // Starts empty so a row that is neither recalled nor has content clears text left over
        // from a recycled row.
        var content = ""
        if (item.recall == 1) {
            // A recall replaces the content: commentUser "1" gets the own-recall hint, anyone else
            // gets the other hint formatted with item.nickname as it stands, not the emptied value
            // used for the nickname view.
            content = if ("1" == item.commentUser) {
                context.resources.getString(R.string.mine_recall_comment_hint)
            } else {
                context.resources.getString(R.string.other_recall_comment_hint, item.nickname)
            }
        } else if (!item.content.isNullOrEmpty()) {
            content = item.content
        }

        helper.setText(R.id.tvContent, content)
        helper.getView<TextView>(R.id.tvRelateContent).text = item.relateContent
        val bubbleView = helper.getView<TextView>(R.id.tvCount)
        ViewUtil.updateBubbleView(bubbleView, item.unreadCount)

        // Unread rows are blue only for type "5" that is not recalled, else black. Read rows are
        // grey unless the type is "8" or "101", commentUser is "1", lastCommentInfo exists,
        // stickerInteracted is 1 and stickerPlayed is 0, which gives black. Example: unreadCount
        // 0, type "8", commentUser "1", interacted 1, played null ends grey, because null fails
        // the test for 0.
        if (item.unreadCount > 0) {
            if (TextUtils.equals(item.commentType, "5") && item.recall != 1) {
                helper.setTextColorRes(
                    R.id.tvContent,
                    R.color.main_blue
                )
            } else {
                helper.setTextColorRes(
                    R.id.tvContent,
                    R.color.main_black
                )
            }
        } else {
            if ("8" == item.commentType || "101" == item.commentType) {
                val lastMore = item.lastCommentInfo
                if (lastMore != null) {
                    if ("1" == item.commentUser) {
                        if (lastMore.stickerInteracted != null
                            && lastMore.stickerInteracted == 1
                        ) {
                            if (lastMore.stickerPlayed != null
                                && lastMore.stickerPlayed == 0
                            ) {
                                helper.setTextColorRes(
                                    R.id.tvContent,
                                    R.color.main_black
                                )
                            } else {
                                helper.setTextColorRes(
                                    R.id.tvContent,
                                    R.color.main_gray
                                )
                            }
                        } else {
                            helper.setTextColorRes(
                                R.id.tvContent,
                                R.color.main_gray
                            )
                        }
                    } else {
                        helper.setTextColorRes(
                            R.id.tvContent,
                            R.color.main_gray
                        )
                    }
                } else {
                    helper.setTextColorRes(
                        R.id.tvContent,
                        R.color.main_gray
                    )
                }
            } else {
                helper.setTextColorRes(
                    R.id.tvContent,
                    R.color.main_gray
                )
            }
        }
    }
}
