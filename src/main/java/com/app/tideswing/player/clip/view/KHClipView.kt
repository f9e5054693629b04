/*
 * Implements a video-clip selection strip that plugs into a player controller, showing a
 * horizontal row of thumbnails with a draggable left and right handle that bound the selected time
 * range. initView sizes the strip, positions the handles and fills the thumbnail list, with frames
 * extracted off the main thread from a MediaMetadataRetriever. Handle drags and thumbnail
 * scrolling update translations and a scroll offset, and startVideoPosition and endVideoPosition
 * turn these into milliseconds. Touch and scroll events pause, seek and resume the player through
 * the ControlWrapper. While the player is playing, a 16 ms ticker moves the center marker between
 * the handles and loops playback inside the range.
 */
package com.app.tideswing.player.clip.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.tideswing.baselib.util.ScreenUtil
import com.app.tideswing.player.R
import com.app.tideswing.player.adapter.FrameAdapter
import com.app.tideswing.player.model.ClipFrameBean
import com.app.tideswing.player.utils.PlayerLogUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.math.ceil

import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView

/**
 * 裁剪控制器
 **/
class KHClipView : RelativeLayout, IControlComponent {
    private val logTag = "KHClipView"
    /**
     * Stored by attach and used for every pause, start, seek and position query; stays null until
     * the controller attaches this component.
     */
    private var mControlWrapper: ControlWrapper? = null

    //除以10，是为了把最大裁剪时间(最小1S)等份，当视频长度大于最大裁剪长度时的值
    private val drawFrameCoefficient = 10

    //默认最大裁剪时间为15S
    private var maxClipDuration = 15000L

    //默认屏幕的宽度
    private var screenWidth: Int = 0

    //默认控件最大可用宽度
    private var availableMaxWidth: Int = 0

    //控件总的最大可用宽度
    private var realAvailableWidth: Int = 0

    //控件总的最小可用宽度
    private var availableMinWidth: Int = 0

    /**
     * Holds the thumbnail row; its horizontal scroll offset feeds scrollDeviationCurrent.
     */
    var rcFrame: RecyclerView? = null

    /**
     * Handles move only through translationX: the left handle stays in [0, ...] and the right
     * handle in [..., 0], both relative to the edges of the clip area.
     */
    private var ivClipLeftPosition: View? = null
    private var ivClipRightPosition: View? = null

    /**
     * Playback marker; its translationX is measured from the same origin as the left handle's.
     */
    private var vClipCenterPosition: View? = null

    private var topAndBottomFramePaint: Paint? = null
    private var leftAndRightShadowPaint: Paint? = null

    var frameAdapter: FrameAdapter? = null

    //最大滚动偏移量
    private var scrollDeviationMax: Int = 0

    //当前滚动偏移量
    private var scrollDeviationCurrent: Int = 0

    //视频播放长度
    private var mVideoDuration = 0L

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflates the strip into this layout and computes availableMaxWidth as screen width minus
     * both horizontal margins, for example 1080 - 2 * 40 = 1000 px. It then looks up the child
     * views and prepares the paints used by dispatchDraw.
     */
    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        //初始化布局
        val inflate = LayoutInflater.from(context).inflate(R.layout.kh_player_view_clip, this)
        //获取屏幕宽度
        screenWidth = ScreenUtil.getScreenWidth(context)

        //可用最大宽度
        availableMaxWidth =
            screenWidth - context.resources.getDimensionPixelSize(R.dimen.kh_player_clip_view_margin_horizontal) * 2

        rcFrame = inflate.findViewById(R.id.rcFrame)

        ivClipLeftPosition = inflate.findViewById(R.id.ivClipLeftPosition)
        ivClipRightPosition = inflate.findViewById(R.id.ivClipRightPosition)

        vClipCenterPosition = inflate.findViewById(R.id.vClipCenterPosition)

        /**
         * init paint
         */
        topAndBottomFramePaint = Paint()
        topAndBottomFramePaint?.color = context.resources.getColor(R.color.kh_base_white)
        topAndBottomFramePaint?.style = Paint.Style.FILL
        topAndBottomFramePaint?.isAntiAlias = true
        topAndBottomFramePaint?.strokeCap = Paint.Cap.ROUND
        // The stroke width equals the frame height, so drawLine with this paint draws a bar of
        // that thickness.
        topAndBottomFramePaint?.strokeWidth =
            context.resources.getDimensionPixelSize(R.dimen.kh_player_clip_top_bottom_frame_height)
                .toFloat()

