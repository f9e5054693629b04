package com.app.tideswing.widget.nineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine images in a grid: one image at singleImageWidth x singleImageHeight (or a square of
 * two cells when they are unset), four in two columns, otherwise three columns. Cells come from
 * the adapter and load their thumbnails with Glide.
 */
public class NineGridView extends ViewGroup {
    private static final int MAX_SIZE = 9;

    /** Size in pixels of the cell when there is a single image; 0 leaves it to the grid. */
    public int singleImageWidth;
    public int singleImageHeight;

    private int gridSpacing;
    private int columnCount;
    private int rowCount;
    private int gridWidth;
    private int gridHeight;
    private NineGridViewAdapter mAdapter;
    private final List<ImageView> imageViews = new ArrayList<>();
    private List<ImageInfo> mImageInfo;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gridSpacing = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        int height = 0;
        if (mImageInfo != null && !mImageInfo.isEmpty()) {
            if (mImageInfo.size() == 1) {
                gridWidth = singleImageWidth > 0 ? Math.min(singleImageWidth, totalWidth) : (totalWidth - gridSpacing * 2) / 3 * 2;
                gridHeight = singleImageHeight > 0 ? singleImageHeight * gridWidth / Math.max(singleImageWidth, 1) : gridWidth;
                if (singleImageWidth <= 0 && singleImageHeight > 0) {
                    gridHeight = singleImageHeight;
                }
            } else {
                gridWidth = gridHeight = (totalWidth - gridSpacing * 2) / 3;
            }
            width = gridWidth * columnCount + gridSpacing * (columnCount - 1) + getPaddingLeft() + getPaddingRight();
            height = gridHeight * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(gridHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mImageInfo == null) return;
        int childrenCount = Math.min(mImageInfo.size(), getChildCount());
        for (int i = 0; i < childrenCount; i++) {
            View child = getChildAt(i);
            int rowNum = i / columnCount;
            int columnNum = i % columnCount;
            int left = (gridWidth + gridSpacing) * columnNum + getPaddingLeft();
            int top = (gridHeight + gridSpacing) * rowNum + getPaddingTop();
            child.layout(left, top, left + gridWidth, top + gridHeight);
        }
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        mAdapter = adapter;
        List<ImageInfo> imageInfo = adapter == null ? null : adapter.getImageInfo();
        if (imageInfo == null || imageInfo.isEmpty()) {
            setVisibility(GONE);
            removeAllViews();
            mImageInfo = null;
            return;
        }
        setVisibility(VISIBLE);
        int imageCount = Math.min(imageInfo.size(), MAX_SIZE);
        rowCount = imageCount / 3 + (imageCount % 3 == 0 ? 0 : 1);
        columnCount = 3;
        if (imageCount == 4) {
            rowCount = 2;
            columnCount = 2;
        } else if (imageCount < 3) {
            rowCount = 1;
            columnCount = imageCount;
        }
        removeAllViews();
        imageViews.clear();
        for (int i = 0; i < imageCount; i++) {
            ImageView iv = getImageViewForAdapter(i);
            imageViews.add(iv);
            addView(iv, generateDefaultLayoutParams());
            ImageInfo info = imageInfo.get(i);
            String url = info.getThumbnailUrl() != null ? info.getThumbnailUrl() : info.getBigImageUrl();
            if (url != null) {
                Glide.with(getContext()).load(url).into(iv);
            }
        }
        mImageInfo = imageInfo.subList(0, imageCount);
        requestLayout();
    }

    public NineGridViewAdapter getAdapter() {
        return mAdapter;
    }

    private ImageView getImageViewForAdapter(final int position) {
        ImageView imageView = mAdapter.generateImageView(getContext());
        imageView.setOnClickListener(v -> mAdapter.onImageItemClick(getContext(), NineGridView.this, position, mAdapter.getImageInfo()));
        return imageView;
    }

    /** The cell of an image, or null past the last one. */
    public ImageView getImageView(int position) {
        return position >= 0 && position < imageViews.size() ? imageViews.get(position) : null;
    }

    public void setGridSpacing(int spacing) {
        gridSpacing = spacing;
    }
}
