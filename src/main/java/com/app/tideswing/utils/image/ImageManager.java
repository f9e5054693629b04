/*
 * Wraps Glide in static helpers that load network URLs, plain strings, files and resource ids into
 * ImageViews. Each helper picks its own placeholder, error image, cross-fade and cache key. URLs
 * usually go through CustomGlideKeyUrl with a needKey flag, and several helpers choose a random
 * wallpaper color from a five-entry array as placeholder. Besides loading, the class clears
 * Glide's memory and disk caches and downloads an image into a file target. It also compresses a
 * picture with Luban and reports the result through HttpHandler.post, and sets a Lottie animation
 * from assets. Most loads bind Glide to the application context from BaseApp rather than to a
 * caller's screen.
 */
package com.app.tideswing.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Size;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.app.http.utils.HttpHandler;
import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.utils.FileUtil;
import com.app.tideswing.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.Locale;
import java.util.Random;

import top.zibin.luban.CompressResult;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageManager {

    /**
     * Cross-fade lengths in milliseconds: the longer one is for URL, string and file loads, and
     * the shorter one is for resource ids.
     */
    private static final int TRANSITION_DURATION = 200;
    private static final int TRANSITION_DURATION_SHORT = 100;

    /**
     * Shared source used to choose one of the five wallpaper placeholder colors.
     */
    private static Random rand = new Random();

    /**
     * Application context behind most Glide requests here, so loads follow the application's
     * lifecycle.
     */
    public static Context getContext() {
        return BaseApp.getContext();
    }


    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     * @param emptyRes  空资源
     * @param needKey   是否需要自定义key, 避免url固定, 缓存过期问题
     */
    public static void loadImage(final ImageView imageView, String url, int emptyRes, boolean needKey, RequestListener<Drawable> requestListener) {

        // Placeholder and error image are set only when emptyRes is positive, so passing 0 leaves
        // both unset.
        RequestOptions requestOptions = new RequestOptions();
        if (emptyRes > 0) {
            requestOptions.placeholder(emptyRes)
                    .error(emptyRes);
        }
        Glide.with(getContext()).load(new CustomGlideKeyUrl(url, needKey))
                .transition(DrawableTransitionOptions.withCrossFade(TRANSITION_DURATION))
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (requestListener != null) {
                            requestListener.onLoadFailed(e, model, target, isFirstResource);
                        }
                        // Returning false from both callbacks lets Glide still set the error image
                        // or the loaded drawable; whatever the caller's listener returns is
                        // ignored.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (requestListener != null) {
                            requestListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * 根据imageView clear 网络请求
     */
    public static void clearRequest(ImageView imageView) {
        // Cancels any pending load for this view and releases what Glide had put into it.
        Glide.with(getContext()).clear(imageView);
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     * @param emptyRes  空资源
     * @param needKey   是否需要自定义key, 避免url固定, 缓存过期问题
     */
    public static void loadImage(final ImageView imageView, String url, int emptyRes, boolean needKey) {
        // An empty or null url first cancels any earlier request on this view, so a late result
        // from that request cannot overwrite the emptyRes image set next.
        if (TextUtils.isEmpty(url)) {
            clearRequest(imageView);
            imageView.setImageResource(emptyRes);
            return;
        }
        RequestOptions requestOptions = new RequestOptions().placeholder(emptyRes).error(emptyRes);
        Glide.with(getContext()).load(new CustomGlideKeyUrl(url, needKey))
                .transition(DrawableTransitionOptions.withCrossFade(TRANSITION_DURATION))
                .apply(requestOptions).into(imageView);
    }

    /**
     * 加载图片带transform
     *
     * @param imageView
     * @param url
     * @param emptyRes   空资源
     * @param needKey    是否需要自定义key, 避免url固定, 缓存过期问题
     * @param transforms Transformation<Bitmap> 数组
     */
    @SafeVarargs
    public static void loadImage(final ImageView imageView, String url, int emptyRes, boolean needKey, Transformation<Bitmap>... transforms) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(emptyRes);
            return;
        }

        // CustomGlideKeyUrl wraps the url together with needKey, which by the documented intent
        // lets a fixed url get its own cache key.
        RequestOptions requestOptions = new RequestOptions().placeholder(emptyRes).error(emptyRes);
        RequestBuilder<Drawable> loader = Glide.with(getContext()).load(new CustomGlideKeyUrl(url, needKey))
                .transition(DrawableTransitionOptions.withCrossFade(TRANSITION_DURATION));
        // Transforms are applied only when the array has a non-null first entry; calling with no
        // varargs gives an empty array, and then no transform is used.
        if (transforms != null && transforms.length > 0 && transforms[0] != null) {
            loader.transform(transforms);
        }
        loader.apply(requestOptions).into(imageView);
    }

    /**
     * 加载图片无过渡动画
     *
     * @param imageView
     * @param url
     * @param emptyRes  空资源
     * @param needKey   是否需要自定义key, 避免url固定, 缓存过期问题
     */
    public static void loadImageUnTransition(final ImageView imageView, String url, int emptyRes, boolean needKey) {
        // Same empty-url handling as the cross-fading loader, but the image replaces the
        // placeholder without any transition.
        if (TextUtils.isEmpty(url)) {
            clearRequest(imageView);
            imageView.setImageResource(emptyRes);
            return;
        }

        RequestOptions requestOptions = new RequestOptions().placeholder(emptyRes).error(emptyRes);
        Glide.with(getContext()).load(new CustomGlideKeyUrl(url, needKey)).apply(requestOptions).into(imageView);
    }

    /**
     * 加载图片无需占位图和过渡动画
     */
    public static void loadImageUnPlaceholder(final ImageView imageView, String url, boolean needKey) {
        // An empty url shows error_icon; otherwise Glide loads the image with no placeholder,
        // error image or transition set here.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.error_icon);
            return;
        }
        Glide.with(getContext()).load(new CustomGlideKeyUrl(url, needKey)).into(imageView);
    }

    /**
     * 加载大图指定错误图
     */
    public static void loadImageWithoutPlaceholder(final ImageView imageView, String url, int errorImageRes) {
        // The url goes to Glide as a plain string, not wrapped in CustomGlideKeyUrl, so the string
        // itself is the model that Glide caches by.
        RequestOptions requestOptions = new RequestOptions().error(errorImageRes);

        Glide.with(getContext()).load(url).transition(DrawableTransitionOptions.withCrossFade(TRANSITION_DURATION))
                .apply(requestOptions).into(imageView);
    }

    /**
     * 加载大图指定错误图和占位图
     */
    public static void loadImageColor(final ImageView imageView, String url, int errorImageRes) {
        RequestOptions requestOptions = new RequestOptions().placeholder(errorImageRes).error(errorImageRes);

        Glide.with(getContext()).load(url).transition(DrawableTransitionOptions.withCrossFade(TRANSITION_DURATION))
                .apply(requestOptions).into(imageView);
    }

    /**
     * 加载大图
     */
    public static void loadImageDrawable(final ImageView imageView, String url, Drawable drawable) {
        RequestOptions requestOptions = new RequestOptions().error(drawable);
        Glide.with(getContext()).load(url).transition(DrawableTransitionOptions.withCrossFade(TRANSITION_DURATION))
                .apply(requestOptions).into(imageView);
    }

    /**
     * 加载大图
     */
    public static void loadImage(final ImageView imageView, String url) {
        // rand.nextInt(5) gives 0 to 4, one valid index into the five colors; for example, 2 picks
        // wallpaper3 as both placeholder and error image.
        int randNum = rand.nextInt(5);
        int[] wallpaperArray = {R.color.drawable_wallpaper1, R.color.wallpaper2, R.color.wallpaper3, R.color.wallpaper4, R.color.wallpaper5};
        int imageRes = wallpaperArray[randNum];

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(imageRes)
                .error(imageRes);

        Glide.with(getContext()).load(url).transition(DrawableTransitionOptions.withCrossFade(TRANSITION_DURATION))
                .apply(requestOptions).into(imageView);
    }

    /**
     * 加载大图，加载过程中带占位图（defaultres大于0时使用defaultres，否则随机占位），加载失败时展示错误图片
     */
    public static void loadOverrideImage(final ImageView imageView, String url, final boolean needKey, int defaultres) {
        if (imageView == null) {
            return;
        }
        int randNum = rand.nextInt(5);
        int[] wallpaperArray = {R.color.drawable_wallpaper1, R.color.wallpaper2, R.color.wallpaper3, R.color.wallpaper4, R.color.wallpaper5};
        int imageRes = wallpaperArray[randNum];

        // The random color is set as the error image here, but the later
        // .error(R.mipmap.error_icon) on the builder comes after apply(), so a failed load shows
        // error_icon; defaultres above 0 replaces only the placeholder.
        RequestOptions requestOptions = new RequestOptions().error(imageRes);

        if (defaultres > 0) {
            requestOptions.placeholder(defaultres);
        } else {
            requestOptions.placeholder(imageRes);
        }

        Glide.with(getContext()).load(new CustomGlideKeyUrl(url, needKey))
                .apply(requestOptions)
                .error(R.mipmap.error_icon)
                .into(imageView);
    }

    /**
     * Same as the random-placeholder URL loader, but Glide is bound to the given context, so the
     * request follows that context's lifecycle.
     */
    public static void loadImage(Context context, final ImageView imageView, String url) {
        int randNum = rand.nextInt(5);
        int[] wallpaperArray = {R.color.drawable_wallpaper1, R.color.wallpaper2, R.color.wallpaper3, R.color.wallpaper4, R.color.wallpaper5};
        int imageRes = wallpaperArray[randNum];

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(imageRes)
                .error(imageRes);

        Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade(TRANSITION_DURATION))
                .apply(requestOptions).into(imageView);
    }

    /**
     * 加载任何from类型的字符串数据
     */
    public static void loadImageString(final ImageView imageView, String from) {
        if (imageView == null) {
            return;
        }
        // The string is passed to Glide unchanged, so it may be a URL, a file URI or a path; no
        // placeholder or error image is set.
        Glide.with(BaseApp.getContext()).load(from)
                .transition(DrawableTransitionOptions.withCrossFade(TRANSITION_DURATION))
                .into(imageView);
    }

    /**
     * 加载本地图片文件
     *
     * @param imageView
     * @param file
     */
    public static void loadImage(final ImageView imageView, File file) {
        int randNum = rand.nextInt(5);
        int[] wallpaperArray = {R.color.drawable_wallpaper1, R.color.wallpaper2, R.color.wallpaper3, R.color.wallpaper4, R.color.wallpaper5};
        int imageRes = wallpaperArray[randNum];
        // The same random color serves as both placeholder and error image for the file load.
        RequestOptions requestOptions = new RequestOptions().placeholder(imageRes).error(imageRes);
        Glide.with(getContext()).load(file).apply(requestOptions).into(imageView);
    }


    /***
     * 不传size的时候
     * 1、设置override，不设置会将原图片全部加载，严重影响缓存空间
     * 2、设置DecodeFormat.PREFER_RGB_565，默认占用PRE —> 8888会占据更多的资源空间
     *
     * @param imageView
     * @param file
     */
    public static void loadImageOverrideFile(final ImageView imageView, File file, Size size) {
        int randNum = rand.nextInt(5);
        int[] wallpaperArray = {R.color.drawable_wallpaper1, R.color.wallpaper2, R.color.wallpaper3, R.color.wallpaper4, R.color.wallpaper5};
        int imageRes = wallpaperArray[randNum];
        // RGB_565 decoding and the size override limit how much memory the decoded bitmap takes.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(imageRes)
                .format(DecodeFormat.PREFER_RGB_565)
                .error(imageRes);
        // An explicit size always wins; otherwise a measured 300x200 view decodes at 300x200,
        // while an unmeasured 0x0 view gets no override and Glide picks the size from the target.
        if (size != null) {
            requestOptions.override(size.getWidth(), size.getHeight());
        } else {
            //使用控件已测量的宽高作为缩放尺寸
            int minWidth = imageView.getMeasuredWidth();
            int minHight = imageView.getMeasuredHeight();
            if (minWidth > 0 && minHight > 0) {
                requestOptions.override(minWidth, minHight);
            }
        }

        Glide.with(getContext()).load(file).apply(requestOptions).into(imageView);
    }

    /***
     * 不传size的时候
     * 1、设置override，不设置会将原图片全部加载，严重影响缓存空间
     * 2、设置DecodeFormat.PREFER_RGB_565，默认占用PRE —> 8888会占据更多的资源空间
     *
     * @param imageView
     * @param file
     */
    public static void loadImageOverrideFile(final ImageView imageView, File file) {
        // Passes a null size, so the view's measured size decides the decode size.
        loadImageOverrideFile(imageView, file, null);
    }

    /**
     * 加载本地图片
     *
     * @param imageView
     * @param resId
     */
    public static void loadImage(final ImageView imageView, int resId) {
        // Resource ids fade in with the shorter 100 ms transition.
        Glide.with(getContext()).load(resId).transition(DrawableTransitionOptions.withCrossFade(TRANSITION_DURATION_SHORT)).into(imageView);
    }

    /**
     * 加载本地图片
     *
     * @param imageView
     * @param file
     * @param emptyRes
     */
    public static void loadImage(final ImageView imageView, File file, int emptyRes) {
        RequestOptions requestOptions = new RequestOptions().placeholder(emptyRes).error(emptyRes);
        Glide.with(getContext()).load(file).apply(requestOptions).into(imageView);
    }

    /**
     * 加载本地图片，无占位图
     *
     * @param imageView
     * @param file
     */
    public static void loadImageFileUnPlaceholder(final ImageView imageView, File file) {
        Glide.with(getContext()).load(file).into(imageView);
    }

    /**
     * 加载本地图片
     *
     * @param imageView
     * @param file
     * @param emptyRes
     * @param errorRes
     */
    public static void loadImage(final ImageView imageView, File file, int emptyRes, int errorRes) {
        // Unlike the single-resource file loader, the loading image and the failure image can
        // differ here.
        RequestOptions requestOptions = new RequestOptions().placeholder(emptyRes).error(errorRes);
        Glide.with(getContext()).load(file).apply(requestOptions).into(imageView);
    }

    /**
     * 加载本地图片、gif图片
     *
     * @param imageView
     * @param file
     * @param emptyRes
     * @param errorRes
     * @param onLoadingLister
     * @param onErrorListener
     */
    public static void loadImageOrGifFirstFrame(final ImageView imageView, File file, int emptyRes, int errorRes, Runnable onLoadingLister, Runnable onErrorListener) {
        String mimeType = FileUtil.getImgMimeType(file);
        // The MIME type is lower-cased before the check, so image/GIF also counts as a gif.
        boolean isGif = !TextUtils.isEmpty(mimeType) && mimeType.toLowerCase(Locale.ROOT).endsWith("gif");
        if (isGif) {
            // A gif skips Glide and is set as a file URI on the view, so no placeholder or error
            // image is used and neither callback runs.
            imageView.setImageURI(Uri.fromFile(file));
            return;
        }
        RequestOptions requestOptions = new RequestOptions().placeholder(emptyRes).error(errorRes);
        Glide.with(getContext()).load(file).apply(requestOptions).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (onErrorListener != null) {
                    onErrorListener.run();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // onLoadingLister runs once the image is ready and onErrorListener runs on
                // failure; both callbacks return false, so Glide still sets the drawable or the
                // error image.
                if (onLoadingLister != null) {
                    onLoadingLister.run();
                }
                return false;
            }
        }).into(imageView);
    }

    /**
     * 下载图片并保存到文件
     *
     * @param url
     */
    public static void downloadImgToFile(String url, boolean needKey, Target<File> target) {
        // downloadOnly fetches the source into Glide's disk cache and hands the resulting File to
        // target instead of decoding an image.
        Glide.with(getContext()).downloadOnly().load(new CustomGlideKeyUrl(url, needKey)).into(target);
    }

    /**
     * 清除内存缓存
     */
    public static void clearMemoryCache(Context context) {
        //因为这个方法必须在主线程中执行，所以我们使用HandlePost达到线程变化
        HttpHandler.post(() -> Glide.get(context).clearMemory());
    }

    /**
     * 清除磁盘缓存
     */
    public static void clearDiskCache(Context context) {
        // Disk clearing runs on a newly started thread because Glide does not allow clearDiskCache
        // on the main thread.
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }

    /**
     * 对传入的图片进行压缩
     *
     * @param context
     * @param imagePath
     * @param listener
     */
    public static void loadCompressionImage(Context context, String imagePath, OnImageCompressListener listener) {
        Luban.Builder builder = Luban.with(context);
        //传入要压缩的图片
        builder.load(imagePath);
        // Luban's ignoreBy threshold: a source smaller than this is returned without being
        // compressed.
        builder.ignoreBy(800);
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(CompressResult compressResult) {

                //因为listener的回调可能不在主线程中，这里需要进行线程变换
                HttpHandler.post(() -> {
                    // The null check runs inside the posted task, so when no listener is given a
                    // successful result is not reported.
                    if (listener != null) {
                        listener.onSuccess(compressResult.getResultFile());
                    }
                });
            }

            //压缩过程中出现异常（如传入的图片不存在）
            @Override
            public void onError(Throwable throwable) {
                //Throwable表示一切异常类的超类
                ToastUtil.show("压缩图片异常，请重试！");
            }
        });
        // launch starts the compression; a success reaches listener through HttpHandler.post,
        // while an error only shows a toast and is never passed to listener.
        builder.launch();
    }


    /**
     * 压缩图片的监听类
     */
    public interface OnImageCompressListener {
        /**
         * Receives the compressed output file after the work has been posted through HttpHandler.
         */
        void onSuccess(File compressFile);
    }


    /**
     * 加载assets中的Lottie动画
     *
     * @param imageView
     * @param fileName
     */
    public static void loadAssetsLottie(Context context, String fileName, LottieAnimationView imageView) {
        // Returns when context is null, fileName is empty or the view is null; the single |
        // evaluates both operands but gives the same result as ||.
        if (context == null || (TextUtils.isEmpty(fileName) | (imageView == null))) {
            return;
        }
        // Only a name found in assets is handed to setAnimation, which loads the animation by that
        // asset name.
        if(!FileUtil.checkFileExistsInAssets(context, fileName)){
            return;
        }
        imageView.setAnimation(fileName);
    }
}
