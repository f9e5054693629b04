package com.app.tideswing.widget.album.util;

import com.app.tideswing.widget.bigimg.subscaleview.SubsamplingScaleImageView;

/**
 * 主要优化picture长图的方法
 * 1、Max image zoom level depends on image resolution: 防止放得太大
 * 2、Double tap zoom level depends on image orientation: 根据图片方向获取双击放大等级
 */
public class AlbumOptimizeListener implements SubsamplingScaleImageView.OnImageEventListener {
    private final SubsamplingScaleImageView mImageView;

    public AlbumOptimizeListener(SubsamplingScaleImageView imageView) {
        mImageView = imageView;
    }

    @Override
    public void onReady() {
        // Image Size    图片大小
        final int imageWidth = mImageView.getSWidth();
        final int imageHeight = mImageView.getSHeight();
        // View Size     控件大小
        final int viewWidth = mImageView.getWidth();
        final int viewHeight = mImageView.getHeight();
        // Invalid Size, Prevent crash and memory wasting 防止加载异常
        boolean needReturn = (imageWidth == 0 || imageHeight == 0 || viewWidth == 0 || viewHeight == 0);
        // Double Tap Zoom Scale 双击缩放比例 (图片宽高较小的一边对应控件的宽或高)
        float doubleTapZoomScale;
        if (needReturn) {
            doubleTapZoomScale = 0.5f;
        } else {
            doubleTapZoomScale = (float) (imageWidth <= imageHeight ? viewWidth : viewHeight) / (imageWidth <= imageHeight ? imageWidth : imageHeight);
        }
        // Fit Zoom Scale    宽、高适配比例中较大的一个
        float fitZoomScale = 0.5f;
        // Zoom Scale       （控件与图片的宽之比、高之比）
        float widthZoomScale = 0;
        float heightZoomScale = 0;
        // Tall Image Type   高大于宽，且按高适配的比例小于按宽适配的比例
        boolean isTallImage = false;

        if (!needReturn) {
            // Example: view 1080x1920 and image 1000x4000 give widthZoomScale 1.08,
            // heightZoomScale 0.48 and fit 1.08, so the max scale is 1.56.
            widthZoomScale = (float) viewWidth / imageWidth;
            heightZoomScale = (float) viewHeight / imageHeight;
            isTallImage = imageHeight > imageWidth && heightZoomScale < widthZoomScale;
            fitZoomScale = Math.max(widthZoomScale, heightZoomScale);
        }
        // Max Zoom Scale       最大放大比例
        mImageView.setMaxScale(widthZoomScale + heightZoomScale);

        // Long Image Type      长图（高大于宽两倍以上）
        boolean isLongImage = !needReturn && (float) imageHeight / imageWidth > 2;
        // Normal Zoom Scale    双击放大比例
        float normalZoomScale = (isLongImage ? widthZoomScale - heightZoomScale < 1 : isTallImage && widthZoomScale - heightZoomScale < 1) ? fitZoomScale + 1f : fitZoomScale;

        // 双击缩放比例与 0.1 的偏差比较（结果未使用）
        double scaleOffset = Math.abs(doubleTapZoomScale - 0.1);
        int scaleOffsetCompare = scaleOffset < 0.2f ? -1 : scaleOffset == 0.2f ? 0 : 1;

        mImageView.setDoubleTapZoomScale(normalZoomScale);
    }

    @Override
    public void onImageLoaded() {

    }

    @Override
    public void onPreviewLoadError(Exception e) {

    }

    @Override
    public void onImageLoadError(Exception e) {

    }

    @Override
    public void onTileLoadError(Exception e) {

    }

    @Override
    public void onPreviewReleased() {

    }
}
