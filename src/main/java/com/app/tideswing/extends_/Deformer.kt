/*
 * Holds a GradientDrawable and the callback that later applies it to a view.
 */
package com.app.tideswing.extends_

import android.graphics.drawable.GradientDrawable

class Deformer {
    /**
     * Stays a no-op until View.deformer replaces it.
     */
    var addToView: () -> Unit = {}
    val drawable = GradientDrawable()
}
