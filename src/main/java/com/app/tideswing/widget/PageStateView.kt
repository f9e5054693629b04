/*
 * Inflates a page-state layout with a loading indicator, a hint and an action view, and offers
 * visibility switches plus a retry mode that shows the hint and action, hides loading and attaches
 * a click listener to the action. The action's background is styled once, on the first attach to a
 * window.
 */
package com.app.tideswing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tideswing.databinding.ItemResonanceMessageEmptyBinding
import com.app.tideswing.extends_.deformer
import com.app.tideswing.extends_.draw
import com.app.tideswing.extends_.setRadius
import com.app.tideswing.extends_.setRadiusColor
import com.app.tideswing.extends_.setStroke
import com.beizi.ad.R

class PageStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val bind =
        ItemResonanceMessageEmptyBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * One-shot flag, so the action's styling runs only on the first attach; detaching and
     * reattaching the view does not restyle it.
     */
    private var setDefaultStyle = true
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (setDefaultStyle) {
            setDefaultStyle = false
            // Builds the action's background with radius 32, a white fill and a 1-wide stroke in
            // the color_EAEBEE resource, then draw() applies it.
            bind.messageEmptyAction.deformer().apply {
                setRadius(32)
                setRadiusColor(R.color.white)
                setStroke(1, R.color.color_EAEBEE)
                draw()
            }
        }
    }

    fun setLoadingVisibility(visibility: Int) {
        bind.messageEmptyLoading.visibility = visibility
    }

    /**
     * Applies one visibility to all three views, loading included; with no argument, all three
     * become visible.
     */
    fun setHintVisibility(visibility: Int = View.VISIBLE) {
        bind.messageEmptyAction.visibility = visibility
        bind.messageEmptyHint.visibility = visibility
        bind.messageEmptyLoading.visibility = visibility
    }

    fun setRetryStateAndOnclickListener(c: View.OnClickListener) {
        // The order matters: setHintVisibility also shows the loading view, so hiding loading has
        // to come after it.
        setHintVisibility()
        setLoadingVisibility(View.GONE)
        bind.messageEmptyAction.setOnClickListener(c)
    }

}
