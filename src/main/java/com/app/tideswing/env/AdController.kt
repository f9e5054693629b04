/*
 * Drives the launch splash ad. init inflates the ad layout, sets the SDK's personalization flag
 * from the stored user and loads a SplashAd sized in dp. The listener callbacks then report the
 * outcome, count the show, and either show the ad or hand off through jumpListener. The companion
 * decides beforehand, from per-user preferences, whether an ad is due today. The hosting activity
 * must forward its onResume and onPause so that canJumpImmediately can delay leaving until it is
 * in the foreground. Once the ad is shown, a VIP button styled after the SDK's SkipView is placed
 * beside it, and tapping it leaves with jump(true).
 */
package com.app.tideswing.env

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.app.tideswing.R
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.constants.SensorsABTestConstants
import com.app.tideswing.extends_.getDrawable
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.DateUtil
import com.app.tideswing.utils.LogUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.ScreenUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.toPx
import com.beizi.fusion.AdListener
import com.beizi.fusion.BeiZis
import com.beizi.fusion.SplashAd
import com.beizi.fusion.widget.SkipView
import java.util.Date

class AdController(private val context: Activity) {
    /**
     * Created lazily on first use, normally the loadAd call in init.
     */
    private val splashAd: SplashAd by lazy {
        SplashAd(context, null, AD_SPLASH_ID, object : AdListener {
            override fun onAdLoaded() {
                LogUtil.info("AdController", "onAdLoaded")
                SensorsUtil.reportMap("AppLaunchAdsGot", mapOf("is_succeed" to true))
                // The show counter is bumped on every successful load, before the show decision,
                // so a loaded ad counts toward the daily cap even when the reportNotShow branch is
                // taken.
                addShowCount()
                // completedListener can fire more than once per load: here and again in onAdShown,
                // or instead from onAdFailedToLoad.
                completedListener?.invoke()
                if (isDecideToShow()) {
                    splashAd.show(adsParent)
                } else
                    splashAd.reportNotShow()
            }

            override fun onAdTick(l: Long) {

            }

            override fun onAdShown() {
                LogUtil.info("AdController", "onAdShown")
                autoAddVipView()
                completedListener?.invoke()
            }

            override fun onAdClicked() {
                LogUtil.info("AdController", "onAdClick")
            }

            override fun onAdClosed() {
                LogUtil.info("AdController", "onAdClosed")
                // Closing does not leave at once if the activity is paused; see jumpWhenCanClick.
                jumpWhenCanClick()
            }

            override fun onAdFailedToLoad(i: Int) {
                LogUtil.info("AdController", "onAdFailedToLoad:$i")
                // Known codes map to fixed reason strings, and any other code is reported as the
                // raw Int.
                SensorsUtil.reportMap(
                    "AppLaunchAdsGot", mapOf(
                        "is_succeed" to false, "failure_reason" to when (i) {
                            9999 -> "SDK 超时"
                            3 -> "广告未填充"
                            10130 -> "达到当日最大次数"
                            else -> i
                        }
                    )
                )
                completedListener?.invoke()
                // A failed load leaves through jump(false) whatever the resume state is.
                jump()
            }
        }, 5000)
    }
    var completedListener: (() -> Unit)? = null
    var adsParent: FrameLayout? = null
        private set
    private var jumpListener: ((Boolean) -> Unit)? = null
    /**
     * False while paused and true once resumed, so that a close that happens in the background is
     * deferred to the next onResume.
     */
    private var canJumpImmediately = false

    companion object {
        val AD_SPLASH_ID = "108364"
        val AD_CODE = "22717"
        /**
         * An ad is due only when the per-user switch is on, today's count is under the cap and the
         * user is not VIP.
         */
        fun isShowAd(): Boolean {
            return isOpenAd() && isMaxCount() && !VipManager.isVip()
        }

        private fun isOpenAd(): Boolean {
            val userId = SPUtil.getString("sp_user_id")
            val key = "show_ad_splash$userId"
            // Keys are suffixed with the stored user id, so each account has its own switch; only
            // the exact value "1" enables ads.
            return SPUtil.getString(key, SensorsABTestConstants.DEFAULT_APP_LAUNCH_AD_VALUE) == "1"
        }

        private fun isMaxCount(): Boolean {
            val userId = SPUtil.getString("sp_user_id")
            val currentDateKey = "show_ad_splash_current_date$userId"
            val date = SPUtil.getLong(currentDateKey, 0)
            // No stored date, or one from another day, means today's count has not started, so an
            // ad is allowed.
            if (date == 0L || !DateUtil.isSameDay(Date(date))) {
                LogUtil.info("AdController", "is not same day")
                return true
            }
            val maxCountKey = "show_ad_splash_max_count$userId"
            val currentCountKey = "show_ad_splash_current_count$userId"
            val count = SPUtil.getInt(currentCountKey, 0)
            val maxCount = SPUtil.getInt(maxCountKey, 3)
            LogUtil.info("AdController", "count: $count, maxCount: $maxCount")
            // Example: count 3 with the default maxCount 3 gives false, so there is no fourth ad
            // that day.
            return count < maxCount
        }

        // Counts splash ads per day; the counter restarts on a new day
        internal fun addShowCount() {
            val userId = SPUtil.getString("sp_user_id")
            val currentDateKey = "show_ad_splash_current_date$userId"
            val currentCountKey = "show_ad_splash_current_count$userId"
            val date = SPUtil.getLong(currentDateKey, 0)
            // With no stored date, Date(0) is not today, so the first call stores now and starts
            // the count at 1.
            if (!DateUtil.isSameDay(Date(date))) {
                SPUtil.putLong(currentDateKey, System.currentTimeMillis())
                SPUtil.putInt(currentCountKey, 1)
            } else {
                SPUtil.putInt(currentCountKey, SPUtil.getInt(currentCountKey, 0) + 1)
            }
        }
    }

