/*
 * Shows one preview video in a fragment, playing either a local file or a CDN file whose URL is
 * signed with an access token, and reports viewing analytics through SensorsUtil. The host
 * supplies the shared KHVideoView and PreviewVideoController through OnPreviewVideoListener.
 * onResume attaches them to this fragment's container, adds the prepare, error and control
 * components and starts loading. Player state callbacks record preparing, playing and buffering
 * times into fields that reportLeavePage later turns into a "LeaveVideoPlayerPage" event once per
 * visit. The host can also call playVideo, recordPlayPosition and switchFragmentAsList directly.
 */
package com.app.tideswing.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.R
import com.app.tideswing.constants.Apis
import com.app.tideswing.log.KHLog
import com.app.tideswing.model.VideoTokenBean
import com.app.tideswing.player.imp.OnPlayErrorListener
import com.app.tideswing.player.imp.OnPreviewVideoListener
import com.app.tideswing.player.videocontroller.PreviewVideoController
import com.app.tideswing.player.view.widget.component.KHControlView
import com.app.tideswing.player.view.widget.component.KHErrorView
import com.app.tideswing.player.view.widget.component.KHPrepareView
import com.app.tideswing.player.view.widget.videoview.KHVideoView
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.StringUtil
import com.google.android.exoplayer2.ExoPlaybackException

import java.math.BigDecimal
import java.math.RoundingMode

import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * Every input arrives through the arguments Bundle, so create instances with
 * getPreviewVideoInstance and call setOnPreviewVideoListener before the fragment resumes.
 */
class KHPreviewVideoFragment : Fragment() {

    /**
     * The Bundle keys written here must match the keys read in initViewData.
     */
    companion object {
        /**
         * 可以播本地或线上的视频
         */
        fun getPreviewVideoInstance(
            //视频本地地址
            videoLocalPath: String?,
            //可以播放时，cdn地址非空
            videoCdn: String,
            //视频路径
            videoPath: String,
            //视频token,用于验证是否可以播放
            videoToken: String,
            //视频宽度
            width: Int,
            //视频高度
            height: Int,
            //视频封面地址
            videoCoverPath: String,
            //视频播放时长, 单位毫秒
            videoDuration: Long?,
            //是否需要播放过度
            isTranslateAnimation: Boolean,
            //准备完成后是否立刻播放
            isAutoPlay: Boolean,
            //区分不同的页面来源
            pageSource: Int?,
            //对方用户id
            peerUserID: String?,
            //帖子ID
            postID: Int?
        ) = KHPreviewVideoFragment().apply {
            // Nullable inputs are stored as "" or 0, so readers never see null for these keys.
            arguments = Bundle().apply {
                putString("video_local_path", videoLocalPath ?: "")
                putString("video_cdn", videoCdn)
                putString("video_path", videoPath)
                putString("VIDEO_TOKEN", videoToken)
                putInt("video_width", width)
                putInt("video_height", height)
                putString("video_cover_path", videoCoverPath)
                putLong("video_duration", videoDuration ?: 0)
                putBoolean("is_translate_animation", isTranslateAnimation)
                putBoolean("is_auto_play", isAutoPlay)
                putInt("pageSource", pageSource ?: 0)
                putString("peerUserID", peerUserID ?: "")
                // postID is only written when present, so initViewData's getInt default of -1
                // marks "no post" and reportLeavePage then leaves out post_id.
                if (postID != null) {
                    putInt("postID", postID)
                }
            }
        }
    }

    //进入页面的时间
    private var joinTime = 0L
    /**
     * Provides the shared player, its controller and the pause policy; while it is null,
     * initVideoView attaches no player and onPause never releases.
     */
    private var onPreviewVideoListener: OnPreviewVideoListener? = null
    /**
     * Publicly readable so the host can size its layout, but only initViewData sets it.
     */
    var videoHeight = 0
        private set
    var videoWidth = 0
        private set

    private var videoLocalPath: String? = ""         //本地视频地址
    private var videoCdn: String? = ""               //视频的cdn
    private var videoPath: String? = ""     //视频路径
    private var videoToken: String? = ""             //视频的token
    private var isAutoPlay = true           //准备完成后是否立刻播放

