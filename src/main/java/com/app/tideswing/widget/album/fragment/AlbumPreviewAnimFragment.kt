/*
 * Plays the opening animation of the album gallery preview: a snapshot image grows from the tapped
 * album card's on-screen rectangle to fill the preview container, and then the ViewPager and tools
 * appear. executeJoin records the source rectangle with saveSrcViewRect, then races a download of
 * the clicked image against a timer of the animation duration. Whichever finishes first builds the
 * snapshot view (loadSnapshotView or loadAnimSnapshotView, both sized by setSnapshotViewParams)
 * and calls startJoinAnim. The isExecutedJoinAnim flag makes sure only one path runs it, and rect
 * must be set before any snapshot is sized.
 */
package com.app.tideswing.widget.album.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.app.tideswing.R
import com.app.tideswing.constants.Apis
import com.app.tideswing.log.KHLog
import com.app.tideswing.model.AlbumListBean
import com.app.tideswing.ui.activity.AlbumPreviewActivity
import com.app.tideswing.utils.emoji.ScreenConstants
import com.app.tideswing.widget.NiceImageView
import com.app.tideswing.widget.album.control.AlbumControl
import com.app.tideswing.widget.album.util.AlbumImageLoader
import com.app.tideswing.widget.album.util.AlbumImageViewFactory
import com.app.tideswing.widget.bigimg.subscaleview.ImageSource
import com.app.tideswing.widget.bigimg.subscaleview.SubsamplingScaleImageView
import com.lxj.xpopup.util.XPopupUtils

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * 相册 从无到有 显示动画画廊预览界面
 */
class AlbumPreviewAnimFragment : AlbumPreviewImgFragment() {

    /**
     * Shared by every setSnapshotViewParams call; that method turns on inJustDecodeBounds so that
     * decoding reads only the image size and loads no pixels.
     */
    private val options: BitmapFactory.Options = BitmapFactory.Options()
    /**
     * Card rectangle in window coordinates, set by saveSrcViewRect. It keeps this 100x100 default
     * only if no source view is found and the pager has no size yet.
     */
    private var rect: Rect = Rect(0, 0, 100, 100)

    /**
     * Set by whichever of the timer, the download success or the download failure reaches the
     * animation first, so the snapshot is added and animated only once.
     */
    private var isExecutedJoinAnim: Boolean = false//是否执行加入动画

    /**
     * The snapshot view most recently added to the container. startJoinAnim animates it and later
     * hides it.
     */
    var currentUseSnapshotView: View? = null

    fun executeClose() {
        //do nothing
    }

