/*
 * Trims a local video file to a user-chosen range and re-encodes it. The fragment plays the source
 * in a KHVideoView whose ClipVideoController carries the KHClipView range selector, and switches
 * between a clip mode and a preview mode with a slide-and-fade animation. Tapping complete runs
 * Mp4Composer at a size picked from the camera's recorder sizes; if that fails it retries with
 * KHFFmpegTool at a separately computed size. Results and failures reach OnClipListener with codes
 * -1001, -1002, -1003 and -1006, and both encode paths send analytics maps. Views bound in
 * onCreateView must exist before onViewCreated runs initData, initView and initListener in that
 * order.
 */
package com.app.tideswing.player.clip.fragment

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.ffmpegtool.KHFFmpegTool
import com.app.tideswing.player.R
import com.app.tideswing.player.clip.view.KHClipView
import com.app.tideswing.player.libcontrol.ViewLibManager
import com.app.tideswing.player.listener.OnClipListener
import com.app.tideswing.player.model.ClipFrameBean
import com.app.tideswing.player.utils.PlayerLogUtils
import com.app.tideswing.player.videocontroller.ClipVideoController
import com.app.tideswing.player.view.widget.videoview.KHVideoView
import com.daasuu.mp4compose.VideoFormatMimeType
import com.daasuu.mp4compose.composer.Mp4Composer

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import kotlin.math.abs

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * All five buttons route their taps to onClick. Errors, back taps and the finished path go only to
 * the listener set with setOnClipListener, and every call uses ?., so events raised before a
 * listener is set are dropped.
 */
class KHClipFragment : Fragment(), View.OnClickListener {

    internal val logTag = "KHClipFragment"

    private var onClipListener: OnClipListener? = null
    /**
     * Source video path read from arguments. Every metadata read, the player and both encoders use
     * it, and checkClipVideoLocalPath guards it before initView and again before encoding.
     */
    internal var clipVideoLocalPath: String? = null

    private var mp4Composer: Mp4Composer? = null
    /**
     * Sources shorter than this many milliseconds are rejected in initClipView with -1003, before
     * the clip view is set up.
     */
    private val minPendingDuration = 1000L //最小视频时长
    /**
     * Upper bound of the selectable range in ms, passed to KHClipView. It is also the trim end
     * when khClipView is null. A positive video_max_clip_duration argument replaces it.
     */
    internal var maxClipDuration = 15 * 1000L //最大裁剪时长
    /**
     * Lower bound of the selectable range in ms; only a positive video_mine_clip_duration argument
     * replaces it.
     */
    private var minClipDuration = 1 * 1000L //最小裁剪时长
    /**
     * Starts as null, so the first switchClipOrPreviewModel call always applies. Each switch
     * compares against it, so asking again for the current mode does nothing.
     */
    private var currentModel: Int? = null//1=裁剪模式，2=预览模式
    /**
     * True when clip mode was entered from preview through ivToClip. Back then returns to preview
     * instead of leaving the screen.
     */
    private var joinEditFromPreview: Boolean = false
    /**
     * Set to the app cache directory in onCreateView; getOutputFilePath builds the clip_video
     * output folder under it.
     */
    private var outputFilePath: String? = null
    /**
     * Set in transformerClip. Once it is true, onClick ignores every tap for the rest of this
     * fragment's life.
     */
    private var isTransforming: Boolean = false//正在转码，不可以点击各种事件
    /**
     * Kept so that onDestroy can cancel a running FFmpeg job.
     */
    private var ffmpegTask: KHFFmpegTool.Builder? = null
    /**
     * Thumbnail frames handed to khClipView.initView; onDestroy recycles any bitmaps still held in
     * it.
     */
    private val mThumbBitmapList: ArrayList<ClipFrameBean> = ArrayList()
    /**
     * Cap in pixels on the shorter output side, used by both size choosers; no argument overrides
     * it.
     */
    private var videoResultResolution: Int = 720
    /**
     * Target frame rate. It feeds the GPU bitrate formula, caps the CPU output rate and is the CPU
     * fallback when the source rate cannot be read. The video_transform_frame_rate argument
     * overrides it.
     */
    private var videoResultFrameRate: Int = 30
    /**
     * Upper limit on output bitrate, in the unit passed to videoBitrate. transformerClip uses its
     * per-size estimate instead whenever that is lower. The video_transform_bitrate argument
     * overrides it.
     */
    private var videoResultBitrate: Long = 3145728L
    /**
     * The current mode-switch animator. It is cancelled before a new switch and in onDestroy.
     */
    private var switchModelAnimation: ValueAnimator? = null
    private val animDuration = 300L//动画时长