    private var peerUserID: String = ""     //别人的id
    private var postID: Int = -1            //帖子id

    /**
     * Total length in milliseconds from the arguments; 0 means unknown, and then a visit is never
     * counted as fully watched.
     */
    private var videoDuration: Long? = 0        //视频播放时长
    private var videoView: KHVideoView? = null  //播放器
    private var khPrepareView: KHPrepareView? = null
    private var khErrorView: KHErrorView? = null
    private var flVideoContent: FrameLayout? = null
    /**
     * True from each PREPARING state until the first PLAYING state, so prepareTime measures only
     * the initial start-up delay and not later resumes.
     */
    private var isFirstPrepare = true
    private var prepareTime = 0L //准备播放的时间
    private var prepareStartTime = 0L
    private var pageSource = 0
    private var isPlayingSucceed = false //是否已经开始播放
    private var previewVideoController: PreviewVideoController? = null
    private var videoPlayUrl: String? = ""

    /**
     * A value of 0 means "not yet recorded"; recordPlayPosition and switchFragmentAsList preset
     * it, and reportLeavePage resets it after every report.
     */
    private var reportMaxPlayedTimestamp = 0 //最大播放时长点-用于数据上报
    private var reportLeavePlayedTimestamp = 0L //离开页面时播放时间-用于数据上报

