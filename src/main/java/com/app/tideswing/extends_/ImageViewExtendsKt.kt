/*
 * Loads avatar images by name through ImageManager.
 */
package com.app.tideswing.extends_

import android.widget.ImageView

import com.app.tideswing.R
import com.app.tideswing.constants.Apis
import com.app.tideswing.utils.image.ImageManager

/**
 * 扩展函数加载用户头像
 */
fun ImageView.loadAvatar(avatarName: String, clip: Boolean = false) {
    // The URL is the base image URL joined directly to avatarName, so avatarName must be a
    // relative path. The person icon is the placeholder.
    ImageManager.loadImage(
        this, "${Apis.getImageUrl()}$avatarName", R.drawable.ic_fluent_person_24_regular, clip
    )
}
