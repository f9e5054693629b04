/*
 * Inflates a layout holding a top and a bottom close image and hands out both ImageViews, so
 * callers can position or animate them.
 */
package com.app.tideswing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tideswing.databinding.ViewLayeredCloseBinding

/**
 * 层级关闭动画组件
 */
class LayeredCloseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Created once in init with attachToRoot true, so the inflated views are children of this
     * layout.
     */
    private val bind: ViewLayeredCloseBinding

    init {
        bind = ViewLayeredCloseBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Changes only the top image; the bottom one keeps its own alpha.
     */
    private fun setTopCloseAlpha(alpha: Float) {
        bind.layeredTopClose.alpha = alpha
    }

    private fun setBottomCloseAlpha(alpha: Float) {
        bind.layeredBottomClose.alpha = alpha
    }


    fun getTopView(): ImageView {
        return bind.layeredTopClose
    }

    fun getBottomView(): ImageView {
        return bind.layeredBottomClose
    }
}
