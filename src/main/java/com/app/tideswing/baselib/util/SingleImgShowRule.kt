/*
 * Sizes a view for one image by its height-to-width ratio in dp, converts through ScreenUtil.dp2px
 * and reassigns the updated params to the view.
 */
package com.app.tideswing.baselib.util

import android.content.Context
import android.view.View
import android.view.ViewGroup

object SingleImgShowRule {

    //显示单张图片的规则
    @JvmStatic
    fun toRule(mContext: Context, view: View, params: ViewGroup.LayoutParams, imgWidth: Int, imgHeight: Int) {
        var tmpWidth = 0
        var tmpHeight = 0
        if (imgWidth != 0 && imgHeight != 0) {
            val radio = imgHeight.toFloat() / imgWidth
            when {
                // For a wide image, width 1000 and height 500 give ratio 0.5, so the view is 224
                // wide and 112 high; below 0.4 the height stays at 88.
                radio < 0.4f -> {
                    tmpHeight = 88
                    tmpWidth = 224
                }
                radio < 1.0f -> {
                    tmpHeight = (224 * radio).toInt()
                    tmpWidth = 224
                }
                radio == 1.0f -> {
                    tmpHeight = 224
                    tmpWidth = 224
                }
                // For a tall image, width 500 and height 1000 give ratio 2.0, so the view is 112
                // wide and 224 high; from 2.5 up the width stays at 88.
                radio < 2.5 -> {
                    tmpHeight = 224
                    tmpWidth = (224 / radio).toInt()
                }
                else -> {
                    tmpHeight = 224
                    tmpWidth = 88
                }
            }
        } else {
            // If either dimension is zero, the view falls back to a 66 dp square.
            tmpHeight = 66
            tmpWidth = 66
        }
        params.width = ScreenUtil.dp2px(mContext, tmpWidth.toFloat())
        params.height = ScreenUtil.dp2px(mContext,tmpHeight.toFloat())
        view.layoutParams = params

    }

}
