/*
 * Sets a chat sticker ImageView's layout size from the message's width and height, which are
 * treated as dp. Each case of the formulas in the doc comment yields whole-dp values, which are
 * converted to pixels and written back into the view's existing layout params. It also maps
 * whether a referenced activity is the user's own to the string resource that says the activity
 * was deleted.
 */
package com.app.tideswing.ui.adapter.conver

import android.content.Context
import android.widget.ImageView
import com.app.tideswing.R
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.MessageReferenceActivity
import com.app.tideswing.utils.AppUtil

/**
 * 修改贴图的宽高（单位dp）
 * 宽、高均 > 60：
 *  长边 <= 300 时宽高按 0.45 缩放，否则长边设为 135，短边按比例计算
 * 高 <= 60 且 宽 >= 高：
 * 公式1、宽/高 <= 5, 设置 x = 宽*27/高, y = 27
 * 公式2、宽/高 > 5, 设置 x = 135, y = 高*135/宽
 * 宽 <= 60 且 高 > 宽：
 * 公式3、高/宽 <= 5, 设置 x = 27, y = 高*27/宽
 * 公式4、高/宽 > 5, 设置 x = 宽*135/高, y = 135
 * 宽高缺失或审核状态为 -1 时, 设置 x = 120, y = 120
 */
object MessageUtil {

    /**
     * All arithmetic uses Int, so every division truncates toward zero before the result reaches
     * dp2px.
     */
    fun updateStickerImageSize(context: Context?, imageView: ImageView, message: ChatMessage) {
        //  公式计算参数
        val minL = 27          //细长贴图的短边
        val minH = 60          //不超过该值的边视为细边
        val maxL = 135         //长边的最大值
        val maxH = 300         //不超过该值时按 0.45 缩放
        val defaultSize = 120
        val vRate = 5          //w / h
        val hRate = 5          //h / w

        //  图片默认设置w=120
        var w = defaultSize
        var h = defaultSize

        val ww = message.width
        val hh = message.height
        //  按公式计算宽、高(dp)
        if (ww != 0 && hh != 0) {
            // Being in this branch means both sides exceed 60 and the width is the long side.
            if (hh > minH && ww >= hh) {
                //  宽高均 >60，宽为长边
                if (ww <= maxH) {
                    // For example, 200x100 gives w = 90 and h = 100*90/200 = 45.
                    w = (ww * 0.45).toInt()
                    h = hh * w / ww
                } else if (ww > maxH) {
                    // For example, 600x200 gives w = 135 and h = 200*135/600 = 45.
                    w = maxL
                    h = hh * maxL / ww //小于135
                } else {
                    w = defaultSize
                    h = defaultSize
                }
            } else if (ww > minH && hh > ww) {
                //  宽高均 >60，高为长边
                if (hh <= maxH) {
                    // For example, 100x200 gives h = 90 and w = 100*90/200 = 45.
                    h = (hh * 0.45).toInt()
                    w = ww * h / hh //小于135
                } else if (hh <= maxH) {
                    w = defaultSize
                    h = defaultSize
                } else {
                    // For example, 200x600 gives h = 135 and w = 200*135/600 = 45.
                    h = maxL
                    w = ww * maxL / hh
                }
            } else if (ww >= hh && hh <= minH) {
                //  高 <=60，宽为长边
                val rate = ww / hh
                // The rate is truncated, so 110x20 counts as rate 5 and gets w = 110*27/20 = 148,
                // wider than 135.
                if (rate <= vRate) {
                    w = ww * minL / hh
                    h = minL
                } else if (rate > vRate) {
                    if (rate <= vRate) { //  x <= 5
                        w = defaultSize
                        h = defaultSize
                    } else {
                        // For example, 300x20 (rate 15) gives h = 20*135/300 = 9 and w = 135.
                        h = hh * maxL / ww
                        w = maxL
                    }
                } else {
                    w = defaultSize
                    h = defaultSize
                }
            } else if (hh > ww && ww <= minH) {
                //  宽 <=60，高为长边
                val rate = hh / ww
                // For example, 20x100 (rate 5) gives w = 27 and h = 100*27/20 = 135.
                if (rate <= hRate) {
                    h = hh * minL / ww
                    w = minL
                } else if (rate > hRate) {
                    // For example, 20x300 (rate 15) gives w = 20*135/300 = 9 and h = 135.
                    w = ww * maxL / hh
                    h = maxL
                } else {
                    w = defaultSize
                    h = defaultSize
                }
            } else {
                w = defaultSize
                h = defaultSize
            }
            // A review state of -1 overrides any computed size with 120x120. This check only runs
            // when both sides are non-zero, and the zero case already falls back to 120x120.
            if (-1 == message.reviewState) {
                w = defaultSize
                h = defaultSize
            }
        } else {
            w = defaultSize
            h = defaultSize
        }
        // The view's existing params object is changed and then set again so the new size gets
        // applied.
        val lp = imageView.layoutParams
        lp.width = AppUtil.dp2px(context, w.toFloat())
        lp.height = AppUtil.dp2px(context, h.toFloat())
        imageView.layoutParams = lp
    }

    /**
     * 获取活动被删除的文案
     */
    fun getMessageActivitiesDeletedContent(bean: MessageReferenceActivity): Int {
        // Picks the string for the user's own deleted activity, or the other one when the activity
        // belongs to someone else.
        return if (bean.isMineActivities) R.string.has_not_chat_activities_detail_by_self else R.string.has_not_chat_activities_detail
    }
}
