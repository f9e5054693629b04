package com.app.tideswing.widget.popupview;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.tideswing.R;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.widget.bigimg.SrcViewUpdateListener;
import com.app.tideswing.widget.bigimg.subscaleview.SubsamplingScaleImageView;
import com.app.tideswing.widget.bigimg.view.BigImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnDragChangeListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;
import com.lxj.xpopup.widget.PhotoViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer: one page per url in a ViewPager, loaded through the XPopupImageLoader,
 * with a "position / count" indicator. The source view the viewer opens from (srcView) gives the
 * rect subclasses animate a snapshot from and back to; paging to another image asks the
 * SrcViewUpdateListener for that image's source view. Dragging the container down fades the
 * background; released far enough it closes. A long press on a page offers to save the image
 * when the viewer allows it.
 */
public class ImagePreviewerPopupView extends BasePopupView implements OnDragChangeListener {
    protected PhotoViewContainer photoViewContainer;
    protected View placeholderView;
    protected TextView tv_pager_indicator;
    protected TextView tv_save;
    protected ViewPager pager;
    protected final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    protected List<Object> urls = new ArrayList<>();
    protected XPopupImageLoader imageLoader;
    protected SrcViewUpdateListener srcViewUpdateListener;
    protected int position;
    protected Rect rect = null;
    protected ImageView srcView;
    protected SubsamplingScaleImageView snapshotView;
    protected View animSnapshotView;
    protected View customView;
    protected int bgColor = Color.BLACK;
    protected boolean isShowSaveBtn = true;
    protected boolean isShowIndicator = true;
    protected boolean isShowPlaceholder = true;
    protected boolean isHaveThumbnail;
    protected int placeholderColor = -1;
    protected int placeholderStrokeColor = -1;
    protected int placeholderRadius = -1;

