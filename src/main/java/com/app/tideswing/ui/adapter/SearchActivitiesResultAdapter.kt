/*
 * Binds full-text search results for activity posts with the same badge and media rules as the
 * user's own activity list, and highlights the stored keywords in the expandable text. setKeywords
 * only stores the list, so rows pick up new keywords when they are next bound. Binding a pinned
 * row also writes that item into VipFeatureManager.pinActivities, a side effect of display that
 * unpinned rows never clear.
 */
package com.app.tideswing.ui.adapter

import android.text.TextUtils
import android.view.View

import com.app.tideswing.R
import com.app.tideswing.business.vip.VipFeatureManager
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ItemSearchListLayoutBinding
import com.app.tideswing.model.ActivitiesListBean
import com.app.tideswing.model.VideoBean
import com.app.tideswing.utils.ViewUtil
import com.app.tideswing.widget.VideoCoverView
import com.app.tideswing.widget.expandabletext.KHExpandableTextView
import com.app.tideswing.widget.nineview.ImageInfo
import com.app.tideswing.widget.nineview.NineGridView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * @Description: 功能 全文搜索
 */
class SearchActivitiesResultAdapter(layoutId: Int, data: MutableList<ActivitiesListBean>) :
    BaseQuickAdapter<ActivitiesListBean, BaseDataBindingHolder<ItemSearchListLayoutBinding>>(
        layoutId,
        data
    ) {

    /**
     * 功能 赋值
     * @param holder BaseDataBindingHolder<ItemSearchListLayoutBinding>
     * @param item ActivitiesListBean
     */
    override fun convert(
        holder: BaseDataBindingHolder<ItemSearchListLayoutBinding>,
        item: ActivitiesListBean
    ) {
        holder.setText(
            R.id.tvTime,
            if (TextUtils.isEmpty(item.createTime)) "" else item.createTime
        )

        val top = item.activitiesState
        holder.setVisible(R.id.tvTopTips, top == 1)
        // The review tip is shown only when reviewState equals "1"; null or any other value hides
        // it with GONE.
        holder.setGone(
            R.id.tvApproveTips,
            !(item.reviewState != null && TextUtils.equals(item.reviewState, "1"))
        )

        val tvContent = holder.getView<KHExpandableTextView>(R.id.tvContent)
        // A null listener is set on every bind before the content, and the content is given
        // keywords that are still null if setKeywords was never called.
        tvContent.setExpandOrContractClickListener(null, false)
        tvContent.setContent(
            if (TextUtils.isEmpty(item.activitiesText)) "" else item.activitiesText,
            keywords
        )

        val multiPicturesView = holder.getView<NineGridView>(R.id.multiPicturesView)
        val activitiesImages = item.activitiesImages
        val videoView = holder.getView<VideoCoverView>(R.id.videoView)
        val video: VideoBean? = item.video
        val activitiesType = item.activitiesType
        // Empty activitiesType shows images when there are any; "1" hides both media views, "2"
        // and "3" build the image grid, "4" and "5" show the video cover if video is set, and
        // other values leave both views unchanged from the recycled row.
        if (TextUtils.isEmpty(activitiesType)) {
            videoView.visibility = View.GONE
            if (activitiesImages != null && activitiesImages.size > 0) {
                multiPicturesView.visibility = View.VISIBLE
                // Each image name gives a full URL (image base plus name) and a thumbnail URL (the
                // same plus the thumbnail suffix), one ImageInfo per name in list order.
                val imageInfo: MutableList<ImageInfo> = ArrayList()
                var i = 0
                val size = activitiesImages.size
                while (i < size) {
                    val info = ImageInfo()
                    info.bigImageUrl = Apis.getImageUrl() + activitiesImages[i]
                    info.thumbnailUrl =
                        Apis.getImageUrl() + activitiesImages[i] + HttpCommon.getUCloudThumbnail()
                    imageInfo.add(info)
                    i++
                }
                // The grid is sized from the item before its adapter is set, and a new click
                // adapter is created on every bind.
                ViewUtil.resizeSinglePicItem(multiPicturesView, item)
                multiPicturesView.setAdapter(
                    NineGridViewClickAdapter(context, imageInfo, true)
                )
            } else {
                multiPicturesView.visibility = View.GONE
            }
        } else {
            when (activitiesType) {
                "1" -> { // 帖子
                    videoView.visibility = View.GONE
                    multiPicturesView.visibility = View.GONE
                }
                "2", "3" -> {// 多张图片
                    videoView.visibility = View.GONE
                    if (activitiesImages != null && activitiesImages.size > 0) {
                        multiPicturesView.visibility = View.VISIBLE
                        val imageInfo: MutableList<ImageInfo> = ArrayList()
                        var i = 0
                        val size = activitiesImages.size
                        while (i < size) {
                            val info = ImageInfo()
                            info.bigImageUrl =
                                Apis.getImageUrl() + activitiesImages[i]
                            info.thumbnailUrl =
                                Apis.getImageUrl() + activitiesImages[i] + HttpCommon.getUCloudThumbnail()
                            imageInfo.add(info)
                            i++
                        }
                        ViewUtil.resizeSinglePicItem(multiPicturesView, item)
                        multiPicturesView.setAdapter(
                            NineGridViewClickAdapter(context, imageInfo, true)
                        )
                    } else {
                        multiPicturesView.visibility = View.GONE
                    }
                }
                "4", "5" -> {// 视频
                    multiPicturesView.visibility = View.GONE
                    if (video != null) {
                        videoView.visibility = View.VISIBLE
                        videoView.setData(video)
                    } else {
                        videoView.visibility = View.GONE
                    }
                }
            }
        }

        val pinData = item.pinInfo
        // pinActivities holds the last pinned item bound, so scrolling can overwrite it with
        // another pinned row; an unpinned row hides the icon but leaves the field untouched.
        if (pinData != null && pinData.pin) {
            VipFeatureManager.pinActivities = item
            holder.setVisible(R.id.ivPin, true)
        } else {
            holder.setGone(R.id.ivPin, true)
        }
    }

    /**
     * Null until setKeywords is called; it is read only inside convert, so rows already on screen
     * keep their old highlighting until they are rebound.
     */
    private var keywords: ArrayList<String>? = null

    fun setKeywords(keywords: ArrayList<String>?) {
        this.keywords = keywords
    }
}
