/*
 * Measures stage-one app launch time with SystemClock.elapsedRealtime timestamps held in a
 * singleton. startRecordStage1 sets the start, printStartSplash and printStartMain stamp the
 * splash and main screens, and endRecordStage1 turns these into an AppLaunchDuration event and
 * then clears the start. The calls are meant to run in that order. The dialog flag and app config
 * duration are stored on their own and sent along with the event.
 */
package com.app.tideswing.env

import android.os.SystemClock
import com.app.tideswing.utils.LogUtil
import com.app.tideswing.utils.event.EventPost

object AppLaunchReport {
  private var mStartDuration = 0L
  var mStartSplash = 0L
    private set
  private var mStartMain = 0L
  private var mIsShowPrivacyPolicyDialog = false
  private var mIsShowAuthorizedDialog = false

  /**
   * -1 stays in the report when setMAppConfigDuration is never called.
   */
  private var mAppConfigDuration = -1L

  fun setMAppConfigDuration(value: Long) {
    mAppConfigDuration = value
  }

  fun startRecordStage1() {
    mStartDuration = SystemClock.elapsedRealtime()
    LogUtil.info("AppLaunchReport", "AppLaunch stage1 record start")
  }

  fun endRecordStage1(nextPageName: String) {
    // No start recorded, or already reported and cleared, so each startRecordStage1 yields at most
    // one event.
    if (mStartDuration == 0L) {
      return
    }

    val end = SystemClock.elapsedRealtime()
    val duration = end - mStartDuration
    // Example: start 1000, splash 1200, main 1700 and end 2500 give duration 1500, splash_to_main
    // 500 and main_to_finish 800. A splash or main stamp that was never set is subtracted as 0.
    val splashToMainDuration = mStartMain - mStartSplash
    val mainToFinish = end - mStartMain
    LogUtil.info("AppLaunchReport", "launch app duration: $duration")
    // A negative duration is logged but not sent.
    if (duration >= 0L) {
      EventPost("AppLaunchDuration")
        .put("duration", duration) // 启动耗时,end-start
        .put("duration_main_to_finish", mainToFinish) // 启动finish 耗时，计算本值=record end 时间戳 - main start 时间戳
        .put("duration_splash_to_main", splashToMainDuration) // splash/ad 页面耗时，计算本值=main start 时间戳 - splash ad start的时间戳
        .put("launch_stage", 1) // 启动阶段
        .put("next_page", nextPageName) // 打开后的页面
        .put("show_privacy_policy_dialog", mIsShowPrivacyPolicyDialog) // 是否展示隐私政策弹层
        .put("show_authorized_dialog", mIsShowAuthorizedDialog) // 是否展示授权弹层
        .put("appconfig_duration", mAppConfigDuration) // appconfig接口耗时
        .send()
      LogUtil.info(
        "AppLaunchReport", "AppLaunch stage1 record end and report data: " +
                "duration $duration " +
                "duration_splash_to_main $splashToMainDuration" +
                "duration_main_to_finish $mainToFinish" +
                "launch_stage 1 " + "next_page $nextPageName" +
                " show_privacy_policy_dialog $mIsShowPrivacyPolicyDialog " +
                "show_authorized_dialog $mIsShowAuthorizedDialog" +
                "appconfig_duration $mAppConfigDuration"
      )
    }

    // Runs even when nothing was sent; only the start is reset, so the splash and main stamps, the
    // dialog flag and the config duration keep their values.
    clear()
  }

  fun recordShowPrivacyPolicyDialog() {
    mIsShowPrivacyPolicyDialog = true
  }

  fun clear() {
    mStartDuration = 0L
  }

  fun printStartSplash() {
    mStartSplash = SystemClock.elapsedRealtime()
    LogUtil.info("AppLaunchReport", "start splash duration: " + (mStartSplash - mStartDuration))
  }

  fun printStartMain() {
    mStartMain = SystemClock.elapsedRealtime()
    LogUtil.info("AppLaunchReport", "start main duration: " + (mStartMain - mStartSplash))
  }
}
