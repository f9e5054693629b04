/*
 * Binds a comment conversation in a multi-type list by handing each view type to a helper object:
 * type 1 to PeerCommentAdapterUtil, type 2 to MineCommentAdapterUtil, types 3 and 10001 to
 * TipsCommentAdapterUtil, each given this adapter, the holder and the bean. The peer avatar name
 * and nickname are stored here and passed into those helpers, and setting them rebinds every row.
 * A change notified with the SEND_STATE payload goes to the payload convert, which redraws only
 * the send-state views of that row. removeAndCheckBanTips removes a row together with a ban row
 * that directly follows it.
 */
package com.app.tideswing.ui.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.app.http.websocket.comment.IMCommentType
import com.app.tideswing.R
import com.app.tideswing.model.CommentBean
import com.app.tideswing.ui.adapter.conver.MineCommentAdapterUtil
import com.app.tideswing.ui.adapter.conver.PeerCommentAdapterUtil
import com.app.tideswing.ui.adapter.conver.TipsCommentAdapterUtil
import com.app.tideswing.utils.LogUtil
import com.app.tideswing.widget.album.util.LinearTopSmoothScroller
import com.app.tideswing.widget.stickerview.PeerCommentInteractionStickerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.widget.LoadingView

import me.jessyan.autosize.AutoSizeCompat

/**
 *
 * @Description: 功能 新的评论adapter
 */