    fun init() {
        // The layout must be set before findViewById, or adsParent stays null and the ad can be
        // neither shown nor decorated.
        context.setContentView(R.layout.activity_ad_splash)
        adsParent = context.findViewById(R.id.ads_container)
        // Marks the controller resumed; if the flag were already true, this call would jump at
        // once.
        onResume()
        // Personalization is supported unless the stored user has status "1"; with no stored user
        // it stays on.
        val beizi = DBController.queryUser().let { it?.adPersonalizationStatus != "1" }
        LogUtil.info("AdController", "setSupportPersonalized: $beizi")
        BeiZis.setSupportPersonalized(beizi)
        // The SDK gets the screen size in dp, converted from the pixel width and height.
        val width = ScreenUtil.px2dp(context, ScreenUtil.widthPixels(context))
        val height = ScreenUtil.px2dp(context, ScreenUtil.heightPixels(context))
        splashAd.loadAd(width, height)
        splashAd.setSupportRegionClick(true)
    }

    private fun jump(isVip: Boolean = false) {
        jumpListener?.invoke(isVip)
    }

    fun setJumpListener(l: ((Boolean) -> Unit)?) {
        jumpListener = l
    }

    /**
     * Jumps now when resumed. Otherwise it records the pending jump by setting the flag, which the
     * next onResume turns into a jump. Example: an ad closed while paused sets the flag to true,
     * then onResume sees true and jumps.
     */
    internal fun jumpWhenCanClick() {
        LogUtil.info("BeiZisDemo", "jumpWhenCanClick canJumpImmediately== $canJumpImmediately")
        if (canJumpImmediately) {
            jump()
        } else {
            canJumpImmediately = true
        }
    }

    fun onResume() {
        LogUtil.info("AdController", "onResume canJumpImmediately== $canJumpImmediately")
        // A true flag here means either that a close was deferred while paused or that onResume
        // ran twice without onPause; both lead to a jump.
        if (canJumpImmediately) {
            jumpWhenCanClick()
        }
        canJumpImmediately = true
    }

    fun onPause() {
        LogUtil.info("AdController", "onPause canJumpImmediately== $canJumpImmediately")
        canJumpImmediately = false
    }

    fun cancel() {
        splashAd.cancel(context)
    }

    /**
     * Cancels the load and reports a local timeout but does not call jump, so the caller must
     * leave the screen itself.
     */
    fun timeout() {
        cancel()
        SensorsUtil.reportMap(
            "AppLaunchAdsGot", mapOf("is_succeed" to false, "failure_reason" to "本地超时")
        )
    }

    /**
     * Does nothing when init has not run or the SDK's view tree has no SkipView.
     */
    internal fun autoAddVipView() {
        val content = adsParent
        if (content != null) {
            val rawSkipView = findSkipView(content)
            if (rawSkipView != null) {
                val fontSize = rawSkipView.textSize
                val fontColor = rawSkipView.textColors
                val bgDrawable = rawSkipView.background
                val location = IntArray(2)
                // Screen coordinates are used directly as margins inside adsParent, so the button
                // lines up only when adsParent starts at the screen's top-left.
                rawSkipView.getLocationOnScreen(location)
                val startX = location[0]
                val startY = location[1]
                val vipView = getVipView(fontSize, fontColor, bgDrawable)
                val layoutParams =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rawSkipView.measuredHeight)
                layoutParams.gravity = Gravity.END
                layoutParams.topMargin = startY
                // The right margin puts the button's right edge just left of the skip view.
                // Example: screen width 1080, skip view at x 900 and 8f.toPx() of 24 give 1080 -
                // 900 + 24 = 204.
                layoutParams.rightMargin = ScreenUtil.widthPixels(rawSkipView.context) - startX + 8f.toPx()
                content.addView(vipView, layoutParams)
            }
        }
    }

    /**
     * Depth-first search in child order that returns the first SkipView found, or null.
     */
    private fun findSkipView(view: View): SkipView? {
        return if (view is SkipView) {
            view
        } else if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                val child = view.getChildAt(index)
                val skipView = findSkipView(child)
                if (skipView != null) return skipView
            }
            null
        } else
            null
    }

    private fun getVipView(fontSize: Float, fontColor: ColorStateList, bgDrawable: Drawable): TextView {
        val view = TextView(context)
        view.text = context.getString(R.string.txt_open_vip_no_ad)
        // textSize is read in pixels, so it is set back in PX units to match the skip view
        // exactly.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        view.setTextColor(fontColor)
        view.gravity = Gravity.CENTER_VERTICAL
        // A new drawable from the constant state keeps the button from sharing mutable state with
        // the skip view's background; with no constant state the button has no background.
        view.background = bgDrawable.constantState?.newDrawable()
        view.setPadding(8f.toPx(), 0, 8f.toPx(), 0)
        val drawable = this.getDrawable(R.drawable.ic_vip_splash_ad)
        // setCompoundDrawables draws with the drawable's bounds, so the bounds are set first, to
        // 16 by 16 via toPx.
        drawable?.setBounds(0, 0, 16f.toPx(), 16f.toPx())
        view.setCompoundDrawables(drawable, null, null, null)
        view.compoundDrawablePadding = 3f.toPx()
        view.setOnClickListener {
            SensorsUtil.reportMap("TapBlockLaunchAdBtn", null)
            // Passing true tells the jump listener that the user chose VIP.
            jump(true)
        }
        return view
    }

    internal fun isDecideToShow(): Boolean {
        return true
    }
}
