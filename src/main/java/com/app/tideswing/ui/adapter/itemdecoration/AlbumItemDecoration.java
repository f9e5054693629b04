/*
 * Adds horizontal gaps between grid cells, or bottom gaps between rows of a single-column list,
 * for RecyclerView items. getItemOffsets chooses the path from the span count. The multi-column
 * path skips the load-more footer and two fixed view types, and adds no gap when the columns are
 * no wider than an item.
 */
package com.app.tideswing.ui.adapter.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class AlbumItemDecoration extends RecyclerView.ItemDecoration {
    // 列数
    private int mSpanSize;
    // 左右间隔为同值
    private int mLeftRightSpace;
    // 上下间隔高度
    private int mTopBottomSpace;
    // 子项宽度
    private int mItemWidth;

    public AlbumItemDecoration(int spanSize, int leftRightSpace, int itemWidth) {
        // With the top/bottom space at 0, single-column rows get no bottom gap.
        this(spanSize, leftRightSpace, 0, itemWidth);
    }

    public AlbumItemDecoration(int spanSize, int leftRightSpace, int topBottomSpace, int itemWidth) {
        this.mSpanSize = spanSize;
        this.mLeftRightSpace = leftRightSpace;
        this.mTopBottomSpace = topBottomSpace;
        this.mItemWidth = itemWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (mSpanSize <= 0) {
            return;
        }
        if (mSpanSize == 1) {
            singleItem(outRect, view, parent);
        } else {
            multiItem(outRect, view, parent);
        }
    }

    private void singleItem(Rect outRect, View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int itemCount = adapter.getItemCount();
        if (itemCount == 0) {
            return;
        }
        // Turns the count into the last index, so every row except the last gets a bottom gap.
        // Example: with 5 items, positions 0 to 3 get mTopBottomSpace and position 4 gets 0.
        itemCount--;
        int itemPosition = parent.getChildAdapterPosition(view);

        if (itemPosition == itemCount) {
            outRect.bottom = 0;
        } else {
            outRect.bottom = mTopBottomSpace;
        }
    }

    private void multiItem(Rect outRect, View view, RecyclerView parent) {
        int itemPosition = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if(adapter instanceof BaseQuickAdapter){
            try {
                BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
                // Footer positions get no offset. If the load-more lookup throws, the exception is
                // ignored and the normal spacing below still applies.
                if (itemPosition == quickAdapter.getLoadMoreModule().getLoadMoreViewPosition()) {
                    return;
                }
            }catch (Exception e){
            }
        }
        int itemViewType = adapter.getItemViewType(itemPosition);
        // Both fixed view types keep zero offsets.
        if (itemViewType == 268436821) { // 空布局
            return;
        } else if (itemViewType == 268435729) { // 头部布局
            return;
        }
        int parentWidth = parent.getWidth();
        // Example: a parent 1080 wide with 3 spans gives 360. An item width of 360 gives no gap.
        // With 340 and a space of 20, each side gets 10, so adjacent cells sit 20 apart.
        if (parentWidth / mSpanSize <= mItemWidth) {
            // 如果一个子项宽度都没有超过平均的宽度 那么 不显示间隔
            return;
        }
        outRect.left = mLeftRightSpace / 2;
        outRect.right = mLeftRightSpace / 2;
    }
}
