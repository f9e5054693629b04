/*
 * Opens full-screen image viewer popups through XPopup, either for one image or for a list of
 * image URLs starting at a given page. Each variant builds a custom viewer dialog and sets its
 * save, indicator, thumbnail and placeholder options. It then shows the dialog with a black
 * navigation bar and no status bar. Every variant gives the dialog a fresh loader from
 * initImageViewerLoader, which looks at the string's prefix and sends it to Glide as a network
 * URL, a local file or a plain string. The list variants also pass a source view and a start
 * position, and two of them update that source view as the pages change.
 */
package com.app.tideswing.utils.image;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.widget.bigimg.SrcViewUpdateListener;
import com.app.tideswing.widget.popupview.ImagePreviewerPopupView;
import com.app.tideswing.widget.popupview.ImageViewerPopupDialog;
import com.app.tideswing.widget.popupview.ImageViewerPopupDialogWithPageType;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;
import java.util.List;

/**
 * Stateless helpers: each call builds and shows its own dialog, and nothing is kept between calls.
 */
public class ImageDialogManager {

    /**
     * 展示大图查看弹框
     *
     * @param context
     * @param imageView
     * @param url
     * @param haveThumbnail 动画是否带缩略图
     */
    public static void showImageViewer(Context context, ImageView imageView, String url, boolean haveThumbnail) {
         // The single-image case passes one source view and one URL, so no list or page indicator
         // is set up, and saving stays off.
         ImageViewerPopupDialog dialog=new ImageViewerPopupDialog(context);
        dialog.isSavePhotoEnable(false);
         dialog.setSingleSrcView(imageView, url);
        dialog.isShowSaveButton(false);
        dialog.isHaveThumbnail(haveThumbnail);
        dialog.setPlaceholderColor(context.getResources().getColor(R.color.common_trans));
        dialog.setXPopupImageLoader(initImageViewerLoader());
        // The dialog is fully configured before it is wrapped as the custom popup and shown.
        new XPopup.Builder(context)
                .navigationBarColor(Color.BLACK)
                .hasStatusBar(false)
                .asCustom(dialog).show();
    }

    /**
     * 展示大图查看弹框
     *
     * @param recyclerView
     * @param position
     * @param imageViews
     * @param haveThumbnail 动画是否带缩略图
     */
    public static BasePopupView showImageViewer(Context context, RecyclerView recyclerView, ImageView srcView, int position, List<String> imageViews, boolean haveThumbnail, boolean canSavePhoto) {
        // Returns the shown dialog so the caller can keep a handle on it; srcView is the tapped
        // view and position is the page it starts on.
        ImageViewerPopupDialogWithPageType dialog=new ImageViewerPopupDialogWithPageType(context);
        dialog.setCanSavePhoto(canSavePhoto);
        dialog.isShowIndicatorEnable(true);
        dialog.setSrcView(srcView, position);
        dialog.isShowSaveButton(false);
        dialog.setPlaceholderColor(ContextCompat.getColor(context,R.color.common_color_e6e6e6));
        dialog.setPlaceholderStrokeColor(ContextCompat.getColor(context,R.color.common_color_e6e6e6));
        dialog.setPlaceholderRadius(AppUtil.dp2px(6));
        // The raw List cast lets the List<String> be handed over without a generic type mismatch;
        // the loader later checks each entry with instanceof String.
        dialog.setImageUrls((List) imageViews);
        dialog.isHaveThumbnail(haveThumbnail);
        // The page index is looked up as an adapter position; the source view is that row's view
        // with the tapped view's id, or none when the row is not laid out.
        dialog.setSrcViewUpdateListener((popupView, pagePosition) -> {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Example: swiping to page 3 looks up adapter position 3; if that row has scrolled
            // away and is not laid out, findViewByPosition gives null, and so does the source
            // view.
            View row = layoutManager == null ? null : layoutManager.findViewByPosition(pagePosition);
            // Expects every row to hold a view with the same id as the tapped srcView, and
            // searches only inside that row.
            ImageView target = row == null ? null : row.findViewById(srcView.getId());
            popupView.updateSrcView(target);
        });
        dialog.setXPopupImageLoader(initImageViewerLoader());
        new XPopup.Builder(context)
                .navigationBarColor(Color.BLACK)
                .hasStatusBar(false)
                .asCustom(dialog).show();
        return dialog;
    }
    /**
     * 展示大图查看弹框
     *
     * @param position
     * @param imageViews
     * @param haveThumbnail 动画是否带缩略图
     */
    public static BasePopupView showImageViewer(Context context, ImageView imageView, int position, List<String> imageViews, boolean haveThumbnail, boolean canSavePhoto, SrcViewUpdateListener srcViewUpdateListener) {
        // Same setup as the RecyclerView variant, but the caller supplies the listener that picks
        // a new source view for each page, so any container can be used.
        ImageViewerPopupDialogWithPageType dialog=new ImageViewerPopupDialogWithPageType(context);
        dialog.setCanSavePhoto(canSavePhoto);
        dialog.isShowIndicatorEnable(true);
        dialog.setSrcView(imageView, position);
        dialog.isShowSaveButton(false);
        dialog.setPlaceholderColor(ContextCompat.getColor(context,R.color.common_color_e6e6e6));
        dialog.setPlaceholderStrokeColor(ContextCompat.getColor(context,R.color.common_color_e6e6e6));
        dialog.setPlaceholderRadius(AppUtil.dp2px(6));
        dialog.setImageUrls((List) imageViews);
        dialog.isHaveThumbnail(haveThumbnail);
        dialog.setSrcViewUpdateListener(srcViewUpdateListener);
        dialog.setXPopupImageLoader(initImageViewerLoader());
        new XPopup.Builder(context)
                .navigationBarColor(Color.BLACK)
                .hasStatusBar(false)
                .asCustom(dialog).show();
        return dialog;
    }

