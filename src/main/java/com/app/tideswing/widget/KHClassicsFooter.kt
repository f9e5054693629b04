/*
 * Customises the smartrefresh ClassicsFooter so that only the progress view shows, centred.
 */
package com.app.tideswing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.app.tideswing.log.KHLog
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

class KHClassicsFooter : ClassicsFooter {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // Only the two-argument constructor, used when inflating from XML, hides the title and
        // centres the progress view.
        mTitleText.visibility = View.GONE
        try {
            val iView = mProgressView
            // If the progress view's params are not RelativeLayout params, the cast fails and is
            // only logged, so the footer keeps its default layout.
            val iLayoutParams = iView.layoutParams as RelativeLayout.LayoutParams
            iLayoutParams.rightMargin = 0
            iLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            iLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            iView.layoutParams = iLayoutParams
        }catch (e:Exception){
            KHLog.printStackTrace(e)
        }
    }

    constructor(context: Context?) : super(context)
}
