/*
 * Runs the background-idle listeners only after the app has stayed in the background for 5000 ms:
 * start posts a delayed Handler message and cancel removes it. Call init first so the set exists;
 * each start cancels any pending message, so repeated calls restart the wait.
 */
package com.app.tideswing.framework.status.processor

import android.os.Handler
import android.os.Message
import com.app.tideswing.framework.status.AppBackgroundIdle
import java.util.ServiceLoader

internal class AppBackgroundIdleProcessor: StatusProcessor<AppBackgroundIdle>() {

    companion object

    // Message 1 runs the processors once the app has stayed in the background for the delay
    private var mHandler = Handler(Handler.Callback { message: Message ->
        when (message.what) {
            1 -> {
                process()
                true
            }
            else -> false
        }
    })

    fun init() {
        list = ServiceLoader.load(AppBackgroundIdle::class.java).toMutableSet()
    }

    fun start() {
        cancel()
        mHandler.sendEmptyMessageDelayed(1, 5000)
    }

    override fun cancel() {
        if (mHandler.hasMessages(1)) {
            mHandler.removeMessages(1)
        }
    }
}
