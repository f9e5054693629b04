/*
 * Binds a chat message that carries a resonance card into its item layout. It shows a centred time
 * label, the avatar and the name, then a hint chosen by isBack and content chosen by the card's
 * state and type: a deleted notice, text only, text with an image grid, or text with a video.
 * Clicks on the root, the text container and the content all pass VipManager.checkVipIntercept
 * first, then open the peer detail page and send a tracking event. Grid taps open an image viewer,
 * which asks this grid for the matching thumbnail view as the user pages.
 */
package com.app.tideswing.ui.adapter.conver

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager

import com.app.tideswing.R
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ItemMessageResonanceBinding
import com.app.tideswing.extends_.getString
import com.app.tideswing.extends_.loadAvatar
import com.app.tideswing.model.ActivitiesListBean
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.MessageReferenceActivity
import com.app.tideswing.model.params.SinglePictureInfo
import com.app.tideswing.ui.activity.PeerDetailActivity
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.DateUtil
import com.app.tideswing.utils.StringUtil
import com.app.tideswing.utils.event.EventPost
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.utils.image.ImageDialogManager
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.widget.bigimg.SrcViewUpdateListener
import com.app.tideswing.widget.popupview.ImagePreviewerPopupView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.math.abs

object ResonanceCardAdapterUtil {

    /**
     * 5 * 60 * 1000 = 300000 ms. It is compared against abs(distanceTime), so a negative gap of
     * the same size also shows the time.
     */
    private val distanceShowTime: Long = 5 * 60 * 1000 //两条消息的间隔大于N分钟的显示时间
    /**
     * This is computed once, when the object is first used: screen width minus 80dp. A 1080px
     * screen at density 3 gives 1080 - 240 = 840px for the content text.
     */
    private val textShowWidth = AppUtil.getScreenWidth() - AppUtil.dp2px(80f)

    /**
     * The holder's binding must be an ItemMessageResonanceBinding, or the cast throws. When
     * resonanceCard is null, only the time, avatar and name are bound. The hint, listeners and
     * content then keep whatever the recycled view last showed.
     */
    fun convert(
        context: Context,
        bindingHelper: BaseDataBindingHolder<ViewDataBinding>,
        message: ChatMessage,
        avatar: String,
        userName: String
    ) {
        val itemBinding = bindingHelper.dataBinding as ItemMessageResonanceBinding
        val tvTimeTips = itemBinding.tvTimeTips
        tvTimeTips.addCenterTimeComment(message.createTime, message.distanceTime)
        itemBinding.resonanceAvatar.loadAvatar(avatar)
        itemBinding.resonanceName.text = userName
        val resonanceCard = message.resonanceCard
        if (resonanceCard != null) {
            if (resonanceCard.isBack) {
                itemBinding.resonanceHint.text = getString(R.string.resonance_card_hint2)
            } else {
                itemBinding.resonanceHint.text = getString(R.string.resonance_card_hint)
            }
            // The root and the text container share the same gated action. Both capture this card,
            // avatar and name, so each rebind replaces the old listeners.
            itemBinding.root.setOnClickListener {
                if (VipManager.checkVipIntercept(context)) return@setOnClickListener
                intentPeerDetailActivity(context, message, resonanceCard, avatar, userName)
            }
            itemBinding.llResonanceTextContent.setOnClickListener {
                if (VipManager.checkVipIntercept(context)) return@setOnClickListener
                intentPeerDetailActivity(context, message, resonanceCard, avatar, userName)
            }

            // Both media views are hidden before any branch runs, because holders are recycled. A
            // deleted or text-only card must not show a previous item's grid or video.
            itemBinding.resonanceVideo.visibility = View.GONE
            itemBinding.resonanceList.visibility = View.GONE

            // The deleted state ("-1") returns early. The content view keeps the recycled holder's
            // width, expand setting and click listener, and only the text and the grey colour
            // change.
            if (resonanceCard.activitiesState == "-1") {
                itemBinding.resonanceContent.text = getString(R.string.moment_has_deleted_hint)
                itemBinding.resonanceContent.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.color999999
                    )
                )
                return
            }

            itemBinding.resonanceContent.setShowWidth(textShowWidth)
            itemBinding.resonanceContent.content = resonanceCard.activitiesText
            itemBinding.resonanceContent.seExpandClickSwitch(false)
            itemBinding.resonanceContent.setTextColor(
                ContextCompat.getColor(
                    context, R.color.color222222
                )
            )
            // The content view handles its own clicks, so it forwards them to the root. The root
            // listener then runs the VIP check again before navigating.
            itemBinding.resonanceContent.setOnClickListener {
                if (VipManager.checkVipIntercept(context)) return@setOnClickListener
                itemBinding.root.performClick()
            }

