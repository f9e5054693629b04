/*
 * Inflates a layout holding a top and a bottom count TextView, keeps both showing the same text,
 * and exposes them for callers to animate.
 */
package com.app.tideswing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tideswing.databinding.ViewLayeredCountBinding

/**
 * 层级Count动画组件
 */
class LayeredCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val bind: ViewLayeredCountBinding

    init {
        bind = ViewLayeredCountBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun setText(txt : String) {
        // Both views get the same string, so whichever one is shown displays the current count.
        bind.layeredTopCount.text = txt
        bind.layeredBottomCount.text = txt
    }


    fun getTopView(): TextView {
        return bind.layeredTopCount
    }

    fun getBottomView(): TextView {
        return bind.layeredBottomCount
    }
}
