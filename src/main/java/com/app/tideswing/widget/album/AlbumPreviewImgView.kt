/*
 * Shows one album image for a preview pager: an optional thumbnail placeholder first, then either
 * a zoomable tiled view for still images or an image view for animated content and failed loads.
 * loadUrl turns the relative path into a server URL, downloads the file, reads its pixel size into
 * widthImg and heightImg, and picks the view to use. currentUseSnapshotView records that choice so
 * resetMinScale and the scale callbacks act on it. The click listener reaches the animated view
 * only if it is set before loading; the long-click and scale listeners are read when each event
 * arrives.
 */
package com.app.tideswing.widget.album

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tideswing.R
import com.app.tideswing.constants.Apis
import com.app.tideswing.widget.NiceImageView
import com.app.tideswing.widget.album.util.AlbumImageLoader
import com.app.tideswing.widget.album.util.AlbumImageViewFactory
import com.app.tideswing.widget.album.util.AlbumOptimizeListener
import com.app.tideswing.widget.album.util.OnScaleChangedListener
import com.app.tideswing.widget.bigimg.subscaleview.ImageSource
import com.app.tideswing.widget.bigimg.subscaleview.SubsamplingScaleImageView
import java.io.File

class AlbumPreviewImgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defSuffix: Int = 0) : ConstraintLayout(context, attrs, defSuffix) {

    private val rootContentView: View

    private var placeholderView: NiceImageView? = null

    private var subsamplingScaleImageView: SubsamplingScaleImageView? = null

    private var animImageView: NiceImageView? = null

    private var currentUseSnapshotView: View? = null

    private var listener: OnClickListener? = null

    private var longClickListener: ((filePath: String) -> Boolean)? = null

    private var scaleChangedListener: OnScaleChangedListener? = null

    /**
     * True while the tiled view sits at its minimum scale, within 0.0001; a tap then goes to the
     * click listener instead of resetting zoom.
     */
    var isOriginalSize = true

    /**
     * Pixel size of the last downloaded file, or of the fail drawable when the download returns no
     * file; stays 264 until a success callback runs.
     */
    var widthImg: Int  = 264

    var heightImg: Int = 264

    /**
     * Reused for bounds-only decoding: loadUrl sets inJustDecodeBounds, so decode calls fill
     * outWidth and outHeight without building a bitmap.
     */
    private var options: BitmapFactory.Options = BitmapFactory.Options()

    /**
     * Inflating with this view as root attaches the layout's children here, and all three image
     * views start visible.
     */
    init {
        rootContentView = LayoutInflater.from(context).inflate(R.layout.ly_album_preview_img_view, this)
        placeholderView = rootContentView.findViewById(R.id.thumbnails_IV)
        subsamplingScaleImageView = rootContentView.findViewById(R.id.subsamplingScaleImageView)
        animImageView = rootContentView.findViewById(R.id.niceImageView)
        placeholderView?.visibility = View.VISIBLE
        subsamplingScaleImageView?.visibility = View.VISIBLE
        animImageView?.visibility = View.VISIBLE
    }

    public fun getListener(): OnClickListener? {
        return listener
    }

    fun setListener(listener: OnClickListener?) {
        this.listener = listener
    }

    fun getLongClickListener(): ((filePath: String) -> Boolean)? {
        return this.longClickListener
    }

    fun setLongClickListener(longClickListener: ((filePath: String) -> Boolean)?) {
        this.longClickListener = longClickListener
    }

    fun getScaleChangedListener(): OnScaleChangedListener? {
        return this.scaleChangedListener
    }

    fun setScaleChangedListener(scaleChangedListener: OnScaleChangedListener?) {
        this.scaleChangedListener = scaleChangedListener
    }

    fun getCurrentUseSnapshotView(): View? {
        return currentUseSnapshotView
    }

    fun setCurrentUseSnapshotView(currentUseSnapshotView: View?) {
        this.currentUseSnapshotView = currentUseSnapshotView
    }

    /**
     * A null url passes null to the animated view at once. A url starting with neither /images nor
     * /chat returns after the optional placeholder and loads nothing. thumbnailContentValue
     * decides whether a thumbnail shows while the full file downloads.
     */
    fun loadUrl(url: String?, thumbnailContentValue: Boolean) {
        options.inJustDecodeBounds = true
        if (url == null) {
            loadAnimSnapshotView(null)
            return
        }
        if (thumbnailContentValue) {
            showPlaceholder(url)
        }
        // For example /images/a.jpg becomes Apis.getImageUrl() followed by /images/a.jpg, while
        // /chat paths get the auth file base instead.
        val imgUrl = if (url.startsWith("/images")) Apis.getImageUrl() + url
        else if (url.startsWith("/chat")) Apis.getAuthFileUrl() + url
        else return
        AlbumImageLoader.downloadImg(imgUrl, false, object : AlbumImageLoader.Callback {
            override fun onSuccess(file: File?) {
                // With inJustDecodeBounds set, the decode returns no bitmap, so its result is
                // ignored and only outWidth and outHeight are read.
                if (file == null) BitmapFactory.decodeResource(context?.resources, R.drawable.im_default_fail,
                    options) else BitmapFactory.decodeFile(file.absolutePath, options)
                widthImg = options.outWidth
                heightImg = options.outHeight
                if (file == null) {
                    loadAnimSnapshotView(null)
                    dismissPlaceholder()
                } else if (AlbumImageViewFactory.isAnimatedContent(AlbumImageLoader.getImageType(file))) {
                    loadAnimSnapshotView(file)
                    dismissPlaceholder()
                } else loadSnapshotView(file)
            }
            override fun onFail(e: Exception?) {
                loadAnimSnapshotView(null)
                dismissPlaceholder()
            }
        })
    }

