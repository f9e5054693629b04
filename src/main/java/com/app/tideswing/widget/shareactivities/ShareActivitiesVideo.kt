/*
 * Shows a video cover image in a FrameLayout. loadVideoCoverData resizes the cover view to a fixed
 * 264dp width, keeping the video's aspect ratio when its width is non-zero, then loads the image
 * with Glide from the CDN base joined to the path.
 */
package com.app.tideswing.widget.shareactivities

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.app.tideswing.R
import com.app.tideswing.databinding.ShareActivitiesVideoBinding
import com.app.tideswing.model.VideoBean
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.image.CustomGlideKeyUrl
import com.bumptech.glide.Glide

class ShareActivitiesVideo : FrameLayout {
    /**
     * Converted to pixels once, when the view is constructed.
     */
    private val shareTemplateActivitiesContentSize = AppUtil.dp2px(264F)
    private lateinit var mBinding: ShareActivitiesVideoBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        mBinding = DataBindingUtil.inflate<ShareActivitiesVideoBinding>(
            LayoutInflater.from(context),
            R.layout.share_activities_video,
            this,
            true
        )
    }

    fun loadVideoCoverData(data: VideoBean?) {
        // Missing data, CDN or path returns early and leaves any earlier cover as it was.
        data ?: return

        if (data.imageCdn.isNullOrEmpty()) return

        if (data.imagePath.isNullOrEmpty()) return

        // Scale the cover to the fixed content width, keeping the video's aspect ratio when the width is known
        val videoHeight = if (data.width != 0) data.height * shareTemplateActivitiesContentSize / data.width else null

        mBinding.nivVideoCover.let { nivVideoCover ->
            nivVideoCover.layoutParams = nivVideoCover.layoutParams.apply {
                if (videoHeight != null) this.height = videoHeight
                this.width = shareTemplateActivitiesContentSize
            }
        }

        // fitCenter scales the image inside the bounds set above.
        Glide.with(this)
            .load(
                CustomGlideKeyUrl(
                    data.imageCdn + data.imagePath,
                    false
                )
            )
            .fitCenter()
            .into(mBinding.nivVideoCover)
    }
}
