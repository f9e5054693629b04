/*
 * Gives every RecyclerView item the same pixel inset on all four sides. Neighbours therefore end
 * up twice the offset apart, and edge items sit one offset from the border.
 */
package com.app.tideswing.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private int mItemOffset;

    public ItemOffsetDecoration(int offset) {
        mItemOffset = offset;
    }

    public ItemOffsetDecoration(Context context, int itemOffsetId) {
        // Resolves the dimension resource to whole pixels before delegating.
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
