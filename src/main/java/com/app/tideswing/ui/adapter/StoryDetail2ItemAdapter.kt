/*
 * Binds each story activity row (a deleted marker, or text plus an image grid or video cover)
 * under an author header taken from the shared storyDetail2ItemBean, and drives a "light up" tip
 * anchored on a row's praise view. convert stores each row's isLight value as the praise view's
 * tag, and showLightUpTips later reads that tag to decide whether to pop the tip in or shrink it.
 * findFirstPositionToShowingTips picks the anchor row from the layout manager and is guarded by
 * lightUpTipsShowing and the preference flag read at construction. tipsView keeps the last anchor
 * so hideLightUpTips can shrink it, and findCompeteVisibleItem reports the ids of fully visible
 * rows.
 */
package com.app.tideswing.ui.adapter

import android.text.TextUtils
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tideswing.R
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ItemStoryActivitiesDetailBinding
import com.app.tideswing.model.StoryDetail2ItemBean
import com.app.tideswing.utils.LogUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.ViewUtil
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.widget.NiceImageView
import com.app.tideswing.widget.VideoCoverView
import com.app.tideswing.widget.expandabletext.KHExpandableTextView
import com.app.tideswing.widget.nineview.ImageInfo
import com.app.tideswing.widget.nineview.NineGridView
import com.app.tideswing.widget.sendanimview.SendMsgResultAnimViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * Every row shows the same author header, so storyDetail2ItemBean must be assigned before rows are
 * bound.
 */
class StoryDetail2ItemAdapter(layoutResId: Int, data: MutableList<StoryDetail2ItemBean.StoryActivitiesDetailBean>?, name: String?) : BaseQuickAdapter<StoryDetail2ItemBean.StoryActivitiesDetailBean, BaseDataBindingHolder<ItemStoryActivitiesDetailBinding>>(layoutResId, data) {

    /**
     * Set to true when the tip pops in; nothing in this class sets it back to false, so each
     * adapter instance pops the tip at most once.
     */
    private var lightUpTipsShowing: Boolean = false
    /**
     * Read once when the adapter is built; it is true only when the stored preference equals 1.
     */
    private var isPassingLightUpShowing: Boolean = isShowLightUpTips()
    /**
     * The last view handed to showLightUpTips, which can be null when that position had no
     * laid-out view.
     */
    private var tipsView:View? = null

