package com.app.tideswing.widget.album.util;

import android.view.View;
import android.widget.ImageView;

import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.common.HttpCommon;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.utils.image.ImageManager;
import com.app.tideswing.widget.NiceImageView;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Chooses how an album item is shown from a numeric type code: codes 1 and 2 load a local file
 * through Glide, and code -1 loads a thumbnail from a relative server path.
 */
public class AlbumImageViewFactory {
    /**
     * 是否为可播放的图片 0非gif/webp 1gif 2动态webp 3静态webp
     */
    public static boolean isAnimatedContent(int isGif) {
        // Codes 0 and 3 are treated as still images, as is the thumbnail code -1.
        return isGif == 1 || isGif == 2;
    }

    /**
     * 加载可播放的图片
     */
    public static void loadAnimatedContent(View imageView, int isGif, File file) {
        if (!isAnimatedContent(isGif)) {
            return;
        }
        // Non-ImageView views are left unchanged.
        if (imageView instanceof ImageView) {
            if (null == file) {
                //失败图
                ((ImageView) imageView).setImageResource(R.mipmap.ic_placeholder_16_9);
            } else {
                //选用Glide的实现他能把gif放到imageView播放
                Glide.with(BaseApp.getContext())
                        .load(file)
                        .into((ImageView) imageView);
            }
        }
    }

    /**
     * 加载缩略图，仅在 type 为 -1 时加载
     */
    public static void loadThumbnailContent(NiceImageView imageView, int isGif, String url) {
        // Any code other than -1 returns without touching the view.
        if (isGif != -1) {
            return;
        }
        if (imageView instanceof ImageView) {
            if (null == url) {
                //失败图
                imageView.setImageResource(R.mipmap.ic_placeholder_16_9);
                return;
            }
            // Paths under "/images" and "/chat" get different host prefixes; any other path
            // returns and leaves the view's current image.
            if (url.startsWith("/images")) {
                url = Apis.getImageUrl() + url;
            } else if (url.startsWith("/chat")) {
                url = Apis.getAuthFileUrl() + url;
            } else {
                return;
            }
            //缩略图后缀
            url += HttpCommon.getUCloudThumbnail();
            //不使用过渡动画加载
            ImageManager.loadImageUnTransition(imageView, url, R.mipmap.ic_placeholder_16_9, true);
        }
    }
}
