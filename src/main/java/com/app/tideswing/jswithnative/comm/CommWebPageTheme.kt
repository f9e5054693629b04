package com.app.tideswing.jswithnative.comm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *  Description: 通用WebActivity页面样式
 */

@Parcelize
data class CommWebPageTheme(
    val title: String? = null,
    val isFullScreen: Boolean = false
) : Parcelable
