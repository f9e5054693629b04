/*
 * A BaseShareTemplate variant whose only customisation is the bookmark layout returned by
 * getLayout, bound through ShareTemplateBookmarkBinding.
 */
package com.app.tideswing.widget.shareactivities

import android.content.Context
import android.util.AttributeSet
import com.app.tideswing.R
import com.app.tideswing.databinding.ShareTemplateBookmarkBinding

class ShareTemplateBookmark : BaseShareTemplate<ShareTemplateBookmarkBinding> {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun getLayout() = R.layout.share_template_bookmark
}
