/*
 * A layout of nine image views whose height is capped at SCREEN_SHOT_CONTENT_MAX_HEIGHT, with a
 * bottom marker shown once the cap is reached. onMeasure limits the offered height, and
 * dispatchDraw sets the marker's visibility from the resulting height before the children draw.
 */
package com.app.tideswing.ui.activity.across

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tideswing.R
import com.app.tideswing.utils.SCREEN_SHOT_CONTENT_MAX_HEIGHT
import com.app.tideswing.widget.NiceImageView

class ScreenShotImageListView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * In inflation order, index 0 holds iv1 and index 8 holds iv9.
     */
    private val imageList: ArrayList<NiceImageView> = ArrayList()

    private val bottomLimitView: View

    init {
        LayoutInflater.from(context).inflate(R.layout.item_screen_shot_image_list, this)
        imageList.add(findViewById(R.id.iv1))
        imageList.add(findViewById(R.id.iv2))
        imageList.add(findViewById(R.id.iv3))
        imageList.add(findViewById(R.id.iv4))
        imageList.add(findViewById(R.id.iv5))
        imageList.add(findViewById(R.id.iv6))
        imageList.add(findViewById(R.id.iv7))
        imageList.add(findViewById(R.id.iv8))
        imageList.add(findViewById(R.id.iv9))
        bottomLimitView = findViewById(R.id.sc_image_bottom_limit)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Cap the height at the screenshot content limit
        val mode = MeasureSpec.getSize(heightMeasureSpec)
        if (mode >= SCREEN_SHOT_CONTENT_MAX_HEIGHT) {
            // AT_MOST lets shorter content stay short: if the cap were H and 2H were offered, the
            // view measures at most H.
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(SCREEN_SHOT_CONTENT_MAX_HEIGHT, MeasureSpec.AT_MOST)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Reaching the cap means the content filled the capped height. Visibility is set before
        // super so that the children draw with the marker's new state in this pass.
        if (height >= SCREEN_SHOT_CONTENT_MAX_HEIGHT) {
            bottomLimitView.visibility = View.VISIBLE
        } else {
            bottomLimitView.visibility = View.GONE
        }
        super.dispatchDraw(canvas)
    }
}
