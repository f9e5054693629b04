/*
 * Supplies the fixed set of share targets for SavingItemAdapter, and JvmName sets the Java class
 * name that holds this top-level function.
 */
@file:JvmName("SavingItemAdapterKt")

package com.app.tideswing.ui.activity.across

import com.app.tideswing.R
import com.app.tideswing.ShareType

/**
 * Returns six buttons in display order: WeChat friend, WeChat timeline, QQ friend, QZone, Weibo,
 * then saving the image locally. The list from listOf is read-only.
 */
fun createSavingItemButtonListType1(): List<SavingItemButton> {
    return listOf(
        SavingItemButton(
            ShareType.Wechat, R.drawable.ic_wechat, "微信好友"
        ), SavingItemButton(
            ShareType.WechatTimeLine, R.drawable.ic_share_timeline,
            "朋友圈"
        ), SavingItemButton(
            ShareType.QQ, R.drawable.ic_qq, "QQ好友"
        ), SavingItemButton(
            ShareType.QZone, R.drawable.ic_qzone, "QQ空间"
        ), SavingItemButton(
            ShareType.WeiBo, R.drawable.ic_wei_bo, "微博"
        ), SavingItemButton(
            ShareType.Save, R.drawable.ic_local_share, "保存图片"
        )
    )
}
