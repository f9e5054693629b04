/*
 * A BaseShareTemplate variant that only supplies the default black layout from getLayout, typed
 * with ShareTemplateDefaultBlackBinding; everything else comes from the base class.
 */
package com.app.tideswing.widget.shareactivities

import android.content.Context
import android.util.AttributeSet
import com.app.tideswing.R
import com.app.tideswing.databinding.ShareTemplateDefaultBlackBinding

class ShareTemplateDefaultBlack : BaseShareTemplate<ShareTemplateDefaultBlackBinding> {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun getLayout() = R.layout.share_template_default_black
}
