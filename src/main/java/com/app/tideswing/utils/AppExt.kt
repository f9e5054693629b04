/*
 * Kotlin extensions for UI and app plumbing. They convert dp and sp values to pixels, make a
 * substring of a SpannableString clickable, register objects with the default EventBus only when
 * needed, and walk a Context's wrapper chain to find its Activity. The clickable span only reacts
 * to taps after superLinkContent has been called on the TextView showing the text.
 */
package com.app.tideswing.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentActivity

import com.app.tideswing.R
import com.app.tideswing.framework.Runtime
import com.app.tideswing.jswithnative.comm.CommWebPageActivity
import com.app.tideswing.log.KHLog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import org.greenrobot.eventbus.EventBus

fun Float.toPx(): Int = ConvertUtil.toPx(Runtime.applicationContext, this)

/**
 * Adding 0.5f before truncation rounds to the nearest pixel. For example, 10.3f at scaledDensity
 * 2.0 gives 20.6 + 0.5 = 21.1, which becomes 21.
 */
fun Float.spToPx(): Int {
    return (this * Runtime.applicationContext.resources.displayMetrics.scaledDensity + 0.5f).toInt()
}

inline fun SpannableString.setSuperLinkClickableSpan(
    context: Context,
    text: String,
    url: String,
    isUnderline: Boolean = false,
    @ColorInt textColor: Int? = null,
    noinline clickListener: (() -> Unit)? = null,
) {
    // Only the first occurrence of text gets the span. If text is absent, the string is left
    // unchanged and no error is raised.
    val index = this.indexOf(text)
    if (index == -1) return
    val clickableSpan = object : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            // invoke() returns Unit, which is non-null, so the web page only opens when no
            // clickListener is given.
            clickListener?.invoke() ?: let {
                KHLog.d("OpenSuperLink", "setSuperLinkClickableSpan: $url")
                CommWebPageActivity.startNormalWebActivity(context, url)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        override fun updateDrawState(textPaint: TextPaint) {
            super.updateDrawState(textPaint)
            textPaint.apply {
                isUnderlineText = isUnderline // 设置下划线
                bgColor = context.resources.getColor(android.R.color.transparent) //点击后背景颜色
                // When textColor is null, the link falls back to textColorPrimary.
                color = textColor ?: context.resources.getColor(R.color.textColorPrimary)
            }
        }
    }
    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from joining the link range.
    setSpan(
        clickableSpan,
        index,
        index + text.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

/**
 * Without LinkMovementMethod, ClickableSpan.onClick is never called. The transparent highlight
 * hides the tap background.
 */
inline fun TextView.superLinkContent() {
    highlightColor = Color.TRANSPARENT // 点击后背景色

     movementMethod = LinkMovementMethod.getInstance() // 响应点击，设置setSpan后需要在相应控件中设置MovementMethod
}

inline fun Any.safeRegisterEventBus() {
    // The check matters because EventBus throws if the same subscriber is registered twice.
    if (EventBus.getDefault().isRegistered(this)) return
    EventBus.getDefault().register(this)
}

inline fun Any.safeUnregisterEventBus() {
    if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
}

/**
 * Unwraps ContextWrapper layers recursively until it reaches an Activity. A chain ending in a
 * non-wrapper base, such as an Application's, yields null.
 */
tailrec fun Context.findActivity(): Activity? {
    return when (this) {
        is Activity -> return this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

/**
 * Iterative form of findActivity that only accepts a FragmentActivity. A context that is not a
 * ContextWrapper returns null at once.
 */
fun Context.findFragmentActivity(): FragmentActivity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is FragmentActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}
