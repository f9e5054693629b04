/*
 * A concrete tools button that shows two image resources read from XML attributes, with a guide
 * overlay that forces the background image fully visible while it shows.
 */
package com.app.tideswing.widget.toolsbtn

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.app.tideswing.R
import com.app.tideswing.databinding.DefaultToolsBtnBinding

class DefaultToolsBtn : BaseToolsBtn<DefaultToolsBtnBinding> {


    constructor(context: Context, set: AttributeSet?) : super(context, set) {

        val ta = context.obtainStyledAttributes(set,R.styleable.DefaultToolsBtn,0,0)

        // The indexes follow the attribute order in the styleable array, and a missing attribute
        // falls back to the placeholder image.
        val foregroundResid = ta.getResourceId(1, R.mipmap.ic_placeholder_default)
        val backgroundResid = ta.getResourceId(0, R.mipmap.ic_placeholder_default)

        ta.recycle()

        // The base constructor has already set the foreground alpha to 1 and the background alpha
        // to 0 before these images are assigned.
        mBinding?.ivForeground?.setImageResource(foregroundResid)
        mBinding?.ivBackground?.setImageResource(backgroundResid)
    }

    override fun getForegroundView(): ImageView? {
        return mBinding?.ivForeground
    }

    override fun getBackgroundView(): ImageView? {
        return mBinding?.ivBackground
    }

    override fun getLayout(): Int {
        return R.layout.default_tools_btn
    }

    fun showGuideView() {
        mBinding?.vGuideBg?.setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.ivBackground)?.alpha = (1F)
        findViewById<ImageView>(R.id.ivForeground)?.alpha = (0F)
    }

    fun dismissGuideView() {
        mBinding?.vGuideBg?.setVisibility(View.INVISIBLE)
        findViewById<ImageView>(R.id.ivForeground)?.alpha = (1F)
        findViewById<ImageView>(R.id.ivBackground)?.alpha = (0F)
        // This restores the crossfade to the stored progress, so the alphas match the last
        // setTranslateProgress call.
        setTranslateProgress(alphaProgress)
    }

    fun getGuideView() : View? {
        return mBinding?.vGuideBg
    }
}
