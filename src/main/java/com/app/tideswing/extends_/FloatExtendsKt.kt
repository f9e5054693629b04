/*
 * Converts dp values to pixels through ScreenUtil, using the application context.
 */
package com.app.tideswing.extends_

import com.app.tideswing.BaseApp
import com.app.tideswing.baselib.util.ScreenUtil

fun Float.dp2px(): Int {
    return ScreenUtil.dp2px(BaseApp.getContext(), this)
}

/**
 * The JvmName gives Java callers a name distinct from the extension function.
 */
@JvmName("dp2pxOf")
fun dp2px(dp: Float): Int {
    return dp.dp2px()
}
