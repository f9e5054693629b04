package com.app.tideswing.widget.bigimg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One page of the big-image viewer: the frame its image views sit in.
 */
public class BigImageView extends FrameLayout {

    public BigImageView(Context context) {
        super(context);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The ImageView scale type of a crop style: 0 center, 1 center crop, 2 center inside,
     * 3 fit center, 4 fit end, 5 fit start, 6 fit xy; fit center for any other value.
     */
    public static ImageView.ScaleType scaleType(int value) {
        switch (value) {
            case 0:
                return ImageView.ScaleType.CENTER;
            case 1:
                return ImageView.ScaleType.CENTER_CROP;
            case 2:
                return ImageView.ScaleType.CENTER_INSIDE;
            case 4:
                return ImageView.ScaleType.FIT_END;
            case 5:
                return ImageView.ScaleType.FIT_START;
            case 6:
                return ImageView.ScaleType.FIT_XY;
            case 3:
            default:
                return ImageView.ScaleType.FIT_CENTER;
        }
    }
}
