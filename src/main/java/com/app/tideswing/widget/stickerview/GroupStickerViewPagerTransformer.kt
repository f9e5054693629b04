/*
 * Fades each page in proportion to its distance from the centre.
 */
package com.app.tideswing.widget.stickerview

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

class GroupStickerViewPagerTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // A page half off-screen, at position 0.5, gets alpha 0.5.
        page.alpha = 1 - abs(position)
    }
}
