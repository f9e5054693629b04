/*
 * Downloads images to files through Glide for the big-image viewer, reporting through
 * ImageLoader.Callback. Relative server paths are prefixed with an API base URL before loading.
 * Each request id owns at most one in-flight ImageDownloadTarget, kept in the BigImgCacheTarget
 * singleton, so BigImgCacheTarget.initialize must run before loadImage or cancel, or getInstance
 * throws IllegalStateException. loadSnapshot wraps loadImage for callers that only want the
 * resulting file.
 */
package com.app.tideswing.widget.bigimg.glideloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.tideswing.constants.Apis;
import com.app.tideswing.utils.image.CustomGlideKeyUrl;
import com.app.tideswing.widget.bigimg.loader.ImageLoader;
import com.app.tideswing.widget.bigimg.metadata.ImageInfoExtractor;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class BigImageGlideLoader {

    private final Context mContext;

    public BigImageGlideLoader(Context context) {
        mContext = context;
    }

    /**
     * 加载图片，带上CallBack
     */
    public void loadImage(int requestId, final @NonNull Uri uri, boolean cache, final ImageLoader.Callback callback) {
        // A single-element array so the anonymous target can read the flag. Its value chooses
        // between onCacheMiss and onCacheHit.
        final boolean[] cacheMissed = new boolean[1];
        String clientUri = uri.toString();
        if (!clientUri.startsWith("http://") && !clientUri.startsWith("https://") && !clientUri.startsWith("file") && !clientUri.startsWith("content")){
            if (clientUri.startsWith("/images") ) {
                // For example, "/images/a.jpg" becomes Apis.getImageUrl() + "/images/a.jpg".
                // Relative paths with other prefixes stay as they are.
                clientUri = Apis.getImageUrl() + clientUri;
            }else if (clientUri.startsWith("/chat") || clientUri.startsWith("/image1") || clientUri.startsWith("/thumbnail") ) {
                clientUri = Apis.getAuthFileUrl() + clientUri;
            }
        }
        ImageDownloadTarget target = new ImageDownloadTarget(clientUri) {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // TIP 告诉原先的逻辑，你下载好了
                super.onResourceReady(resource, transition);

                if (cacheMissed[0]) {
                    callback.onCacheMiss(ImageInfoExtractor.getImageType(resource), resource);
                } else {
                    callback.onCacheHit(ImageInfoExtractor.getImageType(resource), resource);
                }
                callback.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                callback.onFail(new GlideLoaderException(errorDrawable));
            }
        };
        // Clears any earlier target for this id before the new one replaces it in the map.
        // rememberTarget alone would overwrite the entry without clearing the earlier request.
        cancel(requestId);
        rememberTarget(requestId, target);
        // Receives the original uri, not clientUri, and repeats the prefixing itself. The cache
        // flag is passed through as isOriginal.
        downloadImageInto(uri, cache, target);
    }

    public synchronized void cancel(int requestId) {
        BigImgCacheTarget.getInstance().clearTarget(requestId);

    }

    protected void downloadImageInto(@NonNull Uri uri, boolean isOriginal, Target<File> target) {

        String takeUrl = uri.toString();
        boolean isEnterPriseUrl = takeUrl.startsWith("http://") || takeUrl.startsWith("https://");
        // 网络地址（含补全后的相对地址）走 CustomGlideKeyUrl，其余按 uri 加载
        boolean shouldDeal = isEnterPriseUrl;
        if (!isEnterPriseUrl) {
            if (takeUrl.startsWith("file") || takeUrl.startsWith("content")) {
                // file/content 地址直接按 uri 加载
            } else {
                if (takeUrl.startsWith("/images") ) {
                    takeUrl = Apis.getImageUrl() + takeUrl;
                    shouldDeal = true;
                }else if (takeUrl.startsWith("/chat") || takeUrl.startsWith("/image1") || takeUrl.startsWith("/thumbnail") ) {
                    takeUrl = Apis.getAuthFileUrl() + takeUrl;
                    shouldDeal = true;
                }else {
                    // Any remaining string is treated as a local file path.
                    uri = Uri.fromFile(new File(takeUrl));
                }
            }
        }
        if (shouldDeal) {
            // Network and prefixed URLs go through CustomGlideKeyUrl together with the isOriginal
            // flag.
            Glide.with(mContext)
                    .downloadOnly()
                    .load(new CustomGlideKeyUrl(takeUrl, isOriginal))
                    .into(target);
        } else {
            Glide.with(mContext)
                    .downloadOnly()
                    .load(uri)
                    .into(target);
        }
    }

    private synchronized void rememberTarget(int requestId, ImageDownloadTarget target) {
        BigImgCacheTarget.getInstance().rememberTarget(requestId, target);
    }

    public void loadSnapshot(int requestId, @NonNull Uri uri, boolean cache, final SnapshotDownLoadListener snapshotDownLoadListener) {
        // Cache hit and miss are ignored. Only a non-null file reaches the listener, and failures
        // are just printed.
        loadImage(requestId, uri, cache, new ImageLoader.Callback() {
            @Override
            public void onCacheHit(int imageType, final File image) {
            }

            @Override
            public void onCacheMiss(int imageType, final File image) {
            }

            @Override
            public void onSuccess(final File image) {
                if (image != null && snapshotDownLoadListener != null) {
                    snapshotDownLoadListener.onSuccess(image);
                }
            }

            @Override
            public void onFail(final Exception error) {
                error.printStackTrace();
            }
        });
    }
}
