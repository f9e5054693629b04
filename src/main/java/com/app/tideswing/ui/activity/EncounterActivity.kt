package com.app.tideswing.ui.activity

import android.graphics.Bitmap
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.model.EncounterFeedBean
import com.app.tideswing.model.StoryBaseBean
import com.bumptech.glide.load.Transformation
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Encounter 模块专用的 Blur 转换处理工具
 * 不需要模糊时返回 null
 */
fun handleEncounterHeaderBlur(bean: StoryBaseBean, blurRadius: Int = 10): Transformation<Bitmap>? {
    // Only feed beans that fail the VIP check are blurred; every other story type returns null.
    if (bean is EncounterFeedBean.FeedBean &&
        !checkEncounterVipLimits(bean)) {

        // Sampling 1 blurs at full size without downscaling first.
        return BlurTransformation(blurRadius, 1)
    }
    return null
}

/**
 * 判断当前的Encounter-Detail/Encounter-Feed数据是否可以支持对应状态的Vip显示
 */
fun checkEncounterVipLimits(bean: EncounterFeedBean.FeedBean): Boolean {
    // Passes for VIP users, or for any viewableState other than 1.
    return VipManager.isVip()
            || bean.viewableState != 1
}
