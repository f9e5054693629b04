/*
 * Binds a user's own activity posts in a multi-type list, registering view type 0 with the text
 * layout and type 1 with the image layout; convert fills rows whose view type is 0. Such a row
 * gets its time, like and comment counts, top and review badges, a share-guide Lottie animation,
 * expandable text, then a nine-grid of images or a video cover chosen by activitiesType, and
 * finally a pin icon. The share animation's drawable is kept in one adapter-wide field once a
 * playback ends and is reused by later rows. mediaWidth is computed once, when the adapter is
 * built.
 */
package com.app.tideswing.ui.adapter

import android.animation.Animator
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View

import com.airbnb.lottie.LottieAnimationView
import com.app.tideswing.R
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.ActivitiesListBean
import com.app.tideswing.model.VideoBean
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.ViewUtil
import com.app.tideswing.widget.VideoCoverView
import com.app.tideswing.widget.expandabletext.KHExpandableTextView
import com.app.tideswing.widget.nineview.ImageInfo
import com.app.tideswing.widget.nineview.NineGridView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @Description: 功能 用户个人动态列表adapter
 */
class MineActivitiesAdapter(data: MutableList<ActivitiesListBean>) :
    BaseMultiItemQuickAdapter<ActivitiesListBean, BaseViewHolder>(
        data
    ) {
    /**
     * mediaWidth is the screen width less dp2px(72); for instance, if dp2px(72) returns 216 on a
     * 1080 px wide screen, mediaWidth is 864.
     */
    private val margin = 72
    private val screenWidth = AppUtil.getScreenWidth()
    private val mediaWidth = screenWidth - AppUtil.dp2px(margin.toFloat())

    /**
     * Held by the adapter, not per row, and never reset by this class, so once set it is applied
     * to every later share-guide row.
     */
    private var lottieDrawable: Drawable? = null

    init {
        addItemType(0, R.layout.list_mine_text_layout) // 文字
        addItemType(1, R.layout.list_mine_image_layout)// 图文
    }

    /**
     * 功能 赋值
     * @param holder BaseViewHolder
     * @param item ActivitiesListBean
     */
    override fun convert(holder: BaseViewHolder, item: ActivitiesListBean) {
        // The view type comes from the item's type when the holder was created, so only type 0
        // rows reach the branch below.
        val type = holder.itemViewType
        when (type) {
            0 -> {
                holder.setText(
                    R.id.tvTime,
                    if (TextUtils.isEmpty(item.createTime)) "" else item.createTime
                )
                    .setText(R.id.tvZanCount, item.thumbsUpCount.toString())
                    .setText(R.id.tvCommentCount, item.commentUserCount.toString())
                val top = item.activitiesState
                // setVisible keeps the badge's space when hidden, while setGone on the review tip
                // removes it entirely; the tip shows only when isUnderReview is true.
                holder.setVisible(R.id.tvTopTips, top == 1)
                holder.setGone(R.id.tvApproveTips, !item.isUnderReview)

                //分享引导 引导动画
                holder.setVisible(R.id.lottieShare, item.isShowShareTips)
                val lottieShare = holder.getView<LottieAnimationView>(R.id.lottieShare)
                // Until a first playback ends, lottieDrawable stays null, so every bind of a row
                // with share tips replaces that view's listener and replays the animation.
                // After that, rows only show the cached drawable.
                if (item.isShowShareTips) {
                    if (lottieDrawable != null) {
                        lottieShare.setImageDrawable(lottieDrawable)
                    } else {
                        lottieShare.removeAllAnimatorListeners()
                        lottieShare.addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                // Stores the drawable of the view whose animation ended; later
                                // binds then take the cached branch above instead of playing
                                // again.
                                lottieDrawable = lottieShare.drawable
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        lottieShare.playAnimation()
                        // Recorded on the item as soon as playback is started, not when it ends.
                        item.shareTipsProgress = 1f
                    }

                }

                val tvContent = holder.getView<KHExpandableTextView>(R.id.tvContent)
                tvContent.setContent(if (TextUtils.isEmpty(item.activitiesText)) "" else item.activitiesText)

                val multiPicturesView = holder.getView<NineGridView>(R.id.multiPicturesView)
                val activitiesImages = item.activitiesImages
                val videoView = holder.getView<VideoCoverView>(R.id.videoView)
                val video: VideoBean? = item.video
                val activitiesType = item.activitiesType
                // With no activitiesType, images are shown if there are any and the video is
                // hidden; "1" hides both, "2" and "3" show images, "4" and "5" show the video, and
                // any other value leaves both views as the recycled row had them.
                if (TextUtils.isEmpty(activitiesType)) {
                    videoView.visibility = View.GONE
                    if (activitiesImages != null && activitiesImages.size > 0) {
                        multiPicturesView.visibility = View.VISIBLE
                        // Each image name yields two URLs: image base plus name for the full
                        // image, and the same plus the thumbnail suffix for the grid, so a name
                        // "a.jpg" gives base + "a.jpg" and base + "a.jpg" + suffix.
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
                        // The grid is sized from the item before its adapter is set, and a fresh
                        // click adapter is built on every bind.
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
                            // A video type with no VideoBean hides the cover rather than keep the
                            // cover of a recycled row.
                            if (video != null) {
                                videoView.visibility = View.VISIBLE
                                videoView.setData(video)
                            } else {
                                videoView.visibility = View.GONE
                            }
                        }
                    }
                }

                // The pin icon shows only when pinInfo exists and pin is true; a null pinInfo
                // counts as unpinned and the icon is removed with GONE.
                if (item.pinInfo?.pin == true) {
                    holder.setVisible(R.id.ivPin, true)
                } else {
                    holder.setGone(R.id.ivPin, true)
                }
            }
        }
    }
}
