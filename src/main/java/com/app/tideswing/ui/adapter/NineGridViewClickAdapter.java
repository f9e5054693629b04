/*
 * Supplies rounded, center-cropped image cells to a nine-grid view and opens a full-screen viewer
 * when a cell is tapped. The viewer receives the big-image URLs of all cells, starts at the tapped
 * index and uses that cell's view as its source. As pages change, the viewer's source view is
 * moved to the grid cell at the new position. The save option is fixed per adapter by the
 * constructor flag.
 */
package com.app.tideswing.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.app.tideswing.R;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.image.ImageDialogManager;
import com.app.tideswing.widget.NiceImageView;
import com.app.tideswing.widget.nineview.ImageInfo;
import com.app.tideswing.widget.nineview.NineGridView;
import com.app.tideswing.widget.nineview.NineGridViewAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class NineGridViewClickAdapter extends NineGridViewAdapter {
    /**
     * Corner radius of 2dp, converted to pixels once for each adapter instance.
     */
    private final int cornerRadius = AppUtil.dp2px(2F);
    /**
     * Passed to the viewer to allow or block saving images.
     */
    private final boolean isCanSave;

    public NineGridViewClickAdapter(Context mContext, List<ImageInfo> imageInfo,boolean isCanSave) {
        super(mContext, imageInfo);
        this.isCanSave=isCanSave;
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfoList) {
        // The parent handling runs first; the viewer opens only for a non-null, non-empty list.
        super.onImageItemClick(context, nineGridView, index, imageInfoList);

        if (imageInfoList != null) {
            if (imageInfoList.size() > 0) {
                List<String> list = new ArrayList<>();
                for (ImageInfo imageInfo : imageInfoList) {
                    // Large URLs are used, not thumbnails, so the viewer shows full images.
                    list.add(imageInfo.getBigImageUrl());
                }
                ImageDialogManager.showImageViewer(context, nineGridView.getImageView(index), index, list, true,isCanSave, (imageViewerPopupView, pos) -> {
                            // Keeps the viewer tied to the thumbnail of the page now shown, for
                            // example the third cell after a swipe to index 2.
                            imageViewerPopupView.updateSrcView(nineGridView.getImageView(pos));
                        }
                );
            }
        }
    }

    @NotNull
    @Override
    protected ImageView generateImageView(@NotNull Context context) {
        NiceImageView imageView = new NiceImageView(context);
        // Shows the default cover until the grid loads the real thumbnail.
        imageView.setImageResource(R.drawable.ic_default_cover);
        imageView.setCornerRadius(cornerRadius);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
