/*
 * Binds each activity entry of one story into an encounter row. The header (avatar, nickname, VIP
 * tag, send button) always comes from the shared storyDetail2ItemBean, while the time, text,
 * images or video come from the row's own StoryActivitiesDetailBean. The caller must set
 * storyDetail2ItemBean before rows bind, and must set blurTrans and sendMsgAnimClickListener
 * before binding if they are to apply, because convert reads all three on every bind. Content is
 * chosen in two steps: isDelete first switches between the deleted notice and the content layout,
 * then activitiesType picks which media view shows.
 */
package com.app.tideswing.ui.adapter

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tideswing.R
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ItemEncounterBinding
import com.app.tideswing.model.StoryDetail2ItemBean
import com.app.tideswing.utils.ViewUtil
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.widget.NiceImageView
import com.app.tideswing.widget.VideoCoverView
import com.app.tideswing.widget.expandabletext.KHExpandableTextView
import com.app.tideswing.widget.nineview.ImageInfo
import com.app.tideswing.widget.nineview.NineGridView
import com.app.tideswing.widget.sendanimview.SendMsgResultAnimViewGroup
import com.bumptech.glide.load.Transformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class EncounterItemAdapter(
    layoutResId: Int,
    data: MutableList<StoryDetail2ItemBean.StoryActivitiesDetailBean>?,
    nickName: String?,
) : BaseQuickAdapter<StoryDetail2ItemBean.StoryActivitiesDetailBean, BaseDataBindingHolder<ItemEncounterBinding>>(
    layoutResId,
    data
) {
    /**
     * Glide transformation passed along with every header avatar load.
     */
    var blurTrans: Transformation<Bitmap>? = null
    var storyDetail2ItemBean: StoryDetail2ItemBean? = null
    /**
     * Handed to the send button of every row as its click callback. Rows bound before it is set
     * keep the old value until they are rebound.
     */
    var sendMsgAnimClickListener: (() -> Unit)? = null

    override fun convert(
        holder: BaseDataBindingHolder<ItemEncounterBinding>,
        activitiesListBean: StoryDetail2ItemBean.StoryActivitiesDetailBean
    ) {
        var cooperateView: View?
        var sendMsgResultAnimViewGroup: SendMsgResultAnimViewGroup?
        val storyDetail2ItemBean = this.storyDetail2ItemBean ?: return
        holder.dataBinding?.storyActivitiesDetailBean = activitiesListBean
        // Avatar and name are set only when non-empty, so an empty value leaves the previous image
        // or text in place on a recycled row.
        if (!TextUtils.isEmpty(storyDetail2ItemBean.avatarName)) {
            // 顶部相遇对象的头像
            ImageManager.loadImage(
                holder.getView<NiceImageView>(R.id.headIv),
                Apis.getImageUrl() + storyDetail2ItemBean.avatarName,
                R.mipmap.default_avatar_11,
                false, blurTrans
            )
        }
        if (!TextUtils.isEmpty(storyDetail2ItemBean.nickname)) {
            holder.setText(R.id.tvName, storyDetail2ItemBean.nickname)
        }
        // A missing vipInfo counts as not VIP and hides the tag.
        holder.setVisible(R.id.vipTagIv, storyDetail2ItemBean.vipInfo?.vip ?: false)

        //内容
        cooperateView = holder.getView(R.id.v_cooperate)
        //发送按钮
        sendMsgResultAnimViewGroup = holder.getView(R.id.sendMsgResultAnimViewGroup)
        sendMsgResultAnimViewGroup.onClickListener = sendMsgAnimClickListener
        sendMsgResultAnimViewGroup?.bindUserNickName(storyDetail2ItemBean.nickname)
        // The nickname and the v_cooperate view are bound into the send group again on each bind,
        // so it always refers to this row's views.
        sendMsgResultAnimViewGroup?.bindCooperateView(cooperateView)
        //各种view
        val hardWaveLayout = holder.getView<LinearLayout>(R.id.hard_wave_layout) //点过亮后显示的内容
        val theHardWaveView =
            holder.getView<TextView>(R.id.the_hard_wave_view) // 因为该用户不存在，该点亮已经被删除
        val statusIv = holder.getView<ImageView>(R.id.statusIv) // 右下角内容图标
        val storyDetail2TtAction =
            holder.getView<TextView>(R.id.story_detail_top_lightup) //点亮TextView

        // Bold is faked on the Paint rather than set through a typeface, and it is reapplied on
        // each bind.
        storyDetail2TtAction.paint?.let { it.isFakeBoldText = true }

        //先确认是否删除了
        if (activitiesListBean.isDelete) {
            //如果该点亮用户被删除 直接显示已删除内容 ，隐藏点亮内容
            hardWaveLayout.visibility = View.GONE
            theHardWaveView.visibility = View.VISIBLE
            // statusIv is hidden for deleted entries and made visible again only at the end of the
            // non-deleted path.
            statusIv.visibility = View.GONE
        } else {
            //点过亮之后显示的内容
            hardWaveLayout.visibility = View.VISIBLE
            theHardWaveView.visibility = View.GONE
        }
        // Everything below fills the content layout and runs only for non-deleted entries. Deleted
        // rows keep whatever time, text and media their views last held, hidden inside
        // hard_wave_layout.
        if (!activitiesListBean.isDelete) {
            //时间
            if (!TextUtils.isEmpty(activitiesListBean.createTime))
                // createTime is shown as received, without formatting. An empty or null value
                // clears the field so a recycled row does not keep an old time.
                holder.setText(R.id.story_detail_top_time, activitiesListBean.createTime)
            else
                holder.setText(R.id.story_detail_top_time, "")
            //顶部点亮人的 内容信息
            val activitiesText = activitiesListBean.activitiesText
            val storyDetail2TopUs =
                holder.getView<KHExpandableTextView>(R.id.story_detail_top_us)
            // Empty or null text hides the expandable view instead of leaving a blank block.
            if (!TextUtils.isEmpty(activitiesText)) {
                storyDetail2TopUs.visibility = View.VISIBLE
                storyDetail2TopUs.setContent(activitiesText)
            } else {
                storyDetail2TopUs.visibility = View.GONE
            }
            //点亮内容类型
            val activitiesType = activitiesListBean.activitiesType
            //点亮视频View
            val videoCoverView =
                holder.getView<VideoCoverView>(R.id.story_detail_top_video)
            //视频实体
            val videoBean = activitiesListBean.video
            //图片View
            val nineGridView =
                holder.getView<NineGridView>(R.id.story_detail_top_images)
            //图片数据
            val images =
                activitiesListBean.activitiesImages
            /*
              0-仅文字、1-音频、2-图片/文字、3-视频/文字、4-语录、5-金句
             */
            if (TextUtils.isEmpty(activitiesType)) { //没有类型
                // With no type, the images decide what shows: the video view is off, and the grid
                // appears when the list has at least one entry. A type outside the empty, 1, 2, 3,
                // 4 and 5 cases, such as "0", matches no branch and leaves both media views as
                // they were.
                videoCoverView.visibility = View.GONE
                //点亮
                if (images != null && images.size > 0) {
                    nineGridView.visibility = View.VISIBLE
                    val imageInfos = mutableListOf<ImageInfo>()
                    for (image in images) {
                        // Blank names are skipped, so ["a.jpg", ""] yields one ImageInfo. The grid
                        // is still made visible even when every name is blank and the list ends up
                        // empty.
                        if (!TextUtils.isEmpty(image)) {
                            val imageInfo = ImageInfo()
                            imageInfo.setBigImageUrl(Apis.getImageUrl() + image)
                            // The thumbnail URL is the big-image URL with the getUCloudThumbnail()
                            // suffix appended, e.g. base + "a.jpg" + suffix.
                            imageInfo.setThumbnailUrl(
                                Apis.getImageUrl() + image + HttpCommon.getUCloudThumbnail()
                            )
                            imageInfos.add(imageInfo)
                        }
                    }
                    // Sizing runs before the adapter is attached and is given the raw item rather
                    // than the filtered list.
                    ViewUtil.resizeSinglePicItem(nineGridView, activitiesListBean)
                    val nineGridViewClickAdapter =
                        NineGridViewClickAdapter(context, imageInfos, false)
                    // A new click adapter is built on every bind, replacing the one left from the
                    // row's previous item.
                    nineGridView.adapter = nineGridViewClickAdapter
                } else {
                    nineGridView.visibility = View.GONE
                }
            } else if ("1" == activitiesType) { //音频  目前不处理
                // Audio has no player here, so both media views are hidden.
                videoCoverView.visibility = View.GONE
                nineGridView.visibility = View.GONE
            } else if ("2" == activitiesType || "3" == activitiesType) { //"2"-图片/文字 '3"-视频/文字
                // Types 2 and 3 render exactly like the untyped case: images only, and the video
                // view stays hidden even for type 3.
                videoCoverView.visibility = View.GONE
                //点亮
                if (images != null && images.size > 0) {
                    nineGridView.visibility = View.VISIBLE
                    val imageInfos = mutableListOf<ImageInfo>()
                    for (image in images) {
                        if (!TextUtils.isEmpty(image)) {
                            val imageInfo = ImageInfo()
                            imageInfo.setBigImageUrl(Apis.getImageUrl() + image)
                            imageInfo.setThumbnailUrl(
                                Apis.getImageUrl() + image + HttpCommon.getUCloudThumbnail()
                            )
                            imageInfos.add(imageInfo)
                        }
                    }
                    ViewUtil.resizeSinglePicItem(nineGridView, activitiesListBean)
                    val nineGridViewClickAdapter =
                        NineGridViewClickAdapter(context, imageInfos, false)
                    nineGridView.adapter = nineGridViewClickAdapter
                } else {
                    nineGridView.visibility = View.GONE
                }
            } else if ("4" == activitiesType || "5" == activitiesType) { //语录 视频   //金句 视频
                // Types 4 and 5 show only the video cover, and only when a video bean is present;
                // images are ignored.
                nineGridView.visibility = View.GONE
                //点亮
                if (videoBean != null) {
                    videoCoverView.visibility = View.VISIBLE
                    videoCoverView.setData(videoBean)
                } else {
                    videoCoverView.visibility = View.GONE
                }
            }

            val hardWaveContentTv = holder.getView<TextView>(R.id.hard_wave_content_tv)
            // The reply hint names the story owner, e.g. nickname ABC gives 回应 ABC：.
            hardWaveContentTv.hint = "回应 " + storyDetail2ItemBean.nickname + "："
            // Restores the status icon that an earlier deleted binding of this row may have
            // hidden.
            statusIv.visibility = View.VISIBLE
        }
    }
}
