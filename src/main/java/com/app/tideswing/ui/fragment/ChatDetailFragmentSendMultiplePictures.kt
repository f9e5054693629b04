package com.app.tideswing.ui.fragment

import com.ypx.imagepicker.bean.ImageItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.withContext

/**
 * Send picked pictures one by one:
 * - Each picture is sent on the main thread.
 * - The first item is sent immediately; each subsequent item waits 1ms before sending.
 */
internal suspend fun ChatDetailFragment.sendMultiplePictures(imgPaths: ArrayList<ImageItem>) {
    imgPaths.asFlow().collectIndexed { index, item ->
        if (index != 0) {
            // Suspends briefly between sends so other queued work can run; sends still follow list
            // order.
            delay(1)
        }
        withContext(Dispatchers.Main) {
            sendPic(item)
        }
    }
}