    override fun executeJoin() {
        // Besides returning the bean, this fills rect, which the sizing below depends on.
        val bean = saveSrcViewRect(clickPosition)
        // With no image path there is nothing to download, so the placeholder animation starts at
        // once.
        if (bean == null || TextUtils.isEmpty(bean.imagePath)) {
            isExecutedJoinAnim = true
            loadAnimSnapshotView(null)
            startJoinAnim(duration)
            if (activity is AlbumPreviewActivity) {
                (activity as AlbumPreviewActivity?)?.executeJoinBg(duration)
            }
        } else {
            // Start time of the race. The download callbacks compare against it so that a late
            // download never overrides the timer's fallback.
            val start = Date().time
            //设置超时时间，最大等待时长为动画执行时长
            Observable.timer(duration, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    // Fires after duration (260 ms). If the download has not won by then, the
                    // default placeholder is animated instead.
                    override fun accept(t: Long) {
                        if (isExecutedJoinAnim) {
                            return
                        }
                        isExecutedJoinAnim = true
                        loadAnimSnapshotView(null)
                        startJoinAnim(duration)
                        if (activity is AlbumPreviewActivity) {
                            (activity as AlbumPreviewActivity?)?.executeJoinBg(duration)
                        }
                    }
                })
            var picUrl: String? = null
            var isEncrypt: Boolean = true
            // Types "4" and "5" use the bean's own CDN prefix and are downloaded without
            // decryption. The other branches pick a base URL by path prefix and keep isEncrypt
            // true.
            if ("4" == bean.activitiesType || "5" == bean.activitiesType) {
                picUrl = bean.imageCdn + bean.imagePath
                isEncrypt = false
            } else if (bean.imagePath.startsWith("/images")) {//正常从服务器拿回来的图片
                picUrl = Apis.getImageUrl() + bean.imagePath
            } else if (bean.imagePath.startsWith("/chat")) {//聊天图片
                picUrl = Apis.getAuthFileUrl() + bean.imagePath
            } else {
                // An unrecognized path starts no download, so the timer alone later animates the
                // placeholder.
                return
            }
            AlbumImageLoader.downloadImg(picUrl, isEncrypt, object : AlbumImageLoader.Callback {
                override fun onSuccess(file: File?) {
                    val downloadEnd = Date().time
                    // Example: start at 1000 and a callback at 1300 gives 300 >= 260, so the timer
                    // has already run or is about to run, and this result is dropped.
                    if (downloadEnd - start >= duration) {//已超过给定动画执行时长，则不再做任何处理
                        return
                    }
                    if (isExecutedJoinAnim) {
                        return
                    }
                    isExecutedJoinAnim = true
                    // A successful download is checked by its content type. GIFs and videos need
                    // the animated view, while still images go to the subsampling view.
                    if (null != file) {//如果有预览图，则加载预览图，加载成功不一定表示只是图片，有可能是视频，需要判断
                        var imageType = AlbumImageLoader.getImageType(file)
                        if (AlbumImageViewFactory.isAnimatedContent(imageType)) {//视频或者GIF图片
                            loadAnimSnapshotView(file)
                        } else {//加载普通图片
                            loadSnapshotView(file)
                        }
                    } else {
                        loadAnimSnapshotView(null)//原图加载失败，则加载默认图片
                    }
                    startJoinAnim(duration)
                    if (activity is AlbumPreviewActivity) {
                        (activity as AlbumPreviewActivity?)?.executeJoinBg(duration)
                    }
                }

                override fun onFail(e: Exception) {
                    val downloadEnd = Date().time
                    if (downloadEnd - start >= duration) {//已超过给定动画执行时长，则不再做任何处理
                        return
                    }
                    if (isExecutedJoinAnim) {
                        return
                    }
                    isExecutedJoinAnim = true
                    loadAnimSnapshotView(null)//加载默认图片
                    startJoinAnim(duration)
                    if (activity is AlbumPreviewActivity) {
                        (activity as AlbumPreviewActivity?)?.executeJoinBg(duration)
                    }
                }
            })
        }
    }

    /**
     * 初始化画廊中加载图片
     */
    private fun loadSnapshotView(file: File) {
        // Added at child index 0 so it sits beneath the container's other children while it moves.
        val snapshotView = SubsamplingScaleImageView(context)
        currentUseSnapshotView = snapshotView
        binding?.previewImgVPContainer?.addView(snapshotView,0)
        // Zoom and touch are disabled because this view is only a moving picture, not an
        // interactive viewer.
        snapshotView.setZoomEnabled(false)
        snapshotView.setCanTouch(false)
        snapshotView.setMinScale(5f)
        snapshotView.setMaxScale(10f)
        setSnapshotViewParams(snapshotView, file)
        var imagePath = file.absolutePath
        if (imagePath.startsWith("/")) {
            imagePath = "file://$imagePath"
        }else if(!imagePath.startsWith("file:///")){
            imagePath = "file:///$imagePath"
        }
        snapshotView.setImage(ImageSource.uri(Uri.parse(imagePath)))
    }

    /**
     * 加载动态内容画廊
     */
    private fun loadAnimSnapshotView(file: File?) {
        // Used for GIFs, videos and the placeholder case (file is null). Like the still-image
        // view, it is inserted at index 0.
        val view = NiceImageView(context)
        currentUseSnapshotView = view
        binding?.previewImgVPContainer?.addView(view,0)
        setSnapshotViewParams(view, file)
        AlbumImageViewFactory.loadAnimatedContent(
            view, 1, file
        )
    }

    /**
     * Places the view at rect and sizes it to the image's aspect ratio, so the start of the
     * transition lines up with the card.
     */
    private fun setSnapshotViewParams(view: View, file: File?) {
        options.inJustDecodeBounds = true
        if (null == file) {
            BitmapFactory.decodeResource(
                context?.resources, R.mipmap.ic_placeholder_default, options
            )
        } else {
            BitmapFactory.decodeFile(file.absolutePath, options)
        }
        val originWidth = options.outWidth
        val originHeight = options.outHeight
        // If the bounds cannot be read, the view simply copies the card rectangle.
        if (originWidth <= 0 || originHeight <= 0) {
            view.translationX = rect.left.toFloat()
            view.translationY = rect.top.toFloat()
            XPopupUtils.setWidthHeight(view, rect.width(), rect.height())
            return
        }
        var top: Int
        var left: Int
        //计算实际展示的图片宽高
        var width: Float
        var height: Float
        /**
         * 高度超过可用屏幕高度的图片，高取可用屏幕高度的一半；
         * 宽度超过屏幕宽度的图片，宽取源View的宽
         */
        if (originWidth < originHeight) {//以宽为基准
            width = rect.width().toFloat()
            val scale = originWidth.toFloat() / width
            height = originHeight / scale
            val availableScreenHeight = ScreenConstants.availableScreenHeight
            // A very tall image is limited to half the available screen height instead of its
            // scaled height.
            if (height > availableScreenHeight) {
                height = (availableScreenHeight / 2).toFloat()
            }
            top =
                (rect.top - (height - rect.height()) / 2).toInt()
            left = rect.left
        } else {//以高为基准
            height = rect.height().toFloat()
            val scale = originHeight.toFloat() / height
            width = originWidth / scale
            top = rect.top
            // If the scaled width would be wider than the screen, the card's width and left edge
            // are used instead.
            if (width > ScreenConstants.screenWidth) {
                width = rect.width().toFloat()
                left = rect.left
            } else {
                left = (rect.left
                        - (width - rect.width()) / 2).toInt()
            }
        }
        view.translationX = left.toFloat()
        view.translationY = top.toFloat()
        XPopupUtils.setWidthHeight(
            view,
            width.toInt(),
            height.toInt()
        )
    }

    /**
     * 执行加入动画
     */
    private fun startJoinAnim(duration: Long) {
        // With no snapshot view there is nothing to move, so the pager is shown straight away.
        if (null == currentUseSnapshotView) {
            showViewPager(duration)
            return
        }
        // Posted so the transition starts after the freshly added view has gone through layout at
        // its card-sized position. That position is the transition's start state.
        currentUseSnapshotView!!.post(object : Runnable {
            override fun run() {
                val parent = currentUseSnapshotView!!.parent as ViewGroup
                val transitionSet: TransitionSet = TransitionSet().setDuration(duration)
                transitionSet.addTransition(ChangeBounds())
                transitionSet.addTransition(ChangeTransform())
                transitionSet.addTransition(ChangeImageTransform())
                // beginDelayedTransition records the current bounds. The translation and size
                // changes made after it in this runnable then animate from the card rectangle to
                // the full container.
                TransitionManager.beginDelayedTransition(
                    parent,
                    transitionSet.setInterpolator(FastOutSlowInInterpolator())
                        .addListener(object : TransitionListenerAdapter() {
                            // Once the snapshot fills the container, the real pager takes over.
                            // The snapshot then fades to half opacity over 200 ms and is made
                            // invisible.
                            override fun onTransitionEnd(transition: Transition) {
                                showViewPager(-1)
                                isCanScrollToPosition = true
                                currentUseSnapshotView!!.animate().alpha(0.5f).setDuration(200)
                                    .setListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            super.onAnimationEnd(animation)
                                            currentUseSnapshotView!!.visibility = View.INVISIBLE
                                        }
                                    }).start()
                            }
                        })
                )
                currentUseSnapshotView!!.translationY = 0f
                currentUseSnapshotView!!.translationX = 0f
                setWidthHeight(
                    currentUseSnapshotView,
                    binding?.previewImgVPContainer?.width,
                    binding?.previewImgVPContainer?.height
                )
            }
        })
    }

    /**
     * 设置View的宽高
     *
     * @param view
     * @param width
     * @param height
     */
    fun setWidthHeight(view: View?, width: Int?, height: Int?) {
        // Returns only when both sizes are non-positive, and each dimension is applied only if it
        // is positive. For example, width 1080 with height 0 changes only the width.
        if (width == null || height == null || null == view || width <= 0 && height <= 0) {
            return
        }
        val layoutParams = view.layoutParams
        if (width > 0) {
            layoutParams.width = width
        }
        if (height > 0) {
            layoutParams.height = height
        }
        view.layoutParams = layoutParams
    }

    /**
     * 显示ViewPager及工具条
     */
    fun showViewPager(duration: Long) {
        // Makes the pager fully opaque and shows the tools. The duration argument is not read
        // here.
        binding?.viewPagerPreview?.alpha = 1f
        showAllTools()
    }

    /**
     * 保存源View卡片的副本View
     */
    private fun saveSrcViewRect(clickPosition: Int): AlbumListBean.ListBean? {
        try {
            // Looks up the card view for this album and position. A null result means the card is
            // not available, and the centered fallback is used.
            val view =
                AlbumControl.getInstance().getSrcView(albumID, clickPosition)
            val appX: Int
            if (null != view) {
                val rectOri = IntArray(2)
                view.getLocationInWindow(rectOri)
                //适配布局
                if (XPopupUtils.isLayoutRtl(context)) {
                    // In right-to-left layouts, X is measured from the app's right edge and
                    // negated. For example, app width 1080, x 100 and width 200 give appX -780.
                    appX = -(XPopupUtils.getAppWidth(context) - rectOri[0] - view.width)
                    rect = Rect(
                        appX,
                        rectOri[1],
                        appX + view.width,
                        rectOri[1] + view.height
                    )
                } else {
                    rect = Rect(
                        rectOri[0],
                        rectOri[1],
                        rectOri[0] + view.width,
                        rectOri[1] + view.height
                    )
                }
            } else {
                //srcView为空时，默认给rect赋一个ViewPager中心点的值
                val width: Int = binding?.viewPagerPreview?.width ?: -1
                // The fallback is a 264-pixel square centered on the pager. If the pager is not
                // measured yet, rect keeps its previous value.
                val height: Int = binding?.viewPagerPreview?.height ?: -1
                if (width > 0 && height > 0) {
                    rect = Rect(
                        width / 2 - 132,
                        height / 2 - 132,
                        width / 2 + 132,
                        height / 2 + 132
                    )
                }
            }
        } catch (e: Exception) {
            // Errors are only logged, so the bean lookup below still runs and the animation can go
            // ahead with the current rect.
            KHLog.printStackTrace(e)
        }
        return AlbumControl.getInstance().getAlbumBean(albumID, clickPosition)
    }

    /**
     * Animation length in milliseconds. It is also used as the download timeout and is passed to
     * the activity's background animation.
     */
    private val duration: Long
        get() = 260
}