            // Types "2" and "3" use the image grid, and types "4" and "5" use the video view. Any
            // other type falls through with only the text shown.
            if (resonanceCard.activitiesType == "2" || resonanceCard.activitiesType == "3") {
                if (resonanceCard.activitiesImages?.isNotEmpty() == true) {
                    itemBinding.resonanceList.visibility = View.VISIBLE
                    // The column count follows getImageItemCount. For example, 2 images give 2
                    // columns, and 5 images give 3 columns across 2 rows.
                    itemBinding.resonanceList.layoutManager = GridLayoutManager(
                        context,
                        getImageItemCount(resonanceCard.activitiesImages.size)
                    )
                    itemBinding.resonanceList.adapter =
                        ImgAdapter(resonanceCard, 8).apply {
                            setOnItemClickListener { adapter, view, position ->
                                if (VipManager.checkVipIntercept(context)) return@setOnItemClickListener

                                if (resonanceCard.activitiesImages.isNotEmpty()) {
                                    val img = view.findViewById<android.widget.ImageView>(R.id.imgPhoto)
                                    ImageDialogManager.showImageViewer(
                                        context,
                                        img,
                                        position,
                                        resonanceCard.activitiesImages,
                                        true,
                                        false,
                                        object : SrcViewUpdateListener {
                                            override fun onSrcViewUpdate(
                                                popupView: ImagePreviewerPopupView,
                                                position: Int
                                            ) {
                                                // When the viewer pages to another image, the grid
                                                // child at that same index is handed back as the
                                                // source view. The viewer can then anchor to the
                                                // thumbnail currently on display.
                                                val v: View = itemBinding.resonanceList.getChildAt(position)
                                                val image = v.findViewById<android.widget.ImageView>(R.id.imgPhoto)
                                                popupView.updateSrcView(image)
                                            }
                                        })

                                }
                            }
                        }
                }
                return
            }

            if (resonanceCard.activitiesType == "4" || resonanceCard.activitiesType == "5") {
                // The video view is shown only when a video exists with a non-empty cdn. Otherwise
                // both media views stay hidden from the reset above.
                if (resonanceCard.video != null && !resonanceCard.video!!.cdn.isNullOrEmpty()) {
                    itemBinding.resonanceVideo.visibility = View.VISIBLE
                    itemBinding.resonanceVideo.setViewByBean(resonanceCard.video)
                }
                return
            }
        }
    }

    /**
     * Nothing happens when the message card's activitiesUser is null. The user id and
     * lightedActivitiesId come from mIMMessage.resonanceCard. The list bean, however, is built
     * from the passed card, which is asserted non-null.
     */
    private fun intentPeerDetailActivity(
        context: Context, mIMMessage: ChatMessage, resonanceCard: MessageReferenceActivity?,
        avatar: String,
        userName: String
    ) {
        val cardID = mIMMessage.resonanceCardID
        mIMMessage.resonanceCard.activitiesUser?.let {
            PeerDetailActivity.startPeerDetailPageFromLightCard(
                context,
                0,
                it,
                avatar,
                userName,
                listOf(ActivitiesListBean(resonanceCard!!, it)),
                2,
                mIMMessage.resonanceCard.lightedActivitiesId,
                false,
                "",
                0
            )
            // The event is sent after the page start is requested. It carries the card id, the
            // opponent id, the MD5 of that id, and the card type: "2" for a card with isBack set,
            // otherwise "1".
            EventPost("TapResonantPostCard", 2.0f).apply {
                put("post_id", cardID)
                put("opponent_user_id", it)
                put("opponent_public_user_id", StringUtil.MD5String(it))
                put("resonant_post_card_type", if (resonanceCard?.isBack == true) "2" else "1")
            }.send()
        }

    }

    private fun TextView.addCenterTimeComment(createTime: Long, distanceTime: Long) {
        //消息时间
        if (abs(distanceTime) >= distanceShowTime) {
            this.visibility = View.VISIBLE
            this.text = DateUtil.getCommentTime(createTime)
        } else {
            this.visibility = View.GONE
        }
    }

    /**
     * The column count is capped at 3. Callers only pass sizes of non-empty lists, so the result
     * lies from 1 to 3.
     */
    private fun getImageItemCount(count: Int): Int {
        if (count >= 3)
            return 3
        return count
    }

    /**
     * The card's activitiesImages list is used directly as adapter data. Each item is a path that
     * is appended to Apis.getImageUrl() and followed by the thumbnail suffix.
     */
    class ImgAdapter(private val commentActivities: MessageReferenceActivity, private var radius: Int) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.imagecard_layout, commentActivities.activitiesImages) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val itemView = holder.itemView
            itemView.findViewById<com.app.tideswing.widget.NiceImageView>(R.id.imgPhoto)
                ?.setCornerRadius(radius)
            ImageManager.loadImageUnTransition(
                itemView.findViewById<com.app.tideswing.widget.NiceImageView>(R.id.imgPhoto),
                Apis.getImageUrl() + item + HttpCommon.getUCloudThumbnail(),
                R.mipmap.default_im_img,
                true
            )

            val activitiesImageInfo = commentActivities.activitiesImageInfo
            // A single picture is sized from its stored info only when both the data and
            // activitiesImageInfo hold exactly one entry. With two images, cells keep their layout
            // defaults.
            if (activitiesImageInfo != null && (data.size == 1) && (activitiesImageInfo.size == 1)) {
                val singlePictureSize: SinglePictureInfo =
                    activitiesImageInfo.first().singlePictureSize
                itemView.findViewById<com.app.tideswing.widget.NiceImageView>(R.id.imgPhoto)?.layoutParams?.apply {
                    this.height = singlePictureSize.height
                    this.width = singlePictureSize.width
                    // Clearing endToEnd removes the end constraint, so the explicit width set
                    // above is not overridden by a constraint to the parent's end.
                    if (this is ConstraintLayout.LayoutParams) {
                        this.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    }
                }
            }
        }
    }
}
