package com.app.tideswing.ui.activity.across

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for the horizontal share-button row: a 16dp gap before every button but the first.
 */
class RecyclerViewSpacesItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, SPACE_DP, view.resources.displayMetrics
            ).toInt()
        }
    }

    companion object {
        private const val SPACE_DP = 16f
    }
}
