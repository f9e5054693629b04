package com.app.tideswing.constants

import android.app.Application
import android.content.Context
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.app.http.HttpManager
import com.app.http.error.ErrorModel
import com.app.tideswing.BaseApp
import com.app.tideswing.ShareDelegate
import com.app.tideswing.env.GsonConverter
import com.app.tideswing.env.InterceptorImpl
import com.app.tideswing.framework.info.PackageInfo
import com.app.tideswing.player.constants.PlayerConstants
import com.app.tideswing.utils.LogUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.widget.bigimg.glideloader.BigImgCacheTarget
import com.evvirix.library.utils.RiskUtils
import com.geetest.onelogin.OneLoginHelper
import com.reyun.tracking.sdk.Tracking
import com.sensorsdata.abtest.SensorsABTest
import com.sensorsdata.abtest.SensorsABTestConfigOptions
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.bugly.crashreport.CrashReport
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager
import com.danikula.videocache.Logger

/**
 * The start-up calls of the SDKs and of the app's own engines. The startups (BaseApp) and
 * SplashActivity (after the privacy consent) call them; each runs once per process start.
 */
object InitTool {
    private const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"
    private const val ONE_LOGIN_APP_ID = "YOUR_ONE_LOGIN_APP_ID"
    private const val TRACKING_APP_KEY = "YOUR_TRACKING_APP_KEY"

    /** Analytics and A/B servers: none set, so events stay on the device. */
    private const val SENSORS_SERVER_URL = ""
    private const val SENSORS_AB_TEST_URL = ""

    /** Time the carrier pre-fetch of one-click login may take. */
    private const val PRE_GET_TOKEN_TIMEOUT = 5000

    /** The HTTP library with the app's headers/error hooks and its JSON body converter. */
    @JvmStatic
    fun initOkHttp() {
        HttpManager.init(InterceptorImpl(), GsonConverter.create())
    }

    @JvmStatic
    fun initBugly(context: Context) {
        CrashReport.initCrashReport(context, BUGLY_APP_ID, false)
    }

    @JvmStatic
    fun initPush(context: Context) {
        JCollectionAuth.setAuth(context, true)
        JPushInterface.setDebugMode(false)
        JPushInterface.init(context)
    }

    /** One-click login, then the carrier pre-fetch its login page needs. */
    @JvmStatic
    fun initOneLogin(context: Context) {
        OneLoginHelper.with().init(context, ONE_LOGIN_APP_ID)
        preGetToken()
    }

    /** Fetches the carrier number again (after a logout the old pre-fetch is spent). */
    @JvmStatic
    fun preGetToken() {
        OneLoginHelper.with().register(null, PRE_GET_TOKEN_TIMEOUT)
    }

    @JvmStatic
    fun initSensorsData(context: Context) {
        val options = SAConfigOptions(SENSORS_SERVER_URL)
        options.setAutoTrackEventType(
            SensorsAnalyticsAutoTrackEventType.APP_START or SensorsAnalyticsAutoTrackEventType.APP_END
        )
        SensorsDataAPI.startWithConfigOptions(context, options)
    }

    @JvmStatic
    fun initSensorsABTest(context: Context) {
        SensorsABTest.startWithConfigOptions(context, SensorsABTestConfigOptions(SENSORS_AB_TEST_URL))
        // the app's experiments (share templates, launch ad, background styles, ...) are fetched once the SDK runs
        SensorsABTestConstants.initABTestConstants()
    }

    /** Attribution; the install's campaign (spread name) is kept for the sign-up to report (LoginPresenter). */
    @JvmStatic
    fun initTrackingIO(application: Application) {
        Tracking.setAttributionQueryListener { attribution ->
            val spreadName = attribution?.optString("spreadname")
            if (!spreadName.isNullOrEmpty()) {
                SPUtil.putString("sp_tracking_io_spread_name", spreadName)
            }
        }
        Tracking.initWithKeyAndChannelId(application, TRACKING_APP_KEY, PackageInfo.getChannel())
    }

    /** The device risk report, posted to the risk endpoint once the device token is known. */
    @JvmStatic
    fun initRisk() {
        val context = BaseApp.getContext()
        RiskUtils.riskRequest = object : RiskUtils.RiskRequest {
            override fun getContext(): Context = context

            override fun getPostUrl(): String = Apis.POST_TOKEN_TO_RISK_MANAGER

            override fun postSuccess() {
            }

            override fun log(channel: Int, errorModel: ErrorModel?) {
                LogUtil.error("postTokenAndChannel error:" + "channel = $channel  error = ${errorModel?.message}")
            }
        }
        RiskUtils.initRisk()
    }

    /** The share SDKs (WeChat, QQ, Weibo). */
    @JvmStatic
    fun initSocial() {
        ShareDelegate.init(BaseApp.getContext())
        ShareDelegate.debugEnable = false
    }

    /** The disk cache the big-image viewer loads into. */
    @JvmStatic
    fun initBigImg(context: Context) {
        BigImgCacheTarget.initialize(context)
    }

    /** Video playback through ExoPlayer; no playing on a mobile network unless the user starts it. */
    @JvmStatic
    fun initPlayer(application: Application) {
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setLogEnabled(PlayerConstants.isDebug)
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .setPlayOnMobileNetwork(false)
                .build()
        )
        Logger.setDebug(PlayerConstants.isDebug)
    }
}