class NewCommentAdapter :
    BaseMultiItemQuickAdapter<CommentBean, BaseViewHolder> {

    /**
     * Types 3 and 10001 share the image layout, and type 6 uses the audio layout.
     */
    constructor(data: MutableList<CommentBean>?, fourComment: Boolean) : super(data) {
        addItemType(1,
            R.layout.rv_item_com_layout)
        addItemType(2,
            R.layout.rv_item_sticker_layout)
        addItemType(3,
            R.layout.rv_item_img_layout)
        addItemType(10001,
            R.layout.rv_item_img_layout)
        addItemType(6,
            R.layout.rv_item_com_layout_audio)
    }

    /**
     * Passed only to type 1 rows through PeerCommentAdapterUtil; null is allowed and forwarded as
     * it is.
     */
    private var peerInteractionStickerClickListener: OnPeerInteractionStickerClickListener? = null

    /**
     * Passed as the payload of a partial item change so that only the send-state views are rebound
     * instead of the whole row.
     */
    enum class NotifyPayType { // RecyclerView刷新使用的payload类型
        SEND_STATE, // 刷新的是状态 如loading ， ban_Tips，ALL
    }

    interface OnPeerInteractionStickerClickListener {
        fun onSingleTapConfirmed(stickerView: PeerCommentInteractionStickerView?, item: CommentBean)
        fun onDoubleTap(stickerView: PeerCommentInteractionStickerView?, item: CommentBean)
    }

    fun setPeerInteractionStickerClickListener(listener: OnPeerInteractionStickerClickListener?) {
        peerInteractionStickerClickListener = listener
    }

    /**
     * 功能   加入AutoSize
     * @param parent ViewGroup
     * @param viewType Int
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        try {
            AutoSizeCompat.autoConvertDensityOfGlobal(recyclerView.resources)
        } catch (ex: Exception) {
            LogUtil.error("tideswing", "执行出现异常 ${ex.message}")
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * 功能 优化RecyclerView图片or状态刷新 一个view生效
     * @param holder BaseViewHolder
     * @param item CommentBean
     * @param payloads List<Any>
     */
    override fun convert(holder: BaseViewHolder, item: CommentBean, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            // Only the first payload is read; further payloads in the same batch, and any first
            // payload that is not a NotifyPayType, are ignored.
            val p = payloads[0]
            if (p is NotifyPayType) {
                when (p) {
                    NotifyPayType.SEND_STATE -> { // 刷新发送状态
                        val loading = holder.getView<LoadingView>(R.id.send_state_view)
                        val image = holder.getView<FrameLayout>(R.id.image_send_state_view_group)
                        val reTry = holder.getView<ImageView>(R.id.send_state_fail_view)
                        val commentType = item.commentType
                        // The three views are the ones MineCommentAdapterUtil binds, looked up for
                        // every row before the type check. Text, sticker, audio, "8" and "101"
                        // drive the loading view; image drives the image's; other types are left
                        // unchanged.
                        if (commentType == IMCommentType.COMMENT_TYPE_TEXT ||
                            commentType == IMCommentType.COMMENT_TYPE_STICKER ||
                            commentType == IMCommentType.COMMENT_TYPE_AUDIO ||
                            commentType == "8" ||
                            commentType == "101"
                        ) {
                            // 选择loading or ban tips
                            MineCommentAdapterUtil.updateSendState(item.sendState, loading, reTry)
                        } else if (commentType == IMCommentType.COMMENT_TYPE_IMG
                        ) { // 选择loading or 图片loading
                            // Image comments update the image's state frame rather than the
                            // loading view, using the same retry view.
                            MineCommentAdapterUtil.updateSendState(item.sendState, image, reTry)
                        }
                    }
                }
            }
        }
    }

    /**
     *
     * @Description: 功能  评论的描述type支持
     *              1: 好友评论
     *              2: 自己的评论
     *              3: 提示
     *              10001: 系统通知提示
     */
    override fun convert(helper: BaseViewHolder, bean: CommentBean) {
        // The holder's view type was taken from the bean's item type when the holder was made; a
        // type with no branch below gets no binding from this method.
        val type = helper.itemViewType
        when (type) {
            1 -> { // 好友评论
                // Both values are "" until setPeerAvatarNameAndNickName has been called.
                val convertAvatarUrl = peerAvatarName
                val convertNickName = peerNikeName
                PeerCommentAdapterUtil.convertComment(
                    context,
                    this,
                    helper,
                    bean,
                    convertAvatarUrl,
                    convertNickName,
                    peerInteractionStickerClickListener
                )
            }
            2 -> { // 自己的评论
                val convertAvatarUrl = peerAvatarName
                MineCommentAdapterUtil.convertComment(
                    context,
                    this,
                    helper,
                    bean,
                    convertAvatarUrl
                )
            }
            3 -> { // 提示
                TipsCommentAdapterUtil.convertPeerComment(
                    context,
                    this,
                    helper,
                    bean,
                    peerAvatarName
                )
            }
            10001 -> { // 弹窗提示
                TipsCommentAdapterUtil.convertOpenSystemNotifyTips(helper, bean, this)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        LinearTopSmoothScroller(context, true)
    }

    private var peerAvatarName = ""
    private var peerNikeName = ""
    /**
     * 功能 赋值AvatarName + nickname
     * @param avatarName String?
     * @param nickName String?
     */
    fun setPeerAvatarNameAndNickName(avatarName: String?, nickName: String?) {
        // Null becomes "", and notifyDataSetChanged rebinds every visible row so the new avatar
        // and nickname reach rows already on screen.
        this.peerAvatarName = avatarName ?: ""
        this.peerNikeName = nickName ?: ""
        notifyDataSetChanged()
    }

    /**
     * removeAt shifts the next item into position, which is then checked. Example: data [A, B,
     * Ban, C] with position 1 removes B, finds Ban at index 1 and removes it too, leaving [A, C];
     * if position was the last index, nothing follows and no second removal happens. position must
     * be a valid index for the first removeAt.
     */
    fun removeAndCheckBanTips(position: Int) {
        removeAt(position)
        if (position <= data.size - 1) { // remove 后不越界 并且是banType移除
            val model = data[position]
            if (model.isBanType) {
                removeAt(position)
            }
        }
    }

    fun setOnResonanceRetryClick(l: (() -> Unit)?) {
    }
}
