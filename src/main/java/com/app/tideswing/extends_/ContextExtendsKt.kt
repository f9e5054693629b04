/*
 * Resource lookups that any object can call, because the generic receiver is never used. Each
 * lookup resolves through the application context from BaseApp, not through the caller's context.
 */
package com.app.tideswing.extends_

import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.app.tideswing.BaseApp

fun <T> T.getDrawable(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(BaseApp.getContext(), id)
}

fun <T> T.getString(@StringRes id: Int): String {
    return BaseApp.getContext().resources.getString(id)
}

fun <T> T.getString(@StringRes id: Int, formatArgs: String): String {
    return BaseApp.getContext().resources.getString(id, formatArgs)
}

/**
 * The top-level vararg form takes any number of format arguments. The extension above it accepts
 * exactly one String.
 */
fun getString(@StringRes id: Int, vararg formatArgs: Any?): String {
    return BaseApp.getContext().resources.getString(id, *formatArgs)
}

fun <T> T.getColor(@ColorRes color: Int): Int {
    return ContextCompat.getColor(BaseApp.getContext(), color)
}
