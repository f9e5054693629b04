/*
 * Slides pages at or left of the current position downward by their height times the distance,
 * e.g. position -0.5 shifts half a height.
 */
package com.app.tideswing.widget.album

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class AlbumPreviewViewPagerTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        if (position <= 0) {
            page.translationY = -page.height * position
        }
    }
}
