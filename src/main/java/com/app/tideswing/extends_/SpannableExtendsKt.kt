package com.app.tideswing.extends_

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

fun String.toSpannable(): Spannable = SpannableString(this)

/** Text size sizeDp (dp) for the characters start until end. */
fun Spannable.setSize(sizeDp: Int, start: Int, end: Int): Spannable {
    setSpan(AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
