/*
 * Gesture-capable video controller whose only change is to supply the clip controller layout; all
 * gesture and playback handling comes from GestureVideoController.
 */
package com.app.tideswing.player.videocontroller

import android.content.Context
import android.util.AttributeSet
import com.app.tideswing.player.R
import xyz.doikki.videoplayer.controller.GestureVideoController

class ClipVideoController : GestureVideoController {

    override fun getLayoutId(): Int {
        return R.layout.kh_player_clip_controller
    }

    /**
     * The three constructors forward unchanged, so the controller can be built in code or inflated
     * from XML with attributes and a style.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)
}