    /**
     * Copied onto each row's SendMsgResultAnimViewGroup at bind time, so a new value only reaches
     * rows bound after it is set.
     */
    var sendMsgAnimClickListener:(()->Unit)? = null
    //用户信息
    var storyDetail2ItemBean: StoryDetail2ItemBean? = null
    /**
     * When storyDetail2ItemBean is null, nothing in the row is bound at all.
     */
    override fun convert(holder: BaseDataBindingHolder<ItemStoryActivitiesDetailBinding>, activitiesListBean: StoryDetail2ItemBean.StoryActivitiesDetailBean) {
        if (storyDetail2ItemBean != null) {
            holder.dataBinding?.storyActivitiesDetailBean = activitiesListBean
            if (!TextUtils.isEmpty(storyDetail2ItemBean!!.avatarName)) {
                val imageView = holder.getView<NiceImageView>(R.id.iv_header)
                ImageManager.loadImage(imageView, Apis.getImageUrl() + storyDetail2ItemBean!!.avatarName, R.mipmap.default_image, false)
            }
            if (!TextUtils.isEmpty(storyDetail2ItemBean!!.nickname)) {
                holder.setText(R.id.tv_nickname, storyDetail2ItemBean!!.nickname)
            }
            //会员
            val vip = storyDetail2ItemBean?.vipInfo?.vip ?: false
            holder.setVisible(R.id.iv_vip_state, vip)

            val cooperateView = holder.getView<View>(R.id.rotateView)
            val sendMsgAnim = holder.getView<SendMsgResultAnimViewGroup>(R.id.sendMsgResultAnimViewGroup)
            sendMsgAnim?.onClickListener = sendMsgAnimClickListener
            sendMsgAnim?.bindUserNickName(storyDetail2ItemBean!!.nickname)
            // The rotateView of the same row is handed to the animation group along with the
            // author nickname.
            sendMsgAnim?.bindCooperateView(cooperateView)
            val llActivitiesDetail = holder.getView<LinearLayout>(R.id.ll_activities_detail)
            val tvActivitiesDeleted = holder.getView<TextView>(R.id.tvActivitiesDeleted)
            val ivVideoPlay = holder.getView<ImageView>(R.id.iv_video_play)
            val isDelete = activitiesListBean.isDelete
            // A deleted row returns before the text, media, input hint and praise tag are set, so
            // the play icon is hidden here because it is otherwise only shown at the end.
            if (isDelete) { //已删除
                llActivitiesDetail.visibility = View.GONE
                tvActivitiesDeleted.visibility = View.VISIBLE

                ivVideoPlay.visibility = View.GONE
                return
            } else {
                llActivitiesDetail.visibility = View.VISIBLE
                tvActivitiesDeleted.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(activitiesListBean.createTime)) {
                holder.setText(R.id.tv_create_time, activitiesListBean.createTime)
            }
            val activitiesText = activitiesListBean.activitiesText
            val content = holder.getView<KHExpandableTextView>(R.id.expandTv)
            // Empty or null text hides the expandable view instead of showing an empty block.
            if (!TextUtils.isEmpty(activitiesText)) {
                content.visibility = View.VISIBLE
                content.setContent(activitiesText)
            }else{
                content.visibility = View.GONE
            }
            // Types are compared as strings: "1" is text only, "2"/"3" are images, "4"/"5" are
            // video, and an empty type is treated like the image case.
            val activitiesType = activitiesListBean.activitiesType
            val videoCoverView = holder.getView<VideoCoverView>(R.id.videoPlayer)     //视频播放器
            val video = activitiesListBean.video
            //动态图片
            val nineGridView = holder.getView<NineGridView>(R.id.nineGridViewLayout)
            val activitiesImages = activitiesListBean.activitiesImages
            //动态类型 1.文字信息 2、3.图片 4、5.视频
            if (TextUtils.isEmpty(activitiesType)) {
                videoCoverView.visibility = View.GONE
                if (activitiesImages != null && activitiesImages.size > 0) {
                    nineGridView.visibility = View.VISIBLE
                    val list = ArrayList<ImageInfo>()
                    // Blank names are skipped, so ["a", "", "b"] gives a grid of two ImageInfo
                    // entries.
                    for (str in activitiesImages) {
                        if (!TextUtils.isEmpty(str)) {
                            val imageInfo = ImageInfo()
                            imageInfo.bigImageUrl = Apis.getImageUrl() + str
                            // The thumbnail is the full image URL with the thumbnail suffix from
                            // HttpCommon appended.
                            imageInfo.thumbnailUrl = Apis.getImageUrl() + str + HttpCommon.getUCloudThumbnail()
                            list.add(imageInfo)
                        }
                    }
                    // The grid is resized for the single-picture case before its adapter is set.
                    ViewUtil.resizeSinglePicItem(nineGridView, activitiesListBean)
                    nineGridView.setAdapter(NineGridViewClickAdapter(context, list, false))
                } else {
                    nineGridView.visibility = View.GONE
                }

            } else if ("1" == activitiesType) {//文字信息（没有任何附件）
                videoCoverView.visibility = View.GONE
                nineGridView.visibility = View.GONE
            } else if ("2" == activitiesType || "3" == activitiesType) {//图片
                videoCoverView.visibility = View.GONE
                if (activitiesImages != null && activitiesImages.size > 0) {
                    nineGridView.visibility = View.VISIBLE
                    val list = ArrayList<ImageInfo>()
                    for (str in activitiesImages) {
                        if (!TextUtils.isEmpty(str)) {
                            val imageInfo = ImageInfo()
                            imageInfo.bigImageUrl = Apis.getImageUrl() + str
                            imageInfo.thumbnailUrl = Apis.getImageUrl() + str + HttpCommon.getUCloudThumbnail()
                            list.add(imageInfo)
                        }
                    }
                    ViewUtil.resizeSinglePicItem(nineGridView, activitiesListBean)
                    nineGridView.setAdapter(NineGridViewClickAdapter(context, list, false))
                } else {
                    nineGridView.visibility = View.GONE
                }
            } else if ("4" == activitiesType || "5" == activitiesType) {//视频
                // A video row hides the grid, and it hides the cover as well when the video is
                // null.
                nineGridView.visibility = View.GONE
                if (video != null) {
                    videoCoverView.visibility = View.VISIBLE
                    videoCoverView.setData(video)
                } else {
                    videoCoverView.visibility = View.GONE
                }
            }
            val inputContent = holder.getView<TextView>(R.id.input_content)
            // The reply hint reads "回应 " followed by the author nickname and a full-width colon.
            inputContent.hint = "回应 " + storyDetail2ItemBean!!.nickname + "："
            ivVideoPlay.visibility = View.VISIBLE
            // showLightUpTips casts this tag back to Boolean; false means the row is not yet lit.
            holder.getView<View>(R.id.iv_praise).tag = activitiesListBean.isLight.get()
        }
    }

