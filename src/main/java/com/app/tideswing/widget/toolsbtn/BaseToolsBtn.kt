/*
 * A frame layout that inflates a subclass layout through data binding and crossfades two child
 * views with one progress value, so the foreground fades out as the background fades in.
 */
package com.app.tideswing.widget.toolsbtn

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseToolsBtn <T : ViewDataBinding>  : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    var mBinding : T? = null
    private var foregroundBtn : View? = null
    private var backgroundBtn : View? = null
    var alphaProgress : Float = 0f

    /**
     * A progress of 0.25 gives the foreground alpha 0.75 and the background alpha 0.25; the value
     * is stored so it can be reapplied later.
     */
    fun setTranslateProgress(alphaProgress: Float) {
        this.alphaProgress = alphaProgress
        if (null != foregroundBtn) {
            foregroundBtn!!.alpha = (1 - alphaProgress)
        }

        if (null != backgroundBtn) {
            backgroundBtn!!.alpha = (alphaProgress)
        }
    }

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, defStyleAttr) {
        // The binding must be set before the view lookups below, because subclasses read their
        // views from it.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayout(), this, true)
        foregroundBtn = getForegroundView()
        backgroundBtn = getBackgroundView()
        setTranslateProgress(alphaProgress)
    }

    @LayoutRes
    abstract fun getLayout() : Int
    abstract fun getForegroundView() : View?
    abstract fun getBackgroundView() : View?

}
