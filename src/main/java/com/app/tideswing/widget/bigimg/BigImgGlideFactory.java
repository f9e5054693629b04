/*
 * Image view factory that uses plain ImageViews loaded by Glide for image types 1 and 2 and defers
 * every other type to ImageViewFactory. Files are loaded from disk, and a null file shows the
 * default placeholder.
 */
package com.app.tideswing.widget.bigimg;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.tideswing.R;
import com.app.tideswing.widget.bigimg.view.BigImageView;
import com.app.tideswing.widget.bigimg.view.ImageViewFactory;
import com.bumptech.glide.Glide;

import java.io.File;

public class BigImgGlideFactory extends ImageViewFactory {

    @Override
    protected final View createAnimatedImageView(@NonNull Context context, int imageType, int styleCrop) {
        if (imageType == 1 || imageType == 2) {
            ImageView imageView = new ImageView(context);
            // The crop style is mapped to a scale type by BigImageView.
            imageView.setScaleType(BigImageView.scaleType(styleCrop));
            return imageView;
        }

        return super.createAnimatedImageView(context, imageType, styleCrop);
    }

    @Override
    public final void loadAnimatedContent(@NonNull View animatedImageView, int imageType, File content) {

        if (imageType == 1 || imageType == 2) {
            if (animatedImageView instanceof ImageView) {
                // A view that is not an ImageView is left unchanged.
                if (content == null) {
                    ((ImageView) animatedImageView).setImageResource(R.mipmap.ic_placeholder_default);
                } else {
                    Glide.with(animatedImageView.getContext())
                            .load(content)
                            .into((ImageView) animatedImageView);
                }
            }
        } else {
            super.loadAnimatedContent(animatedImageView, imageType, content);
        }
    }

    @Override
    public void loadThumbnailContent(@NonNull View animatedImageView, File content) {
        if (animatedImageView instanceof ImageView) {
            if (content == null) {
                ((ImageView) animatedImageView).setImageResource(R.mipmap.ic_placeholder_default);
            } else {
                Glide.with(animatedImageView.getContext())
                        .load(content)
                        .into(((ImageView) animatedImageView));
            }
        }
    }

}