    /**
     * 展示大图查看弹框
     *
     * @param position
     * @param imageViews
     * @param haveThumbnail 动画是否带缩略图
     */
    public static ImagePreviewerPopupView showImageViewer(Context context, int position, List<String> imageViews, boolean haveThumbnail) {
        // Opens at position with no source view, with the indicator off and saving enabled; the
        // dialog is returned as the previewer type.
        ImageViewerPopupDialog dialog=new ImageViewerPopupDialog(context);
        dialog.isSavePhotoEnable(true);
        dialog.isShowIndicatorEnable(false);
        dialog.setSrcView(null, position);
        dialog.isShowSaveButton(false);
        dialog.setPlaceholderColor(context.getResources().getColor(R.color.common_trans));
        dialog.setImageUrls((List) imageViews);
        dialog.isHaveThumbnail(haveThumbnail);
        dialog.setXPopupImageLoader(initImageViewerLoader());
        new XPopup.Builder(context)
                .navigationBarColor(Color.BLACK)
                .hasStatusBar(false)
                .asCustom(dialog).show();
        return dialog;
    }

    /**
     * Builds a new loader on each call; only loadSnapshot does any work, while loadImage and
     * getImageFile return null.
     */
    public static XPopupImageLoader initImageViewerLoader() {
        XPopupImageLoader imgLoader=new XPopupImageLoader() {
            @Override
            public void loadSnapshot(Object uri, PhotoView snapshot, ImageView target) {
                // A uri that is not a String falls through, and nothing is loaded.
                if (null != uri && uri instanceof String) {
                    String url = (String) uri;
                    // The prefixes are checked in order, so a full http or https URL never reaches
                    // the file-path branch at the end; it is loaded with needKey false and
                    // error_icon as placeholder.
                    if (url.startsWith("http://")||url.startsWith("https://")) {
                        Glide.with(BaseApp.getContext())
                                .load(new CustomGlideKeyUrl(url, false))
                                .apply(new RequestOptions().placeholder(R.mipmap.error_icon))
                                .into(snapshot);
                    } else if (url.startsWith("file")) {
                        ImageManager.loadImageString(snapshot, url);
                    } else if (url.startsWith("/images")) {
                        // Server-relative paths are turned into full URLs by adding a base:
                        // /images/a.jpg becomes Apis.getImageUrl() + "/images/a.jpg".
                        Glide.with(BaseApp.getContext())
                                .load(new CustomGlideKeyUrl(Apis.getImageUrl() + url, false))
                                .apply(new RequestOptions().placeholder(R.mipmap.error_icon))
                                .into(snapshot);
                    } else if (url.startsWith("/chat")) {

                        // Paths starting with /chat use the auth file base instead of the image
                        // base.
                        Glide.with(BaseApp.getContext())
                                .load(new CustomGlideKeyUrl(Apis.getAuthFileUrl() + url, false))
                                .apply(new RequestOptions().placeholder(R.mipmap.error_icon))
                                .into(snapshot);
                    }else {
                        // Any other string is treated as a filesystem path: an existing regular
                        // file loads with error_icon as placeholder and error image, and anything
                        // else goes to Glide as the raw string.
                        File file=new File(url);
                        if(file.isFile()&&file.exists()){
                            ImageManager.loadImage(snapshot,file, R.mipmap.error_icon, R.mipmap.error_icon);
                        }else {
                            ImageManager.loadImageString(snapshot, url);
                        }
                    }
                }
            }
            @Override
            public View loadImage(int position, @NonNull Object uri, ImageViewerPopupView popupView, @NonNull PhotoView imageView, ProgressBar progressBar) {
                return null;
            }

            @Override
            public File getImageFile(@NonNull Context context, @NonNull Object uri) {
                return null;
            }
        };
        return imgLoader;
    }
}