    //是否需要展示开灯提示
    private fun isShowLightUpTips(): Boolean{
        // Any stored value other than 1 turns the tip off for this adapter.
        return SPUtil.getInt("sp_is_show_light_up_tips") ==1
    }

    //显示开灯提示
    private fun showLightUpTips(position:Int){
        // Null when that position has no laid-out view; then nothing animates, but tipsView is
        // still overwritten with null.
        val viewByPosition = getViewByPosition(position, R.id.iv_praise)
        this.tipsView = viewByPosition
        viewByPosition?.let {
            val isPraise = it.tag as? Boolean
            // Only an unlit row, while no tip is showing, pops the tip in; the preference is then
            // set to 0 so adapters built later skip the tip.
            if (isPraise != null && isPraise == false && !lightUpTipsShowing){
               lightUpTipsShowing = true
               SPUtil.putInt("sp_is_show_light_up_tips",0)  //记录已展示
               it.animate().scaleX(1f).scaleY(1f).alpha(1f)
                   .setDuration(300)
                   .setInterpolator(OvershootInterpolator(0.8f))
                   .start()
            }else{
                // A lit row, a missing or non-Boolean tag, or a tip that is already showing
                // shrinks the view to zero size and transparency.
                it.animate().scaleX(0f).scaleY(0f).alpha(0f)
                    .setDuration(300)
                    .setInterpolator(FastOutSlowInInterpolator())
                    .start()
            }
        }

    }

    fun hideLightUpTips(){
        // Shrinks whatever view was last anchored and does nothing if there is none;
        // lightUpTipsShowing stays true.
        tipsView?.animate()?.scaleX(0f)?.scaleY(0f)?.alpha(0f)
            ?.setDuration(300)
            ?.setInterpolator(FastOutSlowInInterpolator())
            ?.start()
    }

    //查找最佳位置显示提示信息
    fun findFirstPositionToShowingTips(){
        // Both guards stop the method before the list is inspected.
        if (lightUpTipsShowing) //正在展示
            return
        if (!isPassingLightUpShowing) //已经展示过了
            return
        // A layout manager that is not a LinearLayoutManager skips the tip entirely.
        val manager  = recyclerView.layoutManager as? LinearLayoutManager
        manager?.apply {
            // This is -1 when no row is fully visible, and getViewByPosition then finds nothing.
            val lastCompletelyVisibleItemPosition = findLastCompletelyVisibleItemPosition()
            //最后一个完整可见元素的位置
            if(lastCompletelyVisibleItemPosition == footerViewPosition){
                //footerView出现在列表中
                val firstPosition = lastCompletelyVisibleItemPosition-1
                // The footer cannot hold the tip, so the row above it is used: a fully visible
                // footer at position 8 puts the tip on position 7.
                showLightUpTips(firstPosition)
            }else{
                showLightUpTips(lastCompletelyVisibleItemPosition)
            }

        }
    }

    //找到可见区域显示的位置
    fun findCompeteVisibleItem(function: ((String) -> Unit)?){
        // Both values are null when the layout manager is not a LinearLayoutManager, and the loop
        // below is then skipped.
        val firstItem = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
        val lastItem = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition()
        val count = itemCount
        LogUtil.debug("firstItem:$firstItem,lastItem:$lastItem,count:$count")
        if (firstItem!=null && lastItem!=null)
            // The range is inclusive: first 2 and last 4 checks positions 2, 3 and 4.
            for (i in firstItem..lastItem){
                val activityTopLine = getViewByPosition(i, R.id.item_top_line)
                // Only positions whose view holds an item_top_line view are reported.
                if (activityTopLine!=null){
                    // Data is read one index lower than the adapter position, so position 3
                    // reports the id of data item 2.
                    val item = getItem(position = i-1)
                    function?.invoke(item.id.toString())
                    LogUtil.debug("找到position:$i")
                }
            }
    }
}
