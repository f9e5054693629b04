/*
 * Binds a list of past light-up activities. Each row shows the formatted date, then either the
 * live post (text plus images or a video cover) or a removed-post notice. activitiesState decides
 * between those two, and activitiesType then decides which media view shows. This mirrors the
 * content branch of the encounter rows, but with stricter video checks and no filtering of blank
 * image names.
 */
package com.app.tideswing.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.tideswing.R
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.ActivitiesListBean
import com.app.tideswing.utils.DateUtil
import com.app.tideswing.utils.ViewUtil
import com.app.tideswing.widget.VideoCoverView
import com.app.tideswing.widget.expandabletext.KHExpandableTextView
import com.app.tideswing.widget.nineview.ImageInfo
import com.app.tideswing.widget.nineview.NineGridView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LightAdapter(layoutResId: Int, data: MutableList<ActivitiesListBean>) :
    BaseQuickAdapter<ActivitiesListBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ActivitiesListBean) {
        val createTime = helper.getView<TextView>(R.id.story_detail_top_time)
        if (!TextUtils.isEmpty(item.createTime)) {
            // createTime must be a numeric string, since toLong throws otherwise. It is formatted
            // as yyyy-MM-dd and suffixed with 点亮, and an empty format result shows three spaces
            // instead.
            createTime.text = DateUtil.getDateTime(item.createTime.toLong(),"yyyy-MM-dd").run {
                if (!TextUtils.isEmpty(this)) {
                    this + " 点亮"
                } else {
                    "   "
                }
            }
            createTime.visibility = View.VISIBLE
        } else {
            createTime.visibility = View.GONE
        }
        val storyDetail2TopUs = helper.getView<KHExpandableTextView>(R.id.story_detail_top_us)
        val videoCoverView = helper.getView<VideoCoverView>(R.id.story_detail_top_video)
        val nineGridView = helper.getView<NineGridView>(R.id.story_detail_top_images)
        //点击查看原帖
        helper.setGone(R.id.tv_jump, true)
        // State 0 is a live post; every other value takes the removed-post branch.
        when (item.activitiesState) {
            0 -> {
                //顶部点亮人的 内容信息
                storyDetail2TopUs.setContent(item.activitiesText)
                // Text color is set in both branches because a recycled holder may have shown the
                // gray removed text.
                storyDetail2TopUs.setTextColor(ContextCompat.getColor(context, R.color.white))
                //视频实体
                val videoBean = item.video
                //点亮内容类型
                val activitiesType = item.activitiesType
                /*
                              0-仅文字、1-音频、2-图片/文字、3-视频/文字、4-语录、5-金句
                             */
                if (TextUtils.isEmpty(activitiesType)) { //没有类型
                    // A type outside the empty and 1 to 5 cases, such as "0", matches no branch
                    // and leaves both media views as the holder last had them.
                    videoCoverView.visibility = View.GONE
                    //点亮
                    if (item.activitiesImages != null && item.activitiesImages.size > 0 && item.activitiesState == 0) {
                        nineGridView.visibility = View.VISIBLE
                        val imageInfos = mutableListOf<ImageInfo>()
                        // Unlike the encounter rows, blank image names are not skipped, so each
                        // entry becomes an ImageInfo. For example, two names give two grid cells,
                        // each with a thumbnail URL equal to its image URL plus the
                        // getUCloudThumbnail() suffix.
                        for (i in item.activitiesImages.indices) {
                            val imageInfo = ImageInfo()
                            imageInfo.setBigImageUrl(Apis.getImageUrl() + item.activitiesImages[i])
                            imageInfo.setThumbnailUrl(
                                Apis.getImageUrl()
                                        + item.activitiesImages[i] + HttpCommon.getUCloudThumbnail()
                            )
                            imageInfos.add(imageInfo)
                        }
                        // Resizing uses the whole item, and it runs before the new click adapter
                        // replaces the holder's previous one.
                        ViewUtil.resizeSinglePicItem(nineGridView, item)
                        val nineGridViewClickAdapter =
                            NineGridViewClickAdapter(context, imageInfos, false)
                        nineGridView.adapter = nineGridViewClickAdapter
                    } else {
                        nineGridView.visibility = View.GONE
                    }
                } else if ("1" == activitiesType) { //音频  目前不处理
                    // Audio is not rendered; both media views are hidden.
                    videoCoverView.visibility = View.GONE
                    nineGridView.visibility = View.GONE
                } else if ("2" == activitiesType || "3" == activitiesType) { //"2"-图片/文字 '3"-视频/文字
                    // Types 2 and 3 show images only, in the same way as the untyped case.
                    videoCoverView.visibility = View.GONE
                    //点亮
                    if (item.activitiesImages != null && item.activitiesImages.size > 0 && item.activitiesState == 0) {
                        nineGridView.visibility = View.VISIBLE
                        val imageInfos = mutableListOf<ImageInfo>()
                        for (i in item.activitiesImages.indices) {
                            val imageInfo = ImageInfo()
                            imageInfo.setBigImageUrl(Apis.getImageUrl() + item.activitiesImages[i])
                            imageInfo.setThumbnailUrl(
                                Apis.getImageUrl() + item.activitiesImages[i] + HttpCommon.getUCloudThumbnail()
                            )
                            imageInfos.add(imageInfo)
                        }
                        ViewUtil.resizeSinglePicItem(nineGridView, item)
                        val nineGridViewClickAdapter =
                            NineGridViewClickAdapter(context, imageInfos, false)
                        nineGridView.adapter = nineGridViewClickAdapter
                    } else {
                        nineGridView.visibility = View.GONE
                    }
                } else if ("4" == activitiesType || "5" == activitiesType) { //语录 视频   //金句 视频
                    // The video cover needs both imageCdn and imagePath to be non-empty; a bean
                    // missing either one hides the view.
                    nineGridView.visibility = View.GONE
                    //点亮
                    if (videoBean != null && !TextUtils.isEmpty(videoBean.imageCdn) && !TextUtils.isEmpty(
                            videoBean.imagePath
                        )
                    ) {
                        videoCoverView.visibility = View.VISIBLE
                        videoCoverView.setData(videoBean)
                    } else {
                        videoCoverView.visibility = View.GONE
                    }
                }
            }
            else -> {
                //顶部点亮人的 内容信息
                storyDetail2TopUs.setContent(context.getString(R.string.post_delete))
                // Removed posts show the post_delete string in gray and hide all media, whatever
                // their type.
                storyDetail2TopUs.setTextColor(ContextCompat.getColor(context, R.color.gray_999))
                videoCoverView.visibility = View.GONE
                nineGridView.visibility = View.GONE
            }
        }
    }
}
