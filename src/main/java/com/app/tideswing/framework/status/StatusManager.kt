/*
 * Tracks app lifecycle and network state and starts or cancels the matching processors. On first
 * access the init block loads PageApi implementations through ServiceLoader and keeps one as the
 * main page. init() must run after Runtime has its Application: it initialises each processor,
 * then registers for activity callbacks and the connectivity broadcast. Started activities are
 * counted, and once the main page has started, falling to zero starts the background processors
 * while rising from zero starts the foreground one.
 */
package com.app.tideswing.framework.status

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import com.app.tideswing.framework.Runtime
import com.app.tideswing.framework.base.PageApi
import com.app.tideswing.framework.status.processor.AppBackgroundIdleProcessor
import com.app.tideswing.framework.status.processor.AppBackgroundProcessor
import com.app.tideswing.framework.status.processor.AppForegroundProcessor
import com.app.tideswing.framework.status.processor.AppStartIdleProcessor
import com.app.tideswing.framework.status.processor.NetworkStateChangedProcessor
import com.app.tideswing.framework.utils.FRLog
import com.app.tideswing.framework.utils.Utils
import java.util.ServiceLoader

object StatusManager : Application.ActivityLifecycleCallbacks {
    val TAG = "framework status"

    private val appStartIdle = AppStartIdleProcessor()
    internal val appForeground = AppForegroundProcessor()
    private val appBackground = AppBackgroundProcessor()
    private val appBackgroundIdle = AppBackgroundIdleProcessor()
    internal val networkStateChanged = NetworkStateChangedProcessor()
    private var mPage: PageApi? = null

    init {
        // Takes the first implementation found and ignores the rest; none leaves mPage null,
        // making every main-page check false.
        val pageList = ServiceLoader.load(PageApi::class.java).toList()
        mPage = if (pageList.isEmpty()) {
            null
        } else {
            pageList[0]
        }
    }

    fun init() {
        appStartIdle.init()
        appForeground.init()
        appBackground.init()
        appBackgroundIdle.init()
        networkStateChanged.init()
        Runtime.application.registerActivityLifecycleCallbacks(this)
        isNetworkAvailable()
        Runtime.application.registerReceiver(
            networkStatusReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        // Only logs: without a main page, start-idle, foreground and background events never fire.
        if (mPage == null || TextUtils.isEmpty(mPage?.mainPageName)) {
            FRLog.error(TAG, "main page is not found")
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Matches by simple class name only, so activities with the same simple name in different
        // packages both match.
        if (mPage?.mainPageName == activity.javaClass.simpleName) {
            FRLog.debug(TAG, "main page is onCreate()")
            appStartIdle.start()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Checked before the increment: with the main page seen and count 0, the app is returning
        // from background, so foreground starts and both background processors are cancelled.
        if (mIsMainPageCreate && mActivityCount == 0) {
            appForeground.start()
            appBackground.cancel()
            appBackgroundIdle.cancel()
        }
        mActivityCount++
        if (mPage?.mainPageName == activity.javaClass.simpleName) {
            mIsMainPageCreate = true;
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Decremented first: the last started activity stopping takes the count from 1 to 0 and
        // starts both background processors.
        mActivityCount--
        if (mIsMainPageCreate && mActivityCount == 0) {
            appBackground.start()
            appBackgroundIdle.start()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Stays false until the main page starts; before that the count changes but no foreground or
     * background event fires.
     */
    private var mIsMainPageCreate = false
    private var mActivityCount = 0;
    fun isAppInBackground(): Boolean {
        // Background means the main page has started and no activity is currently started.
        return mIsMainPageCreate && mActivityCount == 0
    }

    fun isNetworkAvailable(): Boolean {
        return Utils.isNetworkAvailable()
    }

    /**
     * Only touched from onReceive, which runs on the main thread because the receiver is
     * registered without a handler.
     */
    private var firstNetworkStatusReceive = true
    private val networkStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            Utils.isNetworkAvailable()
            // The sticky broadcast delivered on registration is not a real change
            if (!firstNetworkStatusReceive) {
                networkStateChanged.start()
            } else {
                firstNetworkStatusReceive = false
            }

        }
    }
}