    public ImagePreviewerPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tv_pager_indicator = findViewById(R.id.tv_pager_indicator);
        tv_save = findViewById(R.id.tv_save);
        placeholderView = findViewById(R.id.placeholderView);
        photoViewContainer = findViewById(R.id.photoViewContainer);
        pager = findViewById(R.id.pager);
        photoViewContainer.setOnDragChangeListener(this);
        pager.setAdapter(new PhotoViewAdapter());
        pager.setCurrentItem(position);
        pager.setVisibility(INVISIBLE);
        addOrUpdateSnapshot(true);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                position = i;
                showPagerIndicator();
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImagePreviewerPopupView.this, i);
                }
            }
        });
        if (!isShowIndicator) tv_pager_indicator.setVisibility(GONE);
        if (!isShowSaveBtn) tv_save.setVisibility(GONE);
    }

    /** Sets up the snapshot subclasses animate from srcView; here it only shows the placeholder. */
    public void addOrUpdateSnapshot(boolean doAsyncShowOriginal) {
        setupPlaceholder();
    }

    /** The blank drawn where the source image sits while the viewer opens. */
    protected void setupPlaceholder() {
        if (placeholderView == null) {
            return;
        }
        placeholderView.setVisibility(isShowPlaceholder && srcView != null ? VISIBLE : INVISIBLE);
        if (srcView != null && rect != null) {
            ViewGroup.LayoutParams lp = placeholderView.getLayoutParams();
            lp.width = rect.width();
            lp.height = rect.height();
            placeholderView.setLayoutParams(lp);
            placeholderView.setTranslationX(rect.left);
            placeholderView.setTranslationY(rect.top);
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(placeholderColor != -1 ? placeholderColor : Color.TRANSPARENT);
        if (placeholderStrokeColor != -1) {
            bg.setStroke(1, placeholderStrokeColor);
        }
        if (placeholderRadius != -1) {
            bg.setCornerRadius(placeholderRadius);
        }
        placeholderView.setBackground(bg);
    }

    protected void showPagerIndicator() {
        if (urls.size() > 1 && isShowIndicator) {
            tv_pager_indicator.setText((position + 1) + "/" + urls.size());
            tv_pager_indicator.setVisibility(VISIBLE);
        } else {
            tv_pager_indicator.setVisibility(INVISIBLE);
        }
        if (isShowSaveBtn) {
            tv_save.setVisibility(VISIBLE);
        }
    }

    protected void superDoAfterShow() {
        super.doAfterShow();
    }

    @Override
    public void doShowAnimation() {
        pager.setVisibility(VISIBLE);
        showPagerIndicator();
        superDoAfterShow();
    }

    @Override
    public void doDismissAnimation() {
        pager.setVisibility(INVISIBLE);
        doAfterDismiss();
    }

    @Override
    public void onRelease() {
        dismiss();
    }

    @Override
    public void onDragChange(int dy, float scale, float fraction) {
        tv_pager_indicator.setAlpha(1 - fraction);
        if (isShowSaveBtn) tv_save.setAlpha(1 - fraction);
        photoViewContainer.setBackgroundColor((Integer) argbEvaluator.evaluate(fraction * 0.8f, bgColor, Color.TRANSPARENT));
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout._xpopup_big_image_popup_view;
    }

    public ImagePreviewerPopupView setImageUrls(List<Object> urls) {
        this.urls = urls == null ? new ArrayList<>() : urls;
        return this;
    }

    public ImagePreviewerPopupView setSrcViewUpdateListener(SrcViewUpdateListener listener) {
        this.srcViewUpdateListener = listener;
        return this;
    }

    public ImagePreviewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImagePreviewerPopupView isShowSaveButton(boolean isShowSaveBtn) {
        this.isShowSaveBtn = isShowSaveBtn;
        return this;
    }

    public ImagePreviewerPopupView isShowIndicatorEnable(boolean isShowIndicator) {
        this.isShowIndicator = isShowIndicator;
        return this;
    }

    public ImagePreviewerPopupView isShowPlaceholder(boolean isShow) {
        this.isShowPlaceholder = isShow;
        return this;
    }

    public ImagePreviewerPopupView isHaveThumbnail(boolean haveThumbnail) {
        this.isHaveThumbnail = haveThumbnail;
        return this;
    }

    public ImagePreviewerPopupView setPlaceholderColor(int color) {
        this.placeholderColor = color;
        return this;
    }

    public ImagePreviewerPopupView setPlaceholderStrokeColor(int color) {
        this.placeholderStrokeColor = color;
        return this;
    }

    public ImagePreviewerPopupView setPlaceholderRadius(int radius) {
        this.placeholderRadius = radius;
        return this;
    }

    public ImagePreviewerPopupView setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    /** The image to open and the view it sits in on the page behind (null: no open animation). */
    public ImagePreviewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        updateRect();
        return this;
    }

    /** One image, opened from srcView. */
    public ImagePreviewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        urls.clear();
        urls.add(url);
        setSrcView(srcView, 0);
        return this;
    }

    /** The source view of the image now shown changed (e.g. the list under the viewer scrolled). */
    public void updateSrcView(ImageView srcView) {
        setSrcView(srcView, position);
        addOrUpdateSnapshot(false);
    }

    private void updateRect() {
        if (srcView == null) {
            rect = null;
            return;
        }
        int[] locations = new int[2];
        srcView.getLocationInWindow(locations);
        rect = new Rect(locations[0], locations[1], locations[0] + srcView.getWidth(), locations[1] + srcView.getHeight());
    }

    /** Whether a long press on a page offers the save sheet, and whether saving is allowed there. */
    protected boolean offersSaving() {
        return false;
    }

    protected boolean canSave() {
        return false;
    }

    /**
     * Where the save sheet loads the image from: server paths get their host, as the pages' loader
     * (ImageDialogManager) and AlbumPreviewImgView give it them; urls and files stay as they are.
     */
    static String savingAddress(Object url) {
        String path = String.valueOf(url);
        if (path.startsWith("/images")) return Apis.getImageUrl() + path;
        if (path.startsWith("/chat")) return Apis.getAuthFileUrl() + path;
        return path;
    }

    private class PhotoViewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return o == view;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int pos) {
            // Each page is a BigImageView: the container's drag handling looks for one.
            BigImageView page = new BigImageView(container.getContext());
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (imageLoader != null) {
                imageLoader.loadSnapshot(urls.get(pos), photoView, srcView);
            }
            page.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.setOnClickListener(v -> dismiss());
            photoView.setOnLongClickListener(v -> {
                if (!offersSaving()) {
                    return false;
                }
                new XPopup.Builder(getContext())
                        .asCustom(new PhotoPreviewSavingDialog(getContext(), canSave(), savingAddress(urls.get(pos))))
                        .show();
                return true;
            });
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
