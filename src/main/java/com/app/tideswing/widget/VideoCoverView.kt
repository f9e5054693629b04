/*
 * A FrameLayout that shows a video's cover image, with a delete button and a play button laid over
 * it. Two XML attributes are read once at construction and set the starting visibility of the two
 * buttons. After that, showPlayBtn changes the play button and setViewByBean sets it from its
 * flag. setData and setViewByBean both size the cover from the bean's width and height, then pick
 * a local cover file, a network address or the placeholder. They differ only when the local file
 * is missing. Clicks on the delete button go to the listener given to setOnDelVideoListener.
 */
package com.app.tideswing.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.app.tideswing.R
import com.app.tideswing.baselib.util.SingleImgShowRule
import com.app.tideswing.databinding.InputVideoViewBinding
import com.app.tideswing.model.VideoBean
import com.app.tideswing.utils.image.ImageManager
import java.io.File

class VideoCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Attached to this view on inflation, and declared above init so the binding exists before
     * init reads its views.
     */
    private val bind: InputVideoViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.input_video_view, this, true)
    /**
     * Both flags default to false, so each button stays hidden unless its XML attribute sets it
     * true.
     */
    private var isShowDelView:Boolean = false
    private var isShowPlayView:Boolean = false

    private var onDelVideoListener:OnClickListener? = null  //删除视频监听
    init {
        //自定义属性相关
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoCoverView, 0, 0)
        if (typedArray.hasValue(R.styleable.VideoCoverView_is_show_del_view)) {
            isShowDelView = typedArray.getBoolean(R.styleable.VideoCoverView_is_show_del_view, false)
        }
        if (typedArray.hasValue(R.styleable.VideoCoverView_is_show_play_view)){
            isShowPlayView = typedArray.getBoolean(R.styleable.VideoCoverView_is_show_play_view, false)

        }
        // The TypedArray must be recycled once both attributes have been read.
        typedArray.recycle()

        //初始化
        bind.ivDelVideo.setOnClickListener {
            // The listener is read at click time, so one set after construction still gets clicks;
            // with none set, the click does nothing.
            if (onDelVideoListener != null) {
                onDelVideoListener!!.onClick(it)
            }

        }
        bind.ivDelVideo.visibility = if (isShowDelView) View.VISIBLE else View.GONE
        bind.ivPlayVideo.visibility = if (isShowPlayView) View.VISIBLE else View.GONE
    }

    /**
     * Takes a View visibility constant and overrides whatever the XML attribute chose.
     */
    fun showPlayBtn(visibility: Int) {
        bind.apply {
            ivPlayVideo.visibility = visibility
        }
    }

    fun setData(videoBean: VideoBean) {
        // Resizes the cover's layout params to the bean's width and height before any image is
        // loaded.
        SingleImgShowRule.toRule(
            context,
            bind.ivCover,
            bind.ivCover.layoutParams,
            videoBean.width,
            videoBean.height
        )
        // A non-empty local cover path wins over the network fields.
        if (!TextUtils.isEmpty(videoBean.localVideoCover)) { //选取的本地图片
            val coverFile = File(videoBean.localVideoCover)
            if (coverFile.exists()) { //判断地址是否存在
                //加载本地封面
                ImageManager.loadImage(bind.ivCover, coverFile, R.drawable.img_videoplaceholder)
            } else {
                // A stale local path shows the placeholder without trying the network;
                // setViewByBean instead falls back to the network image.
                bind.ivCover.setImageResource(R.drawable.img_videoplaceholder)
            }
        } else if (!TextUtils.isEmpty(videoBean.imageCdn) && !TextUtils.isEmpty(videoBean.imagePath)) {
            //加载网络图片
            ImageManager.loadImageUnTransition(
                bind.ivCover,
                videoBean.imageCdn + videoBean.imagePath,
                R.drawable.img_videoplaceholder,
                false
            )
        } else {
            // Reached when either the CDN part or the path part is empty; both are needed to build
            // a network address.
            bind.ivCover.setImageResource(R.drawable.img_videoplaceholder)
        }
    }

    /**
     * The play button is shown unless showPlay is passed as false.
     */
    fun setViewByBean(videoBean: VideoBean, showPlay:Boolean = true){
        SingleImgShowRule.toRule(context, bind.ivCover,
            bind.ivCover.layoutParams, videoBean.width, videoBean.height)
        showPlayBtn(if (showPlay) View.VISIBLE else View.GONE)
        // Shared fallback for both branches below; it checks only that the joined string is
        // non-empty, so one non-empty part is enough to try a load.
        val setDefultNet = {
            val netImgStr = videoBean.imageCdn + videoBean.imagePath
            if (netImgStr.isNotEmpty()) {
                ImageManager.loadImageString(
                    bind.ivCover,
                    netImgStr
                )
            } else {
                bind.ivCover.setImageResource(
                    R.drawable.img_videoplaceholder
                )
            }
        }
        if (!TextUtils.isEmpty(videoBean.localVideoCover)) { //选取的本地图片
            val coverFile = File(videoBean.localVideoCover)
            if (coverFile.exists()) { //判断地址是否存在
                //加载本地封面
                ImageManager.loadImage(
                    bind.ivCover,
                    coverFile,
                    R.drawable.img_videoplaceholder
                )
            } else {
                setDefultNet()
            }
        } else {
            setDefultNet()
        }
    }

    /**
     * Replaces any earlier listener.
     */
    fun setOnDelVideoListener(clickListener:OnClickListener) {
        onDelVideoListener = clickListener
    }
}