    private fun showPlaceholder(url: String) {
        placeholderView?.visibility = View.VISIBLE
        AlbumImageViewFactory.loadThumbnailContent(
            placeholderView, -1, url)
    }

    /**
     * Fades the placeholder to alpha 0 over 100 ms, then sets it INVISIBLE so it stops drawing.
     */
    private fun dismissPlaceholder() {
        placeholderView?.animate()?.alpha(0f)?.setDuration(100)
            ?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    placeholderView?.let { placeholderView?.visibility=View.INVISIBLE }
                }
            })?.start()
    }

    /**
     * Sets up the tiled view on each still-image load: minScale 5 and maxScale 10 bound the zoom,
     * and the listeners below keep isOriginalSize current and route taps.
     */
    private fun loadSnapshotView(file: File) {
        subsamplingScaleImageView?.visibility = View.VISIBLE
        currentUseSnapshotView = subsamplingScaleImageView
        (currentUseSnapshotView as SubsamplingScaleImageView).minScale = 5.0F
        (currentUseSnapshotView as SubsamplingScaleImageView).maxScale = 10f
        (currentUseSnapshotView as SubsamplingScaleImageView).minimumTileDpi = 160
        (currentUseSnapshotView as SubsamplingScaleImageView).setDoubleTapZoomDuration(250)
        (currentUseSnapshotView as SubsamplingScaleImageView).setOnImageEventListener(object : AlbumOptimizeListener(currentUseSnapshotView as SubsamplingScaleImageView?) {

            override fun onImageLoaded() {
                super.onImageLoaded()
                dismissPlaceholder()
            }
        })
        (currentUseSnapshotView as SubsamplingScaleImageView).setOnStateChangedListener(object :
            SubsamplingScaleImageView.OnStateChangedListener {
            // previous scale, used to tell zooming out back to the minimum scale apart
            var preScale = 0F
            // Away from the minimum scale this reports false. At the minimum it reports true only
            // when the scale fell to get there. For example, 7 then 5 gives true, but a first
            // event at 5 after preScale 0 gives false.
            override fun onScaleChanged(newScale: Float, origin: Int) {
                isOriginalSize = Math.abs(newScale - (getCurrentUseSnapshotView() as SubsamplingScaleImageView).minScale) < 0.0001F
                if (scaleChangedListener != null) {
                    if (isOriginalSize) {
                        if (newScale < preScale) {
                            scaleChangedListener!!.onScaleChanged(true, origin)
                        } else {
                            scaleChangedListener!!.onScaleChanged(false, origin)
                        }
                    } else {
                        scaleChangedListener!!.onScaleChanged(isOriginalSize, origin)
                    }
                }
                preScale = newScale
            }

            override fun onCenterChanged(newCenter: PointF?, origin: Int) {}
        })
        (currentUseSnapshotView as SubsamplingScaleImageView).setOnClickListener {
            // At minimum scale the tap goes to the outer click listener, read at tap time; when
            // zoomed, the tap calls resetMinScale(5) on the tiled view instead.
            if (isOriginalSize) {
                if (listener != null)
                    listener?.onClick(it)
            } else {
                (currentUseSnapshotView as SubsamplingScaleImageView).resetMinScale(5)
            }
        }
        // turn the local path into a file uri
        var absolutePath = file.absolutePath
        absolutePath = if (absolutePath.startsWith("/")) "file://$absolutePath"
        else if (!absolutePath.startsWith("file:///")) "file:///$absolutePath"
        else absolutePath
        (currentUseSnapshotView as? SubsamplingScaleImageView)?.let {
            it.setImage(ImageSource.uri(Uri.parse(absolutePath)))
            it.setOnLongClickListener(object : OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    return longClickListener?.invoke(absolutePath) ?: false
                }
            })
        }
    }

    /**
     * Used for animated files and for every failure path, where image is null; it makes the image
     * view the current one.
     */
    private fun loadAnimSnapshotView(image: File?) {
        animImageView?.visibility = View.VISIBLE
        currentUseSnapshotView = animImageView
        // The click listener is bound only here, so one set after this call never reaches the
        // image view. A long click with no file returns false and leaves the event unconsumed.
        listener?.let { listener -> (animImageView as NiceImageView).setOnClickListener(listener) }
        animImageView?.setOnLongClickListener {
            if (image != null) {
                longClickListener?.invoke(image.absolutePath) ?: false
            }else{
                false
            }
        }
        AlbumImageViewFactory.loadAnimatedContent(currentUseSnapshotView, 1, image)
    }

    /**
     * Chainable form of setListener: the tiled view sees the new listener on its next tap, but the
     * animated view only after the next load.
     */
    fun setOnImgClickListener(listener: OnClickListener?): AlbumPreviewImgView {
        this.listener = listener
        return this
    }

    fun setSubsamplingScaleView(isSubsamplingScaleView: Boolean) {

    }

    fun setOnScaleChangedListener(scaleChangedListener: OnScaleChangedListener?): AlbumPreviewImgView {
        this.scaleChangedListener = scaleChangedListener
        return this
    }

    /**
     * Acts only when the current view is a SubsamplingScaleImageView; otherwise the call does
     * nothing.
     */
    fun resetMinScale(scale: Int) {
        currentUseSnapshotView?.let {
            if (it is SubsamplingScaleImageView) {
                it.resetMinScale(scale)
            }
        }
    }
}