        leftAndRightShadowPaint = Paint()
        // Semi-opaque fill that dims the thumbnails outside the selected range.
        leftAndRightShadowPaint?.color = context.resources.getColor(R.color.kh_base_color_66111111)
        leftAndRightShadowPaint?.style = Paint.Style.FILL
        leftAndRightShadowPaint?.isAntiAlias = true
    }

    /**
     * Must run once the video length is known; the drawing, drag limits and time getters all
     * depend on the widths it sets. It sizes the strip, places the handles at the edges of the
     * clip area, then builds the thumbnail list and installs the drag listeners.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun initView(
        clipVideoLocalPath: String?,
        videoDuration: Long,
        maxClipDuration: Long,
        clipDuration: Long,
        mThumbBitmapList: ArrayList<ClipFrameBean>
    ) {
        //视频长度
        this.mVideoDuration = videoDuration
        // For short videos the minimum width is a share of the whole video; for long ones it is a
        // share of the maximum clip, for example 3000 / 15000 * 1000 = 200 px.
        this.maxClipDuration = maxClipDuration
        //当视频长度，大于可裁剪的最大长度时，则取最大长度是可用最大宽度
        realAvailableWidth = availableMaxWidth

        //如果视频长度超出可裁剪长度
        if (videoDuration >= maxClipDuration) {
            //获取可用的最小Width
            availableMinWidth =
                ceil(clipDuration.toDouble() / maxClipDuration * availableMaxWidth).toInt()
        } else {
            availableMinWidth =
                ceil(clipDuration.toDouble() / videoDuration * availableMaxWidth).toInt()
        }
        PlayerLogUtils.info(
            logTag,
            "availableMaxWidth = $availableMaxWidth--realAvailableWidth = $realAvailableWidth-- availableMinWidth= $availableMinWidth"
        )

        //计算左右两侧margin
        val marginDistance = (screenWidth - realAvailableWidth) / 2
        //左侧滑块布局距离两侧的距离
        val lPositionDistanceRight =
            context.resources.getDimensionPixelSize(R.dimen.kh_player_clip_left_right_view_width) -
                    (context.resources.getDimensionPixelSize(R.dimen.kh_player_clip_left_right_view_width)
                            - context.resources.getDimensionPixelSize(R.dimen.kh_player_clip_left_right_point_real_width)) / 2
        // lPositionDistanceRight is the handle view width minus the padding on one side of its
        // centered point, so this left margin puts the point's right edge on the clip area's left
        // edge. Example: margin 40, handle 40, point 16 gives padding 12, distance 28 and a left
        // margin of 12.
        val lPositionMinLeft = marginDistance - lPositionDistanceRight
        // Mirrors the left handle, so the right handle's rightMargin equals lPositionMinLeft.
        val rPositionMaxRight =
            screenWidth - lPositionMinLeft

        PlayerLogUtils.info(
            logTag,
            "lPositionMinLeft = $lPositionMinLeft--rPositionMaxRight = $rPositionMaxRight"
        )
        //初始化左右滑动范围滑块位置
        (ivClipLeftPosition?.layoutParams as LayoutParams).leftMargin = lPositionMinLeft
        (ivClipRightPosition?.layoutParams as LayoutParams).rightMargin =
            screenWidth - rPositionMaxRight

        (vClipCenterPosition?.layoutParams as LayoutParams).leftMargin =
            (screenWidth - realAvailableWidth) / 2 - context.resources.getDimensionPixelSize(R.dimen.kh_player_clip_center_position_width) / 2

        // Redraws so dispatchDraw uses the new realAvailableWidth for the frame and shadows.
        invalidate()
        initFrameRecyclerView(
            clipVideoLocalPath,
            videoDuration,
            maxClipDuration,
            mThumbBitmapList
        )

        initPositionDrag()
    }

    /**
     * Draws after the children, so the frame lines and shadows sit on top of the thumbnails and
     * handles. All x positions start from the clip-area edges and add the handle translations,
     * which keeps them in step with drags.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        //裁剪区域距离两侧的x偏移量
        val offsetX = ((screenWidth - realAvailableWidth) / 2).toFloat()

        //上下边线
        val topLineY =
            ((context.resources.getDimensionPixelSize(R.dimen.kh_player_clip_view_total_height)
                    - context.resources.getDimensionPixelSize(R.dimen.kh_player_clip_view_height)) / 2
                    + context.resources.getDimensionPixelSize(R.dimen.kh_player_clip_top_bottom_frame_height) / 2).toFloat()
        // The strip is centered vertically in the total height. Each line is moved inward by half
        // its stroke, so the bars stay inside the thumbnail strip.
        val bottomLineY =
            ((context.resources.getDimensionPixelSize(R.dimen.kh_player_clip_view_total_height)
                    + context.resources.getDimensionPixelSize(R.dimen.kh_player_clip_view_height)) / 2
                    - context.resources.getDimensionPixelSize(R.dimen.kh_player_clip_top_bottom_frame_height) / 2).toFloat()

        //绘制顶部边线
        canvas?.drawLine(
            offsetX + (ivClipLeftPosition?.translationX)!!,
            topLineY, screenWidth - offsetX + (ivClipRightPosition?.translationX)!!, topLineY,
            topAndBottomFramePaint!!
        )
        //绘制底部边线
        canvas?.drawLine(
            offsetX + (ivClipLeftPosition?.translationX)!!,
            bottomLineY, screenWidth - offsetX + (ivClipRightPosition?.translationX)!!, bottomLineY,
            topAndBottomFramePaint!!
        )

        // The shadows cover the full thumbnail strip height, without the half-stroke inset used
        // for the lines.
        val leftRightShadowTopY =
            ((context.resources.getDimensionPixelSize(R.dimen.kh_player_clip_view_total_height)
                    - context.resources.getDimensionPixelSize(R.dimen.kh_player_clip_view_height)) / 2).toFloat()
        val leftRightShadowBottomY =
            ((context.resources.getDimensionPixelSize(R.dimen.kh_player_clip_view_total_height)
                    + context.resources.getDimensionPixelSize(R.dimen.kh_player_clip_view_height)) / 2).toFloat()
        // The left shadow stops at the left edge of the left handle's point; the right shadow
        // starts mirrored from the right screen edge.
        val leftShadowRightX =
            ((screenWidth - realAvailableWidth) / 2 - context.resources.getDimensionPixelSize(R.dimen.kh_player_clip_left_right_point_real_width)).toFloat()
        val rightShadowLeftX =
            screenWidth - ((screenWidth - realAvailableWidth) / 2 - context.resources.getDimensionPixelSize(
                R.dimen.kh_player_clip_left_right_point_real_width
            ))
        //左侧遮罩范围
        canvas?.drawRect(
            0f,
            leftRightShadowTopY,
            leftShadowRightX + (ivClipLeftPosition?.translationX)!!,
            leftRightShadowBottomY,
            leftAndRightShadowPaint!!
        )
        //右侧遮罩范围
        canvas?.drawRect(
            rightShadowLeftX + (ivClipRightPosition?.translationX)!!,
            leftRightShadowTopY,
            screenWidth.toFloat(),
            leftRightShadowBottomY,
            leftAndRightShadowPaint!!
        )

    }

    /**
     * Chooses the thumbnail timing and item width, wires scrolling to seeking, and loads the
     * thumbnails asynchronously.
     */
    @SuppressLint("CheckResult")
    private fun initFrameRecyclerView(
        clipVideoLocalPath: String?,
        videoDuration: Long,
        maxClipDuration: Long,
        mThumbBitmapList: ArrayList<ClipFrameBean>
    ) {
        //用于截取缩略图的时间周期
        val drawFrameRate: Long
        // Milliseconds between thumbnails. Example: a 60000 ms video with a 15000 ms maximum gives
        // 1500; a 6000 ms video gives 600.
        if (videoDuration >= maxClipDuration)
            drawFrameRate = maxClipDuration / drawFrameCoefficient
        else {
            drawFrameRate = videoDuration / drawFrameCoefficient
        }
        //截帧数量
        val drawFrameCount =
            (videoDuration / drawFrameRate).toInt() + 1
        // The count includes the frame at time zero: 60000 / 1500 + 1 = 41, or 6000 / 600 + 1 =
        // 11.
        var itemViewWidth = 0
        //补偿的宽度
        var compensateWidth = 0
        //如果视频长度小于裁剪长度
        if (videoDuration <= maxClipDuration) {
            // A short video fills exactly the clip area: 1000 / 11 = 90 px per item, and the
            // leftover 1000 - 990 = 10 px is handed to the adapter as compensation.
            itemViewWidth = realAvailableWidth / drawFrameCount
            compensateWidth = realAvailableWidth - drawFrameCount * itemViewWidth
            //最大滚动距离
            scrollDeviationMax = 0
        } else {
            // A long video gets a row as wide as duration / maximum clip windows: 1000 * 60000 /
            // 15000 / 41 = 97 px per item, a total of 3977 px, and a scrollDeviationMax of 2977
            // px.
            itemViewWidth =
                (availableMaxWidth.toDouble() * videoDuration / maxClipDuration / drawFrameCount).toInt()
            //最大滚动距离
            val totalMaxWidth = drawFrameCount * itemViewWidth
            scrollDeviationMax = totalMaxWidth - availableMaxWidth
        }
        PlayerLogUtils.info(logTag, "最大滚动偏移量 scrollDeviationMax = $scrollDeviationMax")
        // Scrolling snaps the marker back to the left handle and seeks at most once per 200 ms. A
        // stop seeks precisely and resumes; any other scroll state pauses.
        rcFrame?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                vClipCenterPosition!!.translationX = ivClipLeftPosition!!.translationX
                scrollDeviationCurrent += dx
                seekToStart(false)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    seekToStart(true)
                    mControlWrapper?.start()
                } else {
                    mControlWrapper?.pause()
                }
            }
        })
        // The list is filled on an io thread with one empty bean per frame, then the adapter is
        // created on the main thread.
        mThumbBitmapList.clear()
        Observable.create(ObservableOnSubscribe<Boolean> {
            for (i in 0 until drawFrameCount) {
                mThumbBitmapList.add(ClipFrameBean(null))
            }
            it.onNext(true)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                //如果控件已从窗口移除，则按兵不动
                if (isDetached) return@subscribe

                // Kept in frameRetriever so onDetachedFromWindow can release it; the path string
                // is parsed as a Uri.
                val retriever = MediaMetadataRetriever()
                frameRetriever = retriever
                retriever.setDataSource(context, Uri.parse(clipVideoLocalPath))
                rcFrame?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                frameAdapter =
                    FrameAdapter(
                        context!!,
                        mThumbBitmapList,
                        itemViewWidth,
                        compensateWidth
                    )
                //截帧尺寸的放大倍数
                val scaleFrame = 5
                // The adapter asks for a bitmap for each position. It is extracted on an io
                // thread, stored in the bean, and that item is refreshed on the main thread.
                frameAdapter?.setOnClipAdapterListener(object : FrameAdapter.OnClipAdapterListener {
                    @SuppressLint("NewApi")
                    override fun getClipFrame(
                        adapter: FrameAdapter,
                        clipFrameBean: ClipFrameBean,
                        position: Int
                    ) {
                        // Checks isDetached while holding the retriever's lock, which is the lock
                        // onDetachedFromWindow takes before release, so extraction and release
                        // never overlap.
                        Observable.create(ObservableOnSubscribe<Int> {
                            val srcBitmap: Bitmap?
                            srcBitmap = synchronized(retriever) { if (isDetached) null else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                                // The time is in microseconds: position 3 at 1500 ms gives
                                // 4,500,000.
                                retriever.getScaledFrameAtTime(
                                    (drawFrameRate * 1000 * position).toLong(),
                                    MediaMetadataRetriever.OPTION_CLOSEST,
                                    itemViewWidth * scaleFrame,
                                    context!!.resources.getDimensionPixelSize(R.dimen.kh_player_clip_view_height) * scaleFrame
                                )
                            } else {
                                retriever.getFrameAtTime(
                                    (drawFrameRate * 1000 * position),
                                    MediaMetadataRetriever.OPTION_CLOSEST
                                )
                            } }
                            // Falls back to the placeholder image when detached or when the
                            // retriever returns no frame.
                            val bitmap = srcBitmap ?: BitmapFactory.decodeResource(
                                context?.resources,
                                R.mipmap.kh_player_placeholder_default
                            )
                            clipFrameBean.bitmapFrame = bitmap
                            it.onNext(position)
                        }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                //如果控件已从窗口移除，则按兵不动
                                if (isDetached) return@subscribe

                                frameAdapter?.notifyItemChanged(it)
                            })
                    }

                })
                rcFrame?.adapter = frameAdapter

            })
    }


    /**
     * Installs the touch handlers for both handles. Pressing pauses the player, moving updates the
     * translation within limits, and lifting or cancelling seeks to the start and plays.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initPositionDrag() {
        ivClipLeftPosition?.setOnTouchListener(object : OnTouchListener {
            // event.x is relative to the handle, which itself moves, so endX - downX +
            // translationX gives the new translation.
            var downX = 0f
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        mControlWrapper?.pause()
                        downX = event.x
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        seekToStart(true)
                        mControlWrapper?.start()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val endX = event.x
                        //最终的位移量
                        var endMoveRight = endX - downX + v.translationX
                        if (endMoveRight < 0) {
                            endMoveRight = 0f
                        }
                        //向右位移的量不能够大于距离(最大滚动距离)
                        if (endMoveRight > realAvailableWidth + ivClipRightPosition!!.translationX - availableMinWidth) {
                            endMoveRight =
                                realAvailableWidth + ivClipRightPosition!!.translationX - availableMinWidth
                        }

                        // Moving the marker keeps it on the new start point, and the throttled
                        // seek previews that frame.
                        v.translationX = endMoveRight
                        //中间也要跟着移动
                        vClipCenterPosition!!.translationX = endMoveRight

                        invalidate()
                        seekToStart(false)
                    }
                }
                return false
            }
        })

        //右侧item拖动
        ivClipRightPosition?.setOnTouchListener(object : OnTouchListener {
            var downX = 0f
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        mControlWrapper?.pause()
                        // Resets the marker to the left handle, because the playback position is
                        // about to leave the range that is changing.
                        vClipCenterPosition!!.translationX = ivClipLeftPosition!!.translationX
                        downX = event.x
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        seekToStart(true)
                        mControlWrapper?.start()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val endX = event.x
                        //最终的位移量
                        var endMoveLeft = endX - downX + v.translationX
                        if (endMoveLeft > 0) {
                            endMoveLeft = 0f
                        }
                        // The right handle's translation is at least -(1000 - leftTranslation -
                        // 200): with the left handle at 100 the limit is -700. This handle does
                        // not seek while moving, only on release.
                        if (endMoveLeft < -(realAvailableWidth - ivClipLeftPosition!!.translationX - availableMinWidth)) {
                            endMoveLeft =
                                -(realAvailableWidth - ivClipLeftPosition!!.translationX - availableMinWidth)
                        }

                        v.translationX = endMoveLeft
                        invalidate()
                    }
                }
                return false
            }
        })
    }

    private var preSeekTime = 0L
    /**
     * Passing true always seeks and restarts the 200 ms window. Passing false seeks only when 200
     * ms have passed since the last seek, which throttles drag and scroll seeks.
     */
    private fun seekToStart(isFirst: Boolean) {
        if (isFirst) {
            mControlWrapper?.seekTo(startVideoPosition)
            preSeekTime = Date().time
        } else {
            //当前时间
            val currentTime = Date().time
            if (currentTime - preSeekTime >= 200) {
                mControlWrapper?.seekTo(startVideoPosition)
                preSeekTime = currentTime
            }
        }
    }

    /**
     * 获取裁剪开始点
     */
    val startVideoPosition: Long
        get() = if (mVideoDuration <= maxClipDuration) {
            (ivClipLeftPosition!!.translationX.toDouble() / realAvailableWidth * mVideoDuration).toLong()
        } else {
            //左侧位置 = 秒(获取实际滚动距离的时间) + 滑动距离占可用宽度的比例 * 视频最大裁剪时间
            ((scrollDeviationCurrent.toDouble() / scrollDeviationMax * (mVideoDuration - maxClipDuration)) + (ivClipLeftPosition!!.translationX.toDouble() / availableMaxWidth * maxClipDuration).toLong()).toLong()
        }

    /**
     * 获取裁剪结束点
     */
    val endVideoPosition: Long
        get() = if (mVideoDuration <= maxClipDuration) {
            // The right translation is zero or negative, so it subtracts from the end: 6000 +
            // (-250 / 1000 * 6000) = 4500 ms. In the long case: 22500 + (-200 / 1000 * 15000) +
            // 15000 = 34500 ms.
            mVideoDuration + (ivClipRightPosition!!.translationX.toDouble() / realAvailableWidth * mVideoDuration).toLong()
        } else {
            //右侧位置 = 秒(获取实际滚动距离的时间) + 滑动距离占可用宽度的比例 * 视频最大裁剪时间 + 可裁剪最大时间
            ((scrollDeviationCurrent.toDouble() / scrollDeviationMax * (mVideoDuration - maxClipDuration)) + (ivClipRightPosition!!.translationX.toDouble() / availableMaxWidth * maxClipDuration).toLong() + maxClipDuration).toLong()
        }

    //启动中间定位服务
    private var centerPositionDisposable: Disposable? = null
    /**
     * Starts only when no ticker exists or the last one is disposed, so repeated PLAYING states do
     * not stack tickers.
     */
    private fun startCenterPositionService() {
        if (centerPositionDisposable == null || centerPositionDisposable?.isDisposed!!) {
            centerPositionDisposable =
                Flowable.interval(0, 16, TimeUnit.MILLISECONDS).subscribeOn(
                    AndroidSchedulers.mainThread()
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        //当前秒数
                        val currentPosition = mControlWrapper!!.currentPosition
                        //裁剪起始时间
                        val startVideoPosition = startVideoPosition
                        //裁剪结束时间
                        val endVideoPosition = endVideoPosition
                        //每一个需要跨越距离的周期
                        val changePositionCircle = endVideoPosition - startVideoPosition
                        //当前秒数与起始点之间的距离的差值
                        val differCircle = currentPosition - startVideoPosition

                        //裁剪区域总长度
                        val totalClipLength =
                            (realAvailableWidth - ivClipLeftPosition!!.translationX) + ivClipRightPosition!!.translationX
                        // Maps the progress within the range onto the pixels between the handles.
                        // Example: (30000 - 25500) / 9000 * 600 + 200 = 500 px. Reaching the end,
                        // or coming within 20 ms of the media end, seeks back to the start, which
                        // loops the range.
                        if (currentPosition < endVideoPosition && mControlWrapper!!.duration - currentPosition > 20)
                            vClipCenterPosition!!.translationX =
                                ivClipLeftPosition?.translationX!! + (differCircle.toDouble() / changePositionCircle * totalClipLength).toFloat()
                        else {
                            seekToStart(true)
                        }
                    }
        }
    }

    /**
     * Disposes the ticker if one is active, so that startCenterPositionService can create a new
     * one.
     */
    private fun stopCenterPositionService() {
        if (centerPositionDisposable == null || !centerPositionDisposable!!.isDisposed) {
            centerPositionDisposable?.dispose()
        }
    }

    private var isDetached = false
    private var frameRetriever: MediaMetadataRetriever? = null

    /**
     * The flag is set first so pending callbacks return early. The retriever is released under the
     * same lock that frame extraction holds.
     */
    override fun onDetachedFromWindow() {
        isDetached = true
        super.onDetachedFromWindow()
        stopCenterPositionService()
        frameRetriever?.let { synchronized(it) { it.release() } }
        frameRetriever = null
    }

    /**
     * Only PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED change behavior; the other states are
     * only logged.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            VideoView.STATE_IDLE, VideoView.STATE_START_ABORT, VideoView.STATE_PREPARING, VideoView.STATE_ERROR -> {
                PlayerLogUtils.error(logTag, "playState = $playState")
            }
            VideoView.STATE_PREPARED -> {
                // A freshly prepared video starts at the selected start point.
                seekToStart(true)
            }
            VideoView.STATE_PLAYING -> {
                PlayerLogUtils.error(logTag, "STATE_PLAYING")
                startCenterPositionService()
            }
            VideoView.STATE_PAUSED -> {
                PlayerLogUtils.error(logTag, "STATE_PAUSED")
                stopCenterPositionService()
            }
            VideoView.STATE_PLAYBACK_COMPLETED -> {
                PlayerLogUtils.error(logTag, "STATE_PLAYBACK_COMPLETED")
                //重新播放此视频
                mControlWrapper?.replay(false)
            }
            VideoView.STATE_BUFFERING -> {
                PlayerLogUtils.error(logTag, "STATE_BUFFERING ")
            }
            VideoView.STATE_BUFFERED -> {
                PlayerLogUtils.error(logTag, " STATE_BUFFERED")
            }
        }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    /**
     * The controller adds this view itself as the component's view.
     */
    override fun getView() = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun setProgress(duration: Int, position: Int) {}


    override fun onLockStateChanged(isLocked: Boolean) {}

    override fun onError(e: Exception?) {}
}