    private var bufferingStartTime = 0L //开始加载的时间
    private var isCanPlay = false //是否可以播放
    private var buffering = false //是否处于缓冲加载中
    /**
     * Starts true so the first onResume stamps joinTime; reportLeavePage sets it back to true,
     * which keeps the leave event to one per visit.
     */
    private var hasLeave = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.inflate_preview_video, container, false)
        flVideoContent = rootView.findViewById(R.id.flPreviewVideoContent)
        khPrepareView = rootView.findViewById(R.id.kh_prepare_view)
        khErrorView = rootView.findViewById(R.id.kh_error_view)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewData()
    }

    /**
     * Runs from onViewCreated because it passes cover data to khPrepareView, which only exists
     * after onCreateView.
     */
    private fun initViewData() {
        arguments?.let {
            videoLocalPath = it.getString("video_local_path")

            //区分不同的页面来源
            pageSource = it.getInt("pageSource")
            videoCdn = it.getString("video_cdn")

            videoPath = it.getString("video_path")

            videoToken = it.getString("VIDEO_TOKEN")
            videoWidth = it.getInt("video_width")
            videoHeight = it.getInt("video_height")

            isAutoPlay = it.getBoolean("is_auto_play")

            val videoCover = it.getString("video_cover_path")

            videoDuration = it.getLong("video_duration", 0)
            val isTranslateAnimation = it.getBoolean("is_translate_animation", true)

            peerUserID = it.getString("peerUserID").orEmpty()
            postID = it.getInt("postID", -1)

            // The listener given here is whatever was set before the view was created; if it is
            // null, the prepare view gets null.
            khPrepareView?.setCoverData(videoWidth, videoHeight, videoCover, onPreviewVideoListener)
        }
    }

    /**
     * Runs on every resume, but joinTime is only reset after a leave report, and initVideoView
     * returns early while a player is attached.
     */
    override fun onResume() {
        super.onResume()
        if (hasLeave) {
            hasLeave = false
            joinTime = System.currentTimeMillis()
        }
        initVideoView()

        val map = HashMap<String, Any>()
        // initVideoView runs first, so this holds the local path or the CDN URL without the token,
        // or "" if the address was rejected.
        map["video_url"] = videoPlayUrl ?: ""
        if (!TextUtils.isEmpty(peerUserID)) {
            map["opponent_user_id"] = peerUserID
        }
        // The hash is always sent, even when peerUserID is empty and opponent_user_id is left out.
        map["opponent_public_user_id"] = StringUtil.MD5String(peerUserID)
        map["source"] = getSourceWithPageSource()
        SensorsUtil.reportMap("EnterVideoPlayerPage", map)
    }

    /**
     * 根据页面来源，获取对应的source
     */
    private fun getSourceWithPageSource(): String {
        // Maps the caller's pageSource code to the analytics source name; codes outside 0 to 25
        // are sent as "default".
        return when (pageSource) {
            0 -> "Edit Activities" //编辑页面时

            1 -> "comeacross_post_page" //邂逅页面
            2 -> "stranger_post_page" //非好友
            3 -> "friend_post_page" //好友
            4 -> "my_post_page" //my-post
            5 -> "story_post_page" //视频story

            6 -> "my_post_comment_page" //my-post-comment
            7 -> "lighup_post_page" //lightup-post
            8 -> "friend_chat_post_page" //好友chat
            9 -> "stranger_chat_post_page" //非好友chat
            10 -> "my_chat_post_page" //my-chat
            11 -> "stranger_profile_album_post_page" //non-friend-profile-album-post
            12 -> "friend_profile_album_post_page" //friend-profile-album-post
            13 -> "my_profile_album_post_page" //my-profile-album-post

            14 -> "friend_profile_album_page" //好友相册页面
            15 -> "stranger_profile_album_page" //非好友相册页面
            16 -> "my_profile_album_page" //自己的相册页面

            17 -> "my_profile_page" //自己的个人页面
            18 -> "my_profile_lightup_list" //自己点亮的帖子
            19 -> "friend_profile_page" //好友个人主页
            20 -> "stranger_profile_page" //非好友个人主页
            21 -> "story_post_list_page" //story帖子列表

            22 -> "resonant_post_card"
            23 -> "post_search_results_page" //帖子搜索结果
            24 -> "encounter_post_page" //encounter post page
            25 -> "encounter_post_list_page" //encounter post list page

            else -> "default"
        }
    }

    /**
     * Idempotent while a player is attached; releaseVideoView or switchFragmentAsList must clear
     * videoView before this can attach a player again.
     */
    private fun initVideoView() {
        if (videoView != null) return
        // The shared view may still sit in another container, and Android refuses to add a view
        // that already has a parent, so it is released and detached first.
        videoView = onPreviewVideoListener?.getVideoView()

        if (videoView != null) {
            val parent = videoView!!.parent
            if (parent != null && parent is ViewGroup) {
                videoView?.release()
                parent.removeView(videoView)
            }
        }

        // Components are added to the controller every time a player is attached, and
        // releaseVideoView removes them all again.
        previewVideoController = onPreviewVideoListener?.getPreviewVideoController()
        if (previewVideoController != null) {
            //添加各种控制布局
            if (khPrepareView != null) {
                previewVideoController?.addControlComponent(khPrepareView!!, true)
            }
            if (khErrorView != null) {
                previewVideoController?.addControlComponent(khErrorView!!, true)
                khErrorView?.setOnPlayErrorListener(object : OnPlayErrorListener {
                    override fun onError(e: Exception) {
                        var errorReason = ""
                        // For ExoPlaybackException the numeric error code and the cause's message
                        // are reported; for any other exception only its message is reported.
                        if (e is ExoPlaybackException) {
                            errorReason = "errorCode = ${e.errorCode}: ${e.cause?.message}"
                        } else {
                            errorReason = e.message ?: ""
                        }
                        val map = HashMap<String, Any>()
                        map["video_url"] = videoPlayUrl ?: ""
                        map["failure_reason"] = errorReason
                        SensorsUtil.reportMap("VideoPlayFailed", map)

                        KHLog.printStackTrace(e)
                    }
                })
            }
            //控制视图，下面一排按钮
            val controlView = KHControlView(requireContext(), onPreviewVideoListener = onPreviewVideoListener)
            previewVideoController?.addControlComponent(controlView)
        }
        if (videoView != null) {
            //线上视频播放
            videoView?.setScreenScaleType(BaseVideoView.SCREEN_SCALE_DEFAULT)
            videoView?.setPlayerBackgroundColor(resources.getColor(R.color.colorBlack))
            // The state callbacks only update fields and send the buffering event; the leave event
            // is built later from these fields.
            videoView?.addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
                override fun onPlayerStateChanged(playerState: Int) {}

                override fun onPlayStateChanged(playState: Int) {
                    when (playState) {
                        BaseVideoView.STATE_PREPARING -> { //开始准备播放
                            isPlayingSucceed = false
                            isFirstPrepare = true
                            prepareStartTime = System.currentTimeMillis()
                            // Clearing prepareTime here means a failed or abandoned preparation
                            // reports a start-up delay of 0.
                            prepareTime = 0L
                        }
                        BaseVideoView.STATE_PLAYING -> { //播放器开始播放
                            isPlayingSucceed = true
                            if (isFirstPrepare) {
                                // Example: PREPARING at t=1000 ms and PLAYING at t=1800 ms give
                                // prepareTime 800; later pause and resume cycles do not overwrite
                                // it.
                                prepareTime = System.currentTimeMillis() - prepareStartTime
                            }
                            isFirstPrepare = false
                        }
                        BaseVideoView.STATE_BUFFERING -> { //开始加载
                            bufferingStartTime = System.currentTimeMillis()
                            buffering = true
                        }
                        BaseVideoView.STATE_BUFFERED -> { //开始加载完成
                            buffering = false
                            val map = HashMap<String, Any>()
                            // Converts milliseconds to seconds with three decimal places, rounding
                            // up, so 1500 ms is sent as 1.5; all the duration fields in this class
                            // use the same conversion.
                            map["buffering_played_timestamp"] = BigDecimal(
                                (videoView?.currentPosition ?: 0L).times(1.0).div(1000)
                            ).setScale(3, RoundingMode.UP).toDouble()
                            map["buffering_duration"] = BigDecimal(
                                (System.currentTimeMillis() - bufferingStartTime).times(1.0).div(1000)
                            ).setScale(3, RoundingMode.UP).toDouble()
                            // A buffering period still open when the page is left is reported by
                            // reportLeavePage, with this flag set to false.
                            map["is_buffering_loading_finished"] = true
                            SensorsUtil.reportMap("VideoBuffering", map)
                        }
                    }
                }
            })
            //依附视频入url
            flVideoContent?.addView(videoView)
            // Layout params are set after addView, so they replace the ones addView assigned.
            adjustVideoSize(videoView)
            //播放视频
            if (!TextUtils.isEmpty(videoLocalPath)) {
                videoView?.setUrl(videoLocalPath)
                videoPlayUrl = videoLocalPath
                isCanPlay = true
                if (isAutoPlay) {
                    videoView?.start()
                }
            } else {
                // All three remote parts are required; if any is missing, only a toast is shown,
                // nothing is set on the player and isCanPlay stays false.
                if (TextUtils.isEmpty(videoCdn) || TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(videoToken)) {
                    Toast.makeText(requireContext(), "播放地址错误", Toast.LENGTH_SHORT).show()
                } else {
                    // The reported URL leaves out the token.
                    videoPlayUrl = videoCdn + videoPath
                    // The expiry is taken as everything after "Expires=" (8 characters). For
                    // "a=1&Expires=100" the substring is "100", so Expires must be the last
                    // parameter; any trailing text makes toLong throw, and the catch below shows
                    // the error toast.
                    val videoTokenLastIndex = videoToken!!.indexOf("Expires=", ignoreCase = false) + 8
                    try {
                        val videoTokenExpireTime = videoToken!!.substring(videoTokenLastIndex).toLong()
                        // The expiry is in seconds, so the current time is divided by 1000 before
                        // comparing; a token expiring exactly now counts as expired.
                        if (videoTokenExpireTime <= System.currentTimeMillis() / 1000) { //token过期
                            // The new token arrives asynchronously, so playback starts in the
                            // callback and isCanPlay stays false until then.
                            getVideoToken(videoCdn, videoPath)
                        } else { //token未过期
                            videoView?.setUrl("$videoCdn$videoPath?$videoToken")
                            isCanPlay = true
                            if (isAutoPlay) {
                                videoView?.start()
                            }
                        }
                    } catch (e: Exception) {
                        Toast.makeText(requireContext(), "播放地址错误", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * 获取token
     */
    private fun getVideoToken(videoCdn: String?, videoPath: String?) {
        // Fetches a fresh token for the file, then sets the signed URL on the current player and
        // starts it if autoplay is on.
        if (TextUtils.isEmpty(videoCdn) || TextUtils.isEmpty(videoPath)) return
        // 对视频进行鉴权
        val fileName =
                if (videoPath!!.contains("/")) videoPath.substring(videoPath.lastIndexOf("/")) else videoPath
        HttpManager.get(Apis.GET_VIDEO_TOKEN + fileName)
            .apply {
                // The request is tagged with this fragment, so requests can be looked up by
                // fragment.
                tag(this@KHPreviewVideoFragment)
                params("cdnDomain", videoCdn)
                build().enqueue(object : StringCallback<BaseModel<VideoTokenBean>?>() {
                    override fun onSuccess(baseModel: BaseModel<VideoTokenBean>?, vararg obj: Any?) {
                        if (baseModel == null) return
                        if (baseModel.result != null) {
                            // If the player was released before the response arrived, videoView is
                            // null and the response is ignored.
                            videoView?.apply {
                                //播放视频
                                setUrl(videoCdn + videoPath.toString() + "?" + baseModel.result?.token)
                                isCanPlay = true
                                if (isAutoPlay) {
                                    start()
                                }
                            }
                        }
                    }

                    // context is null once the fragment is detached, so the toast is skipped
                    // rather than calling requireContext.
                    override fun onFailure(error: ErrorModel?) {
                        context?.let {
                            Toast.makeText(it, "播放地址错误", Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
    }

    /**
     * Setting isAutoPlay first means that, if the URL is still pending a token fetch, playback
     * starts as soon as the token arrives.
     */
    fun playVideo() {
        isAutoPlay = true
        if (isCanPlay) {
            videoView?.start()
        }
    }

    /**
     * 调整视频大小
     */
    private fun adjustVideoSize(videoView: VideoView?) {
        if (videoView == null) return
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.CENTER
        videoView.layoutParams = params
    }

    override fun onPause() {
        super.onPause()
        // The listener decides whether pausing ends the visit; if it returns false or is absent,
        // the player keeps its state and the leave report waits for onDestroy or
        // switchFragmentAsList.
        val isReleaseOnPauseEnable = onPreviewVideoListener?.onPause() ?: false
        if (isReleaseOnPauseEnable) {
            reportLeavePage()
            releaseVideoView()
        }
    }

    /**
     * 上报埋点
     */
    private fun reportLeavePage() {
        if (hasLeave) {
            return
        }
        hasLeave = true

        val map = HashMap<String, Any?>()
        val videoTotalDuration = videoDuration ?: 0L
        val startPlayingDuration = prepareTime
        val eventDuration = System.currentTimeMillis() - joinTime
        if (isPlayingSucceed) { //开始播放之后离开页面，进行数据上报
            //离开页面时的播放进度，赋值
            if (reportLeavePlayedTimestamp <= 0L) { //之前已记录播放点时不覆盖
                reportLeavePlayedTimestamp = videoView?.currentPosition ?: 0
            }
            //最大播放进度，赋值
            if (reportMaxPlayedTimestamp <= 0) { //之前已记录播放点时不覆盖
                reportMaxPlayedTimestamp = previewVideoController?.getMaxPlayPosition() ?: 0
            }
            //调整播放进度数据
            if (reportMaxPlayedTimestamp < reportLeavePlayedTimestamp) {
                //如果记录的leave_played_timestamp比max_played_timestamp大，取leave_played_timestamp
                reportMaxPlayedTimestamp = reportLeavePlayedTimestamp.toInt()
            }
            // Example: duration 10000 ms and max 9200 ms differ by 800, which is under 1000, so
            // max becomes 10000 and the video can count as finished.
            if (videoTotalDuration - reportMaxPlayedTimestamp < 1000) {
                //距离播放完成不足1s时，当作已播放完成
                reportMaxPlayedTimestamp = videoTotalDuration.toInt()
            }
        } else {
            reportLeavePlayedTimestamp = 0L
            reportMaxPlayedTimestamp = 0
        }
        /**
         * 最大播放进度大于等于视频时长，并且停留时长大于等于视频时长时，视为看完
         */
        val isVideoCompleteWatched = videoTotalDuration > 0 && reportMaxPlayedTimestamp >= videoTotalDuration && eventDuration >= videoTotalDuration
        if (!TextUtils.isEmpty(peerUserID)) {
            map["opponent_user_id"] = peerUserID
        }
        map["opponent_public_user_id"] = StringUtil.MD5String(peerUserID)
        map["video_duration"] = BigDecimal(videoTotalDuration.times(1.0).div(1000)).setScale(3, RoundingMode.UP).toDouble()
        map["start_playing_duration"] = BigDecimal(startPlayingDuration.times(1.0).div(1000)).setScale(3, RoundingMode.UP).toDouble()
        map["is_video_start_playing_succeed"] = isPlayingSucceed
        map["leave_played_timestamp"] =
            BigDecimal(reportLeavePlayedTimestamp.times(1.0).div(1000)).setScale(3, RoundingMode.UP).toDouble()
        map["max_played_timestamp"] =
            BigDecimal(reportMaxPlayedTimestamp.times(1.0).div(1000)).setScale(3, RoundingMode.UP).toDouble()
        map["event_duration"] = BigDecimal(eventDuration.times(1.0).div(1000)).setScale(3, RoundingMode.UP).toDouble()
        map["video_url"] = videoPlayUrl
        map["is_finishing_watched"] = isVideoCompleteWatched
        map["source"] = getSourceWithPageSource()
        if (postID >= 0) {
            map["post_id"] = postID
        }
        SensorsUtil.reportMap("LeaveVideoPlayerPage", map)

        // Closes an open buffering period so that every VideoBuffering start gets a report, with
        // is_buffering_loading_finished set to false.
        if (buffering) {
            val bufferingMap = HashMap<String, Any>()
            bufferingMap["buffering_played_timestamp"] = BigDecimal(
                (videoView?.currentPosition ?: 0L).times(1.0).div(1000)
            ).setScale(3, RoundingMode.UP).toDouble()
            bufferingMap["buffering_duration"] = BigDecimal(
                (System.currentTimeMillis() - bufferingStartTime).times(1.0).div(1000)
            ).setScale(3, RoundingMode.UP).toDouble()
            bufferingMap["is_buffering_loading_finished"] = false
            SensorsUtil.reportMap("VideoBuffering", bufferingMap)
            buffering = false
        }
        reportLeavePlayedTimestamp = 0L
        reportMaxPlayedTimestamp = 0
    }

    /**
     * If onPause or switchFragmentAsList already reported this visit, hasLeave makes the report a
     * no-op; releasing twice only acts on whatever is still set.
     */
    override fun onDestroy() {
        reportLeavePage()
        releaseVideoView()
        super.onDestroy()
    }

    /**
     * Clearing videoView and the controller lets the next initVideoView fetch them again from the
     * listener.
     */
    private fun releaseVideoView() {
        videoView?.release()
        flVideoContent?.removeAllViews()
        previewVideoController?.removeAllControlComponent()
        videoView = null
        previewVideoController = null
    }

    fun setOnPreviewVideoListener(onPreviewVideoListener: OnPreviewVideoListener?) {
        this.onPreviewVideoListener = onPreviewVideoListener
    }

    /**
     * 详情页关闭时，用于切换到页面列表时，离开详情页时上报离开事件，并释放播放器等数据
     */
    fun switchFragmentAsList() {
        // The positions are captured before reportLeavePage reads them, so they reflect the moment
        // the details page closes; the teardown after the report matches releaseVideoView.
        reportLeavePlayedTimestamp = videoView?.currentPosition ?: 0
        reportMaxPlayedTimestamp = previewVideoController?.getMaxPlayPosition() ?: 0
        reportLeavePage()
        videoView?.release()
        flVideoContent?.removeAllViews()
        previewVideoController?.removeAllControlComponent()
        videoView = null
        previewVideoController = null
    }

    /**
     * 帖子详情页面列表滚动中使用
     */
    fun recordPlayPosition() {
        // Stores the current and maximum positions so that a later reportLeavePage uses them
        // instead of reading the player when the page is left.
        reportLeavePlayedTimestamp = videoView?.currentPosition ?: 0
        reportMaxPlayedTimestamp = previewVideoController?.getMaxPlayPosition() ?: 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
