/*
 * Sends each picked image in list order, one at a time, by calling the fragment's sendPic on the
 * main dispatcher.
 */
package com.app.tideswing.ui.view

import com.ypx.imagepicker.bean.ImageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectIndexed

class SendPicturesTask(
    private val fragment: PeerActivitiesDetailFragment,
    private val imgPaths: ArrayList<ImageItem>,
) {

    suspend fun run() {
        imgPaths.asFlow().collectIndexed { index, value ->
            if (index != 0) {
                delay(1)
            }
            withContext(Dispatchers.Main) {
                fragment.sendPic(value)
            }
        }
    }
}
