/*
 * A BaseShareTemplate variant that only supplies the projector layout from getLayout, typed with
 * ShareTemplateProjectorBinding; everything else comes from the base class.
 */
package com.app.tideswing.widget.shareactivities

import android.content.Context
import android.util.AttributeSet
import com.app.tideswing.R
import com.app.tideswing.databinding.ShareTemplateProjectorBinding

class ShareTemplateProjector : BaseShareTemplate<ShareTemplateProjectorBinding> {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun getLayout() = R.layout.share_template_projector
}