    /**
     * Retriever opened on the source in initView. initClipView reads the duration from it, and
     * onDestroy releases it.
     */
    private var mediaMetadata: MediaMetadataRetriever? = null
    /**
     * Distinct widths and heights the camera can record, merged into one list sorted largest
     * first. It stays empty when no stream configuration is available, and chooseVideoSizeForGUP
     * then rounds sizes differently.
     */
    private val videoFormatSizeList: MutableList<Int> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.kh_player_fragment_clip, container, false).apply {
        // Views are bound inside apply on the inflated root, so findViewById searches this layout.
        // The fields are therefore set before onViewCreated uses them.
        outputFilePath = requireContext().cacheDir.absolutePath
        llTopPreview = findViewById(R.id.llTopPreview)
        flVideoContent = findViewById(R.id.flVideoContent)
        ivBack = findViewById(R.id.ivBack)
        rtvComplete = findViewById(R.id.rtvComplete)
        flClipTool = findViewById(R.id.flClipTool)
        flPreviewTool = findViewById(R.id.flPreviewTool)
        ivToClip = findViewById(R.id.ivToClip)
        ivBackPreview = findViewById(R.id.ivBackPreview)
        rtvNext = findViewById(R.id.rtvNext)

        // setOnClickListener in initListener makes a view clickable again on Android, so taps on
        // complete still reach onClick.
        rtvComplete?.isClickable = false
        khClipView = findViewById(R.id.khClipView)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initData sets the mode and path that initView needs, and initListener
        // wires the buttons after the views exist.
        initData()
        initView()
        initListener()
        //当前无储存权限，callback将返回权限错误
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, a missing write permission is reported as -1002 through the
            // listener. This runs after the player and clip view have been set up.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                PlayerLogUtils.error(logTag, "-1002--无存储权限")
                onClipListener?.onError(-1002, "无存储权限")
                return
            }
        }
    }

    private fun initData() {
        // Without arguments the path stays null, so initView reports -1001, and all limits keep
        // their defaults.
        arguments?.let {
            clipVideoLocalPath = it.getString("clipVideoLocalPath")
            // Switches mode without animation. A missing fragmentClipModel reads as 0, which
            // matches neither mode, so no tool visibility is changed.
            switchClipOrPreviewModel(it.getInt("fragmentClipModel"), false)
            val paramMaxClipDuration:Long = it.getLong("video_max_clip_duration", 0L)
            // Zero or negative values keep the default.
            if (paramMaxClipDuration > 0) {
                maxClipDuration = paramMaxClipDuration
            }

            val paramMinClipDuration:Long = it.getLong("video_mine_clip_duration", 0L)
            if (paramMinClipDuration > 0) {
                minClipDuration = paramMinClipDuration
            }

            videoResultFrameRate = it.getInt("video_transform_frame_rate", videoResultFrameRate)
            videoResultBitrate = it.getLong("video_transform_bitrate", videoResultBitrate)
        }
        // Runs even without arguments. It queries camera 0 and fills videoFormatSizeList for the
        // GPU size chooser.
        initVideoFormatSize()
    }

    private fun initView() {
        setStateBarColor()

        // Stops before any player or retriever is created when the path is empty, missing or a
        // directory; -1001 has already been reported.
        if (!checkClipVideoLocalPath()) {
            return
        }

        // Held open for the fragment's life; initClipView reads its duration right after this.
        mediaMetadata = MediaMetadataRetriever().apply {
            setDataSource(requireContext(), Uri.parse(clipVideoLocalPath))
        }

        // The player must exist before initClipView runs, because initClipView starts it.
        initVideoView(clipVideoLocalPath)
        initClipView()
    }

    private fun setStateBarColor() {
        // Does nothing when ViewLibManager.libControl is null.
        ViewLibManager.libControl?.setBarColor(this, R.color.kh_base_color_111111)?.paddingToStateBar(this)
    }

    private fun initVideoView(videoPath: String?) {
        if (TextUtils.isEmpty(videoPath)) {
            PlayerLogUtils.error(logTag, "-1001--文件未找到")
            onClipListener?.onError(-1001, "文件未找到")
            return
        }
        // A separate short-lived retriever reads only width and height, then is released.
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(videoPath)
        //视频高
        val height = retriever
            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!
            .toInt()
        //视频宽度
        val width = retriever
            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
            .toInt()
        retriever.release()

        // Sources whose shorter side is above 2000 px switch the shared player factory to the
        // platform MediaPlayer. This global setting stays in effect until onDestroy restores
        // ExoPlayer.
        if (minOf(width, height) > 2000) {
            VideoViewManager.getConfig().mPlayerFactory = AndroidMediaPlayerFactory.create()
        }

        // The video view is added to flVideoContent, and khClipView is attached as a control
        // component of its controller rather than added to the layout directly.
        clipPreViewVideo = KHVideoView(requireContext()).apply {
            flVideoContent?.addView(this)
            setVideoController(ClipVideoController(requireContext()).apply {
                setDoubleTapTogglePlayEnabled(false)
                addControlComponent(khClipView, true)
            })
            setUrl(videoPath)
        }
    }

    private fun initClipView() {
        // Duration in ms, parsed from the metadata string. A null result skips clip view setup and
        // playback without any error callback.
        val duration = mediaMetadata?.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
        PlayerLogUtils.info(logTag, "mVideoDuration = $duration")
        if (duration != null) {
            // Example: a 900 ms source is below the 1000 ms minimum and gets -1003; the player has
            // been created but is never started.
            if (duration < minPendingDuration) {
                PlayerLogUtils.error(logTag, "-1003--视频太短")
                onClipListener?.onError(-1003, "视频太短")
                return
            }
            // The clip view receives the source path, its duration, both range limits and the
            // shared thumbnail list. Playback starts only after that.
            khClipView?.initView(clipVideoLocalPath, duration, maxClipDuration, minClipDuration, mThumbBitmapList)
            clipPreViewVideo?.start()
        }
    }

    private fun initListener() {
        ivBack?.setOnClickListener(this)
        rtvComplete?.setOnClickListener(this)

        ivToClip?.setOnClickListener(this)
        ivBackPreview?.setOnClickListener(this)
        rtvNext?.setOnClickListener(this)
    }

    fun setOnClipListener(onClipListener: OnClipListener?) {
        this.onClipListener = onClipListener
    }

    override fun onClick(v: View?) {
        // Once an encode has started, every tap is ignored, including back.
        if (isTransforming) {
            return
        }
        when (v?.id) {
            R.id.ivBack -> {
                onClipListener?.onClickBack()
            }
            R.id.ivBackPreview -> {
                // If clip mode was entered from preview, this reports the time spent in clip mode
                // and slides back to preview; otherwise it leaves through the listener.
                if (joinEditFromPreview) {
                    joinEditFromPreview = false
                    val properties: MutableMap<String, Any> = HashMap()
                    // Seconds since clip mode was last entered; for example, 4500 ms gives 4.5.
                    val stayTime = (System.currentTimeMillis() - startClipTime).toFloat() / 1000
                    properties["event_duration"] = stayTime
                    properties["leave_type"] = "close_video_cropping"
                    SensorsReportUtil.reportMap("VideoCroppingFinished", properties)
                    switchClipOrPreviewModel(2, true)
                } else {
                    onClipListener?.onClickBack()
                }
            }
            R.id.ivToClip -> {
                //切换进入裁切
                joinEditFromPreview = true
                // Records that back should return to preview, then animates into clip mode, which
                // also resets startClipTime.
                switchClipOrPreviewModel(1, true)
            }
            R.id.rtvNext -> {
                val properties: MutableMap<String, Any> = HashMap()
                // The same stay-time report sent when closing, but tagged finish_video_cropping.
                val stayTime = (System.currentTimeMillis() - startClipTime).toFloat() / 1000
                properties["event_duration"] = stayTime
                properties["leave_type"] = "finish_video_cropping"
                SensorsReportUtil.reportMap("VideoCroppingFinished", properties)
                //预览模式 切换点击进入预览
                switchClipOrPreviewModel(2, true)
            }
            R.id.rtvComplete -> {
                // Re-checks the source so that a removed file yields -1001 instead of an encode
                // attempt.
                if (!checkClipVideoLocalPath()) {
                    return
                }
                transformerClip()
            }
        }
    }

    /**
     * Wall-clock ms when clip mode was last entered; read for the stay-time analytics.
     */
    private var startClipTime: Long = 0
    private var llTopPreview: View? = null //用来预览切换
    private var flVideoContent: FrameLayout? = null//视频容器 用来显示视频和裁切框
    private var ivBack: ImageView? = null
    private var rtvComplete: TextView? = null//完成
    private var flClipTool: View? = null//裁切工具，用来点击“完成”
    private var flPreviewTool: View? = null//预览工具，用来点击“裁切”
    private var ivToClip: View? = null//入裁切按钮，预览模式显示
    private var ivBackPreview: View? = null//推出预览按钮，预览模式显示
    private var rtvNext: View? = null//完成预览，预览模式显示
    /**
     * Player created in initVideoView; it is paused, resumed and released with the fragment
     * lifecycle.
     */
    private var clipPreViewVideo: KHVideoView? = null
    /**
     * Range selector. Its startVideoPosition and endVideoPosition give the trim bounds in ms.
     */
    internal var khClipView: KHClipView? = null

    /**
     * 切换裁切模式或者预览模式
     *
     * @param model 1=裁剪模式，2=预览模式
     */
    private fun switchClipOrPreviewModel(model: Int?, anim: Boolean) {
        // Returning early for the current mode also keeps a repeated tap from restarting the
        // animation.
        if (model == currentModel) return
        this.currentModel = model

        // Cancelling fires the old animator's end listener. That listener already reads the new
        // currentModel, so tool visibility ends up matching the new mode.
        if (switchModelAnimation?.isRunning == true) {
            switchModelAnimation?.cancel()
        }
        if (1 == model) {
            // Only entering clip mode resets the stay timer.
            startClipTime = System.currentTimeMillis()
        }
        // The slide distance equals the clip view area height from resources, or 0 when the
        // fragment has no context.
        val translateValueY = context?.resources?.getDimensionPixelSize(R.dimen.kh_player_clip_view_total_height) ?: 0
        // Initial setup sets final visibility and offset at once. Clip mode puts the top area at
        // rest; preview mode shifts it down by translateValueY.
        if (!anim) {
            when (model) {
                1 -> {
                    flPreviewTool?.visibility = View.INVISIBLE
                    flClipTool?.visibility = View.VISIBLE
                    llTopPreview?.translationY = 0f
                }
                2 -> {
                    flPreviewTool?.visibility = View.VISIBLE
                    flClipTool?.visibility = View.INVISIBLE
                    llTopPreview?.translationY = translateValueY * 1f
                }
            }
            return
        }
        // Both tools are visible during the animation so one can fade out while the other fades
        // in.
        flPreviewTool?.visibility = View.VISIBLE
        flClipTool?.visibility = View.VISIBLE
        // The value runs from 1 to 0 over 300 ms. Each mode maps it so that its target state is
        // reached at 0.
        switchModelAnimation = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = animDuration
            addUpdateListener { animation ->
                (animation.animatedValue as Float).let {
                    when (currentModel) {
                        1 -> {
                            // Entering clip mode: at value 1 the top area is offset by
                            // translateValueY and the clip view is transparent; at 0 it is at rest
                            // and opaque. For example, at 0.5 with a 200 px height the offset is
                            // 100 px.
                            llTopPreview?.translationY = translateValueY * it
                            khClipView?.alpha = 1f - it
                            flPreviewTool?.alpha = it
                            flClipTool?.alpha = 1f - it
                        }
                        2 -> {
                            // Entering preview reverses this: the offset grows from 0 to
                            // translateValueY while the clip view and clip tool fade out.
                            llTopPreview?.translationY = translateValueY * (1f - it)
                            khClipView?.alpha = it
                            flPreviewTool?.alpha = 1f - it
                            flClipTool?.alpha = it
                        }
                    }
                }
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Hides the other mode's tool once the fade ends, which also happens after a
                    // cancel.
                    when (currentModel) {
                        1 -> {
                            flPreviewTool?.visibility = View.INVISIBLE
                            flClipTool?.visibility = View.VISIBLE
                        }
                        2 -> {
                            flPreviewTool?.visibility = View.VISIBLE
                            flClipTool?.visibility = View.INVISIBLE
                        }
                    }
                }
            })

            start()
        }
    }

    //去裁切
    private fun transformerClip() {
        // Sets the click lock first, then notifies startClip.
        isTransforming = true
        onClipListener?.startClip()
        // The path is cacheDir/clip_video/<name>.mp4; the folder is created if it is missing.
        val destinationPath = getOutputFilePath()
        val file = File(destinationPath)
        val dir = file.parentFile
        if (null == dir) {
            PlayerLogUtils.error(logTag, "输出目录为 null： $destinationPath")
            return
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(clipVideoLocalPath)
        // The source dimensions decide the GPU output size below.
        val videoWidth =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt()
        val videoHeight =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt()
        mediaMetadataRetriever.release()

        // Example: a 1080x1920 source first scales to 720x1280. If the camera list contains both
        // 720 and 1280, that size is used as is.
        val videoSize = chooseVideoSizeForGUP(videoWidth, videoHeight)

        val destWidth = videoSize.width
        val destHeight = videoSize.height

        // Bitrate is the lower of the configured cap and width*height*frameRate*0.1. Example:
        // 720x1280 at 30 fps gives 2764800, which is below the default cap, so it is used.
        val destBitrate = minOf(videoResultBitrate, (destWidth * destHeight * videoResultFrameRate * 0.1).toLong())
        // Any earlier composer is cancelled before a new one is built.
        mp4Composer?.cancel()
        mp4Composer = null
        // The trim range comes from the clip view in ms; without it, the range defaults to 0
        // through maxClipDuration. Output is AVC at the chosen size and bitrate.
        mp4Composer = Mp4Composer(clipVideoLocalPath!!, destinationPath)
            .size(destWidth, destHeight)
            .trim(khClipView?.startVideoPosition ?: 0L, khClipView?.endVideoPosition ?: maxClipDuration)
            .videoFormatMimeType(VideoFormatMimeType.AVC)
            .videoBitrate(destBitrate.toInt())
            .listener(object : Mp4Composer.Listener {
                override fun onProgress(progress: Double) {
                    PlayerLogUtils.info(logTag, "video resample progress= $progress")
                }

                // Result handling is posted to the UI thread before it touches the clip view and
                // the listener.
                override fun onCompleted() {
                    PlayerLogUtils.info(logTag, "video resample outputFilePath= $destinationPath")

                    requireActivity().runOnUiThread(object : Runnable{
                        override fun run() {
                            val properties: MutableMap<String, Any> = HashMap()
                            val mediaMetadataRetriever = MediaMetadataRetriever()
                            // GPU analytics record the source mime type and the source and clip
                            // durations in seconds, rounded up to 3 decimals; a range of 5000 to
                            // 12500 ms reports 7.5. If a metadata read throws, the partly filled
                            // map is still sent and onCompleted still fires.
                            try {
                                mediaMetadataRetriever.setDataSource(clipVideoLocalPath)
                                val videoDuration = mediaMetadataRetriever
                                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
                                val mimeType: String? = mediaMetadataRetriever
                                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                                properties["video_format_previous"] = mimeType!!
                                properties["video_codec_type"] = "GPU"
                                properties["video_duration_previous"] = BigDecimal(videoDuration * 1.0 / 1000L).setScale(3, RoundingMode.UP).toDouble()
                                val videoClipDuration = (khClipView?.endVideoPosition ?: 0L) - (khClipView?.startVideoPosition ?: 0L)
                                properties["video_duration"] = BigDecimal(videoClipDuration * 1.0 / 1000L).setScale(3, RoundingMode.UP).toDouble()
                                properties["is_succeed"] = true
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            } finally {
                                mediaMetadataRetriever.release()
                            }
                            SensorsReportUtil.reportMap("VideoEditingFinished", properties)
                            // The host receives the destination path after the report is sent.
                            onClipListener?.onCompleted(destinationPath)
                        }
                    });
                }

                override fun onCanceled() {
                    PlayerLogUtils.info(logTag, "video resample job onCanceled")
                }

                override fun onCurrentWrittenVideoTime(timeUs: Long) {
                    PlayerLogUtils.info(logTag, "video resample onCurrentWrittenVideoTime= $timeUs")
                }

                // A GPU failure falls back to FFmpeg on the UI thread with the same paths, trim
                // range and bitrate. onFailed itself reports nothing to the listener.
                override fun onFailed(exception: java.lang.Exception) {
                    PlayerLogUtils.info(logTag, "video resample onFailed")

                    requireActivity().runOnUiThread(object : Runnable{
                        override fun run() {
                            codecWithFFmpeg(clipVideoLocalPath!!, destinationPath, khClipView?.startVideoPosition ?: 0L, khClipView?.endVideoPosition ?: maxClipDuration, destBitrate)
                        }
                    });
                }
            }).start()
    }

    //使用ffmpeg转码
    internal fun codecWithFFmpeg(inputPath: String?, outputPath: String?, startTime: Long, endTime: Long, bitrate: Long) {
        // This is the CPU encode. It re-reads duration, size and frame rate, picks a size with
        // chooseVideoSizeForCPU and a frame rate no higher than videoResultFrameRate, then starts
        // KHFFmpegTool. Success sends CPU-tagged analytics and passes outputPath to onCompleted;
        // an error reports is_succeed false and sends -1006.
        val mediaMetadataRetriever = MediaMetadataRetriever()
        // Metadata always comes from clipVideoLocalPath, not from inputPath.
        mediaMetadataRetriever.setDataSource(clipVideoLocalPath)
        //视频总时长（毫秒）
        val mVideoDuration: Long = mediaMetadataRetriever
            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
        //视频宽度
        val videoWidth =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt()
        //视频高度
        val videoHeight =
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt()
        //视频帧率 部分视频不能获取
        val captureFrameRate = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)
        // The capture frame rate is tried first. When it is absent, the rate comes from the frame
        // count: 10000 ms and 300 frames give 10000/300 = 33 ms per frame, and 1000/33 = 30 fps
        // after integer division.
        var mVideoFrameRate = if (!TextUtils.isEmpty(captureFrameRate)) captureFrameRate!!.toFloat() else 0f
        if (mVideoFrameRate == 0f) {
            val videoFrameCount = mediaMetadataRetriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)
            val frameCount =
                if (!TextUtils.isEmpty(videoFrameCount)) videoFrameCount!!.toLong() else 0L
            if (frameCount > 0L) {
                mVideoFrameRate =
                    (1000 / (mVideoDuration / frameCount).toInt()).toFloat()
            }
        }
        // If both reads give nothing, the configured target rate is used.
        if (mVideoFrameRate == 0f) {
            mVideoFrameRate = videoResultFrameRate.toFloat()
        }
        mediaMetadataRetriever.release()
        val videoSize = chooseVideoSizeForCPU(videoWidth, videoHeight)
        val destWidth = videoSize.width
        val destHeight = videoSize.height
        // Output fps never exceeds the target. A 60 fps source with a target of 30 encodes at 30;
        // a 24 fps source stays at 24.
        val desFrameRate = minOf(mVideoFrameRate.toInt(), videoResultFrameRate)

        // Kept in ffmpegTask so onDestroy can cancel it; start is called only after the builder is
        // fully configured.
        ffmpegTask = KHFFmpegTool
            .with(requireContext())
            .path(inputPath!!, outputPath!!)
            .trim(startTime, endTime)
            .videoBitrate(bitrate)
            .setVideoWidth(destWidth)
            .setVideoHeight(destHeight)
            .setFPS(desFrameRate)
            .listener(object : KHFFmpegTool.Listener {

                override fun onStart(inputPath: String?, outputPath: String?) {
                    PlayerLogUtils.error(logTag, "onStart")
                }

                // Unlike the GPU path, nothing here posts to the UI thread.
                override fun onComplete(inputPath: String?, outputPath: String?) {
                    PlayerLogUtils.error(logTag,  "onComplete")

                    val properties: MutableMap<String, Any> = HashMap()
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    try {
                        mediaMetadataRetriever.setDataSource(clipVideoLocalPath)
                        val videoDuration = mediaMetadataRetriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
                        val mimeType: String? = mediaMetadataRetriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                        properties["video_format_previous"] = mimeType!!
                        properties["video_codec_type"] = "CPU"
                        properties["video_duration_previous"] = BigDecimal(videoDuration * 1.0 / 1000L).setScale(3, RoundingMode.UP).toDouble()
                        val videoClipDuration = (khClipView?.endVideoPosition ?: 0L) - (khClipView?.startVideoPosition ?: 0L)
                        properties["video_duration"] = BigDecimal(videoClipDuration * 1.0 / 1000L).setScale(3, RoundingMode.UP).toDouble()
                        properties["is_succeed"] = true
                    } catch (e: java.lang.Exception) {
                        //ignore
                    } finally {
                        mediaMetadataRetriever.release()
                    }
                    SensorsReportUtil.reportMap("VideoEditingFinished", properties)

                    // outputPath is the destination passed to path().
                    onClipListener?.onCompleted(outputPath!!)
                }

                // Cancelling, as onDestroy does, produces no listener call.
                override fun onCancel(inputPath: String?, outputPath: String?) {
                }

                override fun onError(message: String?, inputPath: String?, outputPath: String?) {
                    PlayerLogUtils.error(logTag,  "onError")
                    PlayerLogUtils.error(logTag,  "onError==$message")
                    val properties: MutableMap<String, Any?> = HashMap()
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    try {
                        mediaMetadataRetriever.setDataSource(clipVideoLocalPath)
                        val videoDuration = mediaMetadataRetriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
                        val mimeType: String? = mediaMetadataRetriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                        // The mime type may be null here because this map allows null values.
                        // failure_reason carries the tool's message.
                        properties["video_format_previous"] = mimeType
                        properties["video_codec_type"] = "CPU"
                        properties["video_duration_previous"] = BigDecimal(videoDuration * 1.0 / 1000L).setScale(3, RoundingMode.UP).toDouble()
                        val videoClipDuration = (khClipView?.endVideoPosition ?: 0L) - (khClipView?.startVideoPosition ?: 0L)
                        properties["video_duration"] = BigDecimal(videoClipDuration * 1.0 / 1000L).setScale(3, RoundingMode.UP).toDouble()
                        properties["is_succeed"] = false
                        properties["failure_reason"] = message
                    } catch (e: java.lang.Exception) {
                        //ignore
                    } finally {
                        mediaMetadataRetriever.release()
                    }
                    SensorsReportUtil.reportMap("VideoEditingFinished", properties)

                    // The host sees only the generic -1006; the detailed message goes to the log
                    // and analytics.
                    onClipListener?.onError(-1006, "转码失败")
                }

            })
        ffmpegTask?.start()
    }

    /**
     * 初始化视频保存时可选的宽高列表
     */
    private fun initVideoFormatSize() {
        // Reads only camera id "0". That camera's recorder output sizes define the allowed
        // dimension list.
        val manager = requireContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraCharacteristics = manager.getCameraCharacteristics(0.toString())
        val configMap = cameraCharacteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]
        if (configMap != null) {
            // Widths and heights go into the same deduplicated list, so 1920x1080 and 1280x720 add
            // 1920, 1080, 1280 and 720, and any entry can serve as either side.
            configMap.getOutputSizes(MediaRecorder::class.java).forEach {
                if (!videoFormatSizeList.contains(it.width)) {
                    videoFormatSizeList.add(it.width)
                }
                if (!videoFormatSizeList.contains(it.height)) {
                    videoFormatSizeList.add(it.height)
                }
            }
            // Sorted largest first; the index searches in chooseVideoSizeForGUP depend on this
            // order.
            videoFormatSizeList.sortDescending()
        }
    }

    /**
     * 根据宽高比例，算出CPU编码的目标宽高，短边不超过videoResultResolution
     *
     * @param width: 原视频宽
     * @param height: 原视频高
     */
    private fun chooseVideoSizeForCPU(width: Int, height: Int): Size {
        var expectWidth: Int
        var expectHeight: Int
        // Only the shorter side is capped. The longer side keeps the aspect ratio, truncated
        // toward zero.
        val videoMinWH = minOf(width, height)
        if (videoMinWH > videoResultResolution) {
            if (width < height) { //竖屏，宽为最小
                expectWidth = videoResultResolution
                // Portrait example: 1080x1920 gives width 720 and height 1920/1080*720 = 1280.
                expectHeight = (height / width.toDouble() * videoResultResolution).toInt()
            } else if (height < width) {//横屏，高为最小
                expectHeight = videoResultResolution
                // Landscape example: 1920x1080 gives 1280x720.
                expectWidth = (width / height.toDouble() * videoResultResolution).toInt()
            } else {//方形
                expectHeight = videoResultResolution
                expectWidth = videoResultResolution
            }
        } else {
            // A source whose shorter side is 720 or less keeps its size; 640x480 stays 640x480.
            expectWidth = width
            expectHeight = height
        }
        return Size(expectWidth, expectHeight)
    }

    /**
     * GPU编码时，根据宽高比例算出目标宽高，
     * 并从支持的分辨率列表中选取与视频实际宽高比最接近的宽高
     *
     * @param width: 原视频宽
     * @param height: 原视频高
     */
    private fun chooseVideoSizeForGUP(width: Int, height: Int): Size {
        var expectWidth: Int
        var expectHeight: Int
        val videoMinWH = minOf(width, height)
        // Same scaling as chooseVideoSizeForCPU, then adjusted against the camera list below.
        if (videoMinWH > videoResultResolution) {
            if (width < height) { //竖屏，宽为最小
                expectWidth = videoResultResolution
                expectHeight = (height / width.toDouble() * videoResultResolution).toInt()
            } else if (height < width) {//横屏，高为最小
                expectHeight = videoResultResolution
                expectWidth = (width / height.toDouble() * videoResultResolution).toInt()
            } else {//方形
                expectHeight = videoResultResolution
                expectWidth = videoResultResolution
            }
        } else {
            expectWidth = width
            expectHeight = height
        }

        // With no camera list, each side is rounded down to a multiple of 32; 720x1280 becomes
        // 704x1280.
        if (videoFormatSizeList.size <= 0) {
            val widthRemainder = expectWidth % 32
            if (widthRemainder != 0) {
                expectWidth -= widthRemainder
            }
            val heightRemainder = expectHeight % 32
            if (heightRemainder != 0) {
                expectHeight -= heightRemainder
            }
            return Size(expectWidth, expectHeight)
        }
        // When both sides are in the list, the scaled size is kept.
        if (videoFormatSizeList.contains(expectWidth) && videoFormatSizeList.contains(expectHeight)) {
            return Size(expectWidth, expectHeight)
        }

        //分别取宽高最相邻的两个允许分辨率，都是从大到小排序
        var lastMinWIndex = -1
        // Finds the index of the largest listed value not above expectWidth. Because the list is
        // descending, every later entry is smaller.
        for (i in videoFormatSizeList.indices) {
            if (videoFormatSizeList[i] <= expectWidth) {
                lastMinWIndex = i
                break
            }
        }
        var lastMinHIndex = -1
        for (i in videoFormatSizeList.indices) {
            if (videoFormatSizeList[i] <= expectHeight) {
                lastMinHIndex = i
                break
            }
        }

        // If a side is smaller than every listed value, the scaled size is kept.
        if (lastMinWIndex < 0 || lastMinHIndex < 0) {
            return Size(expectWidth, expectHeight)
        }

        // Candidates are compared with the source aspect ratio, not the scaled one.
        val videoRatioCount = width / height.toDouble()
        var minDifference = Double.MAX_VALUE
        //通过遍历两个内列表，找到实际提供的宽、高，比视频实际比例更接近的那个
        for (i in lastMinWIndex until videoFormatSizeList.size) {
            for (o in lastMinHIndex until videoFormatSizeList.size) {
                val ratio = videoFormatSizeList[i] / videoFormatSizeList[o].toDouble()
                // An exact ratio match returns at once; otherwise the first pair with the smallest
                // difference wins.
                if (ratio == videoRatioCount) {
                    expectWidth = videoFormatSizeList[i]
                    expectHeight = videoFormatSizeList[o]
                    return Size(expectWidth, expectHeight)
                }
                //记录与原比例差值最小的宽高
                val difference = ratio - videoRatioCount
                if (abs(difference) < minDifference) {
                    minDifference = abs(difference)
                    expectWidth = videoFormatSizeList[i]
                    expectHeight = videoFormatSizeList[o]
                }
            }
        }
        return Size(expectWidth, expectHeight)
    }

    /**
     * 视频输出路径
     */
    private fun getOutputFilePath(): String {
        // Joins the cache directory, clip_video, the generated name and .mp4.
        val dirPath = outputFilePath + File.separator + "clip_video" + File.separator
        return dirPath + getOutputFileName() + ".mp4"
    }

    /**
     * 视频文件名
     */
    private fun getOutputFileName(): String {
        val calendar = Calendar.getInstance()
        // Year, 1-based month and day are joined without padding, then an underscore and the
        // current epoch milliseconds.
        return ("" + calendar[Calendar.YEAR]
                + (calendar[Calendar.MONTH] + 1)
                + calendar[Calendar.DAY_OF_MONTH] + "_"
                + Date().time)
    }

    /**
     * 检查 视频文件路径
     */
    private fun checkClipVideoLocalPath(): Boolean {
        // A null or empty path, a missing file and a directory all report -1001 and return false.
        if (TextUtils.isEmpty(clipVideoLocalPath)) {
            PlayerLogUtils.error(logTag, "-1001--文件未找到")
            onClipListener?.onError(-1001, "文件未找到")
            return false
        }
        val file = File(clipVideoLocalPath)
        if (!file.exists() || file.isDirectory) {
            PlayerLogUtils.error(logTag, "-1001--文件未找到")
            onClipListener?.onError(-1001, "文件未找到")
            return false
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback when the fragment leaves the foreground; onResume resumes it.
        clipPreViewVideo?.pause()
    }

    override fun onResume() {
        super.onResume()
        clipPreViewVideo?.resume()
    }

    override fun onDestroy() {
        //退出的时候恢复exoplayer
        VideoViewManager.getConfig().mPlayerFactory = ExoMediaPlayerFactory.create()

        // Cancels any running GPU or FFmpeg job and the animator before the retriever and player
        // are released.
        mp4Composer?.cancel()
        if (switchModelAnimation?.isRunning == true) {
            switchModelAnimation?.cancel()
        }
        ffmpegTask?.cancel()
        mediaMetadata?.release()
        clipPreViewVideo?.release()
        // Recycles thumbnail bitmaps still held in the shared list; bitmaps already recycled are
        // skipped.
        mThumbBitmapList.forEach {
            it.bitmapFrame?.let { img ->
                if (!img.isRecycled) {
                    img.recycle()
                }
            }
        }
        super.onDestroy()
        System.gc()
    }

    /**
     * 返回true表示可以结束，返回false表示已在内部处理了返回事件
     */
    fun onBackPressedIsCanFinish(): Boolean {
        // Mirrors the ivBackPreview branch of onClick, but returns true instead of calling
        // onClickBack, so the caller decides how to exit.
        if (joinEditFromPreview) {
            joinEditFromPreview = false
            val properties: MutableMap<String, Any> = HashMap()
            val stayTime = (System.currentTimeMillis() - startClipTime).toFloat() / 1000
            properties["event_duration"] = stayTime
            properties["leave_type"] = "close_video_cropping"
            SensorsReportUtil.reportMap("VideoCroppingFinished", properties)
            switchClipOrPreviewModel(2, true)
            return false
        }
        return true
    }
}
