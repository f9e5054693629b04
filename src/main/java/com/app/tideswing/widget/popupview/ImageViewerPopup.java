/*
 * Shows a full-screen image preview that grows out of a source thumbnail's on-screen rect and
 * shrinks back into it on dismiss. addOrUpdateSnapshot first shows a default placeholder, then
 * loads the cached cover file and swaps in either an animated NiceImageView or a
 * SubsamplingScaleImageView. Whichever view was set last becomes currentUseSnapshotView, and the
 * show and dismiss transitions move and resize that view. setSnapshotViewParams places each
 * snapshot over rect, keeping the source file's aspect ratio when it is known. isDismissIng lets
 * late load callbacks and fade callbacks skip their work once dismissal has begun.
 */
package com.app.tideswing.widget.popupview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.ChangeBounds;
import androidx.transition.ChangeImageTransform;
import androidx.transition.ChangeTransform;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.common.HttpCommon;
import com.app.tideswing.utils.emoji.ScreenConstants;
import com.app.tideswing.widget.NiceImageView;
import com.app.tideswing.widget.bigimg.BigImgGlideFactory;
import com.app.tideswing.widget.bigimg.glideloader.BigImageGlideLoader;
import com.app.tideswing.widget.bigimg.metadata.ImageInfoExtractor;
import com.app.tideswing.widget.bigimg.subscaleview.ImageSource;
import com.app.tideswing.widget.bigimg.subscaleview.SubsamplingScaleImageView;
import com.app.tideswing.widget.bigimg.view.ImageViewFactory;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.File;

public class ImageViewerPopup extends ImagePreviewerPopupView {

    public ImageViewerPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Loader for animated covers; loadAnimSnapshotView creates it again if it is still null when
     * the load callback runs.
     */
    private BigImgGlideFactory imageViewFactory;

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        imageViewFactory = new BigImgGlideFactory();
        // This container's background carries the dimming color. animateShadow casts it to
        // ColorDrawable, so it must always be set as a plain color.
        bigImgContainer = findViewById(R.id.big_img_container);
    }

    private View bigImgContainer;
    /**
     * Created once and shown with the default image until the cover arrives; loadSnapshotView and
     * loadAnimSnapshotView then hide it.
     */
    private ImageView placeholderSnapshotView;
    private View currentUseSnapshotView;//当前用于做过度动画的view
    /**
     * add or update the snapshotView
     * 先显示占位图，再从大图缓存中获取封面并显示
     */
    @Override
    public void addOrUpdateSnapshot(boolean doAsyncShowOriginal) {
        final ImageView srcView = this.srcView;
        // Without a source view there is no rect to grow from, so no snapshot views are built.
        if (srcView == null) return;
        // When urls is null or empty, position is out of range, or the entry is null, the animated
        // view is set up with a null file. This keeps currentUseSnapshotView non-null for the show
        // animation.
        if (!(urls != null && urls.size() > 0 && position < urls.size() && urls.get(position) != null)){
            loadAnimSnapshotView(null);
            return;
        }
        // With isHaveThumbnail the suffix from HttpCommon is appended, so the cover is requested
        // for that URL variant.
        Uri uri = Uri.parse(isHaveThumbnail ? (String) urls.get(position) + HttpCommon.getUCloudThumbnail() : (String) urls.get(position));
        //先显示占位图
        loadPlaceHolderSnapshotView();
        //从大图缓存中获取封面
        new BigImageGlideLoader(BaseApp.getContext()).loadSnapshot(srcView.hashCode(), uri, true, file -> {
            // The load finishes later, so a result that arrives after dismissal started, or once
            // the popup is no longer showing, is dropped instead of replacing the view being
            // animated.
            if (isDismissIng) {
                return;
            }
            if (!isShow()){
                return;
            }
            //封面加载完毕 显示加载后的封面
            setupPlaceholder();
            // The file's detected type picks the view: animated content goes to a NiceImageView
            // through BigImgGlideFactory, and everything else goes to the subsampling view.
            int imageType = ImageInfoExtractor.getImageType(file);
            if (ImageViewFactory.isAnimatedContent(imageType)) {
                loadAnimSnapshotView(file);
            } else {
                loadSnapshotView(file,doAsyncShowOriginal);
            }
        });
    }

    private void loadSnapshotView(File file,boolean doAsyncShowOriginal) {
        if (placeholderSnapshotView != null) placeholderSnapshotView.setVisibility(INVISIBLE);
        // Created once with zoom and touch off, because it only serves the transition. It is added
        // at index 0 so it draws behind the children added earlier.
        if (snapshotView == null) {
            snapshotView = new SubsamplingScaleImageView(getContext());
            photoViewContainer.addView(snapshotView, 0);
            snapshotView.setZoomEnabled(false);
            snapshotView.setCanTouch(false);
            setSnapshotViewParams(snapshotView);
        }

        String imgPath = file.getAbsolutePath();
        if (imgPath.startsWith("/")) {
            imgPath = "file://" + imgPath;
        } else if(!imgPath.startsWith("file:///")) {
            imgPath = "file:///" + imgPath;
        }
        //设置图片
        snapshotView.setImage(ImageSource.uri(android.net.Uri.parse(imgPath)));
        currentUseSnapshotView = snapshotView;
        // With doAsyncShowOriginal, onReadyTask applies the scale limits 10 ms later and the view
        // stays INVISIBLE. Otherwise the view is made visible at once.
        if (doAsyncShowOriginal){
            mainHandler.postDelayed(onReadyTask, 10);
        }
        if (currentUseSnapshotView != null)currentUseSnapshotView.setVisibility(doAsyncShowOriginal?INVISIBLE:VISIBLE);
    }

    private void loadAnimSnapshotView(File file) {
        if (placeholderSnapshotView != null) placeholderSnapshotView.setVisibility(INVISIBLE);
        // file may be null when there is no URL; it is handed to loadAnimatedContent as is.
        if (animSnapshotView == null) {
            animSnapshotView = new NiceImageView(getContext());
            photoViewContainer.addView(animSnapshotView, 0);
            setSnapshotViewParams(animSnapshotView);
        }

        currentUseSnapshotView = animSnapshotView;
        if (imageViewFactory == null) {
            imageViewFactory = new BigImgGlideFactory();
        }
        imageViewFactory.loadAnimatedContent(animSnapshotView, 1, file);
    }

    //占位图
    private void loadPlaceHolderSnapshotView() {
        // Each call resets the default image and makes the placeholder the transition view until
        // the cover loads.
        if (placeholderSnapshotView == null) {
            placeholderSnapshotView = new NiceImageView(getContext());
            photoViewContainer.addView(placeholderSnapshotView, 0);
            setSnapshotViewParams(placeholderSnapshotView);
        }
        currentUseSnapshotView = placeholderSnapshotView;
        placeholderSnapshotView.setImageResource(R.mipmap.ic_icon_def_bg);
    }

    /**
     * Places view over rect using translation and size. When the source is a NiceImageView with
     * known file dimensions, the file's aspect ratio is kept. Portrait files fill rect's width and
     * are centered vertically; landscape and square files fill rect's height and are centered
     * horizontally. In every other case the view takes rect exactly.
     */
    private void setSnapshotViewParams(View view) {
        ImageView imageView = srcView;
        if (imageView instanceof NiceImageView) {
            NiceImageView niceImageView = (NiceImageView) imageView;
            int imgFileWidth = niceImageView.getSourceImgFileWidth();
            int imgFileHeight = niceImageView.getSourceImgFileHeight();
            if (imgFileWidth > 0 && imgFileHeight > 0) {
                float scale;
                float imgWidth;
                float imgHeight;
                int tx;
                int ty;
                if (imgFileWidth < imgFileHeight) {
                    // Example: a 1000x2000 file over a 200x200 rect gives scale 5 and imgHeight
                    // 400, so ty is rect.top - 100 and the taller view stays centered on rect.
                    scale = imgFileWidth * 1.0f / rect.width();
                    imgWidth = rect.width();
                    imgHeight = imgFileHeight / scale;
                    // A height beyond the available screen height is capped at half of that
                    // height.
                    if (imgHeight > ScreenConstants.availableScreenHeight) {
                        imgHeight = ScreenConstants.availableScreenHeight/2;
                    }
                    tx = rect.left;
                    ty = (int) (rect.top - (imgHeight - rect.height()) / 2f);
                } else {
                    // Example: a 2000x1000 file over a 200x200 rect gives imgWidth 400 and tx =
                    // rect.left - 100. A width wider than the screen falls back to rect's width at
                    // rect.left.
                    scale = imgFileHeight * 1.0f / rect.height();
                    imgHeight = rect.height();
                    imgWidth = imgFileWidth / scale;
                    if (imgWidth >ScreenConstants.screenWidth){
                        imgWidth = rect.width();
                        tx = rect.left;
                    }else {
                        tx = (int) (rect.left - (imgWidth - rect.width()) / 2f);
                    }
                    ty = rect.top;

                }
                view.setTranslationX(tx);
                view.setTranslationY(ty);
                XPopupUtils.setWidthHeight(view, (int) imgWidth, (int) imgHeight);
            } else {
                view.setTranslationX(rect.left);
                view.setTranslationY(rect.top);
                XPopupUtils.setWidthHeight(view, rect.width(), rect.height());
            }
        } else {
            view.setTranslationX(rect.left);
            view.setTranslationY(rect.top);
            XPopupUtils.setWidthHeight(view, rect.width(), rect.height());
        }
    }

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Reads srcView and the container size when it runs. It acts only for a NiceImageView whose
     * file size is known.
     */
    private Runnable onReadyTask = new Runnable() {
        @Override
        public void run() {
            final ImageView imageView = srcView;
            if (imageView instanceof NiceImageView) {
                NiceImageView niceImageView = (NiceImageView) imageView;
                int imgFileWidth = niceImageView.getSourceImgFileWidth();
                int imgFileHeight = niceImageView.getSourceImgFileHeight();
                if (imgFileWidth > 0 && imgFileHeight > 0) {
                    onReady(snapshotView, imgFileWidth, imgFileHeight,photoViewContainer.getWidth(),photoViewContainer.getHeight());
                }
            }
        }
    };

    /**
     * wd,hd 图片宽高
     * ww,hh 容器宽高
     */
    public void onReady(SubsamplingScaleImageView view, final int wd, final int hd,final int ww,final int hh) {
        // A long image is more than twice as tall as it is wide. Example: wd 1000, hd 3000, ww
        // 1080, hh 1920 gives imgMaxScale 1.08 and max scale 2.16. The scaled height of 3240
        // exceeds 1920, so the view is centered on (540, 0) and the image is aligned to the top.
        boolean isLongImg = wd != 0 && hd != 0 && ww != 0 && hh != 0 && (float) hd / wd > 2;
        if (isLongImg) {
            float imgMaxScale = ww / (float) wd;
            view.setMaxScale(imgMaxScale * 2);
            if ((float) hd * imgMaxScale > hh) {//高度超出居顶显示
                view.setScaleAndCenter(imgMaxScale, new PointF(ww / 2, 0));
            } else {
                view.setScaleAndCenter(imgMaxScale, new PointF(ww / 2, hh / 2));
            }
        } else {
            // Otherwise the fit scale is the smaller ratio. A 2000x1000 image in a 1080x1920
            // container gives 0.54, which becomes the min scale. A 500x400 image gives 2.16, so
            // the min scale is 1 and the max scale rises to at least 4.32.
            float doubleTapZoomScale = wd == 0 || hd == 0 ? 0 : Math.min((float)ww / wd, (float)hh / hd);
            if (doubleTapZoomScale <= 1) {
                view.setMinScale(doubleTapZoomScale);
            } else {
                view.setMinScale(1);
                view.setMaxScale(Math.max(view.getMaxScale(), doubleTapZoomScale * 2));
            }
        }
    }

    /**
     * Set when dismissal begins and not reset by this class; the cover callback and the post-show
     * fade check it.
     */
    private boolean isDismissIng = false;

    @Override
    public void doShowAnimation() {
        //无srcView时直接显示
        if (srcView == null) {
            // With no source view, the background, pager and indicator are shown directly with no
            // transition.
            bigImgContainer.setBackgroundColor(bgColor);
            pager.setVisibility(VISIBLE);
            showPagerIndicator();
            photoViewContainer.isReleasing = false;
            superDoAfterShow();
            return;
        }

        // isReleasing stays true for the whole transition and is set back to false when it ends.
        photoViewContainer.isReleasing = true;
        if (customView !=null)customView.setVisibility(View.VISIBLE);
        // Relies on addOrUpdateSnapshot having already set currentUseSnapshotView.
        currentUseSnapshotView.setVisibility(View.VISIBLE);
        //执行动画
        currentUseSnapshotView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup parent = (ViewGroup) currentUseSnapshotView.getParent();
                TransitionSet transition = new TransitionSet()
                        .setDuration(260)
                        .addTransition(new ChangeBounds())
                        .addTransition(new ChangeTransform())
                        .addTransition(new ChangeImageTransform());
                // The changes made after this call, zero translation and container size, are the
                // end state. ChangeBounds and ChangeTransform animate towards it over 260 ms.
                TransitionManager.beginDelayedTransition(parent, transition.setInterpolator(new FastOutSlowInInterpolator())
                        .addListener(new TransitionListenerAdapter() {
                            @Override
                            public void onTransitionEnd(@NonNull Transition transition) {
                                pager.setVisibility(View.VISIBLE);
                                superDoAfterShow();
                                showPagerIndicator();
                                photoViewContainer.isReleasing = false;
                                // Once the pager has taken over, the snapshot fades to half alpha
                                // and is then hidden. If dismissal started meanwhile it stays
                                // visible, because dismissal reuses it.
                                currentUseSnapshotView.animate().alpha(0.5f).setDuration(200).setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        if (isDismissIng){
                                            return;
                                        }
                                        currentUseSnapshotView.setVisibility(INVISIBLE);//动画完毕设置不可见
                                    }
                                }).start();
                            }
                        }));
                currentUseSnapshotView.setTranslationY(0f);
                currentUseSnapshotView.setTranslationX(0f);

                if (srcView instanceof NiceImageView) {
                    NiceImageView niceImageView = (NiceImageView) srcView;
                    int imgFileWidth = niceImageView.getSourceImgFileWidth();
                    int imgFileHeight = niceImageView.getSourceImgFileHeight();
                    // Scale limits are applied only when the transition view is the subsampling
                    // view.
                    if (imgFileWidth > 0 && imgFileHeight > 0 && currentUseSnapshotView instanceof SubsamplingScaleImageView) {
                        onReady(snapshotView, imgFileWidth, imgFileHeight, photoViewContainer.getWidth(), photoViewContainer.getHeight());
                    }
                    XPopupUtils.setWidthHeight(currentUseSnapshotView, photoViewContainer.getWidth(), photoViewContainer.getHeight());//设置以屏幕宽度为过度的宽度
                }else {
                    XPopupUtils.setWidthHeight(currentUseSnapshotView, photoViewContainer.getWidth(), photoViewContainer.getHeight());//设置以屏幕宽度为过度的宽度
                }
                // The background fades to bgColor at the same time as the transition runs.
                animateShadow(bgColor);
                if (customView != null)customView.animate().alpha(1f).setDuration(getDuration()).start();
            }
        });
    }

    /**
     * ===========滑动销毁逻辑===========
     */
    @Override
    public void onDragChange(int dy, float scale, float fraction) {
        // Overlays fade linearly with fraction. The background moves only 80% of the way to
        // transparent, so fraction 0.5 evaluates at 0.4.
        tv_pager_indicator.setAlpha(1 - fraction);
        if (customView != null) customView.setAlpha(1 - fraction);
        if (isShowSaveBtn) tv_save.setAlpha(1 - fraction);
        bigImgContainer.setBackgroundColor((Integer) argbEvaluator.evaluate(fraction*0.8f, bgColor, 0x00000000));
    }

    //背景色渐变
    public void animateShadow(final int endColor) {
        // Starts from the color currently on the background, so a fade started after a drag
        // continues from the dragged color.
        final int startColor = ((ColorDrawable) bigImgContainer.getBackground()).getColor();
        ValueAnimator fadeAnim = ValueAnimator.ofFloat(0, 1);
        fadeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bigImgContainer.setBackgroundColor((Integer) argbEvaluator.evaluate(animation.getAnimatedFraction(), startColor, endColor));
            }
        });
        // Lasts getDuration(), 240 ms, with a linear interpolator.
        fadeAnim.setDuration(getDuration()).setInterpolator(new LinearInterpolator());
        fadeAnim.start();
    }

    @Override
    public void doDismissAnimation() {
        // Set first so pending load callbacks and the show fade skip their work.
        isDismissIng = true;
        //无srcView时直接隐藏
        if (srcView == null) {
            bigImgContainer.setBackgroundColor(0x00000000);
            doAfterDismiss();
            pager.setVisibility(INVISIBLE);
            placeholderView.setVisibility(INVISIBLE);
            return;
        }
        int w = photoViewContainer.getWidth();
        int h = photoViewContainer.getHeight();

        // A snapshot still narrower than the container, for example still at its rect size, is
        // stretched to the container with no translation so the shrink starts from full screen.
        if (currentUseSnapshotView.getWidth() < w) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) currentUseSnapshotView.getLayoutParams();
            layoutParams.width = w;
            layoutParams.height = h;
            currentUseSnapshotView.setLayoutParams(layoutParams);
            currentUseSnapshotView.setTranslationX(0);
            currentUseSnapshotView.setTranslationY(0);
        }
        // Undoes the half-alpha fade and hidden state left over from the show animation.
        currentUseSnapshotView.clearAnimation();
        currentUseSnapshotView.setVisibility(View.VISIBLE);
        currentUseSnapshotView.setAlpha(1f);
        tv_pager_indicator.setVisibility(INVISIBLE);
        tv_save.setVisibility(INVISIBLE);
        //在开始缩放前，提前隐藏pager
        pager.animate().alpha(0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                pager.setVisibility(INVISIBLE);
            }
        }).start();
        photoViewContainer.isReleasing = true;
        currentUseSnapshotView.post(new Runnable() {
            @Override
            public void run() {
                int w = photoViewContainer.getWidth();
                int h = photoViewContainer.getHeight();

                //是否过渡缩放
                float fromScale = 1f;
                float toX = 0;
                float toY = 0;
                boolean transformH = false;

                //依据过渡的view是否有按比例缩放 计算缩放
                if (srcView instanceof NiceImageView){
                    NiceImageView niceImageView = (NiceImageView) srcView;
                    int imgFileWidth = niceImageView.getSourceImgFileWidth();
                    int imgFileHeight = niceImageView.getSourceImgFileHeight();
                    // For a landscape file, fromHeight is the file height scaled to the container
                    // width, and fromScale shrinks it to rect's height. Example: 2000x1000 at w
                    // 1080 gives fromHeight 540; a 200 px rect gives fromScale of about 0.37. For
                    // a portrait file, fromScale is rect.width / w, for example 200/1080, about
                    // 0.185.
                    if (imgFileWidth > imgFileHeight) {
                        float fromHeight = (float) imgFileHeight / ( imgFileWidth / (float) w);
                        fromScale = rect.height() / (fromHeight);
                        transformH = true;
                    } else {
                        fromScale = (float) rect.width() / w;
                    }

                    //计算缩放后的平移值
                    if (!transformH) {
                        toX = rect.left - (w / 2f - rect.width() / 2);
                    } else {
                        toY = rect.top - (h / 2f - rect.height() / 2);
                    }
                }

                // Resets the view to fill the container, centered, before the transition records
                // its start.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                currentUseSnapshotView.setLayoutParams(layoutParams);

                //执行ChangeBounds动画
                ViewGroup parent = (ViewGroup) currentUseSnapshotView.getParent();
                TransitionSet transition = new TransitionSet()
                        .setDuration(getDuration())
                        .addTransition(new ChangeBounds())
                        .addTransition(new ChangeTransform())
                        .addTransition(new ChangeImageTransform());
                final boolean finalTransformH = transformH;
                final int finalW = w;
                final int finalH = h;
                TransitionManager.beginDelayedTransition(parent, transition.setInterpolator(new FastOutSlowInInterpolator())
                        .addListener(new TransitionListenerAdapter() {
                            @Override
                            public void onTransitionStart(@NonNull Transition transition) {
                                super.onTransitionStart(transition);
                                // At the same time, photoViewContainer's layout shrinks from full
                                // size toward rect's edges over 260 ms. It shrinks horizontally
                                // for landscape files and vertically otherwise, clipping the image
                                // as it shrinks. Example: value 0.5, rect 100..300, w 1080 gives
                                // left 50 and right 690.
                                ValueAnimator fadeAnim = ValueAnimator.ofFloat(0, 1).setDuration(260);
                                fadeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        float value = (float) animation.getAnimatedValue();
                                        if (finalTransformH) {
                                            photoViewContainer.layout((int) (rect.left * value), 0, (int) (finalW - (finalW - rect.right) * value), photoViewContainer.getHeight());
                                        } else {
                                            photoViewContainer.layout(0, (int) (rect.top * value), finalW, (int) (finalH - (finalH - rect.bottom) * value));
                                        }
                                    }
                                });
                                fadeAnim.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        // When the clip animation ends, dismissal completes and
                                        // the views are hidden; pager scale is reset to 1 for the
                                        // next show.
                                        doAfterDismiss();
                                        pager.setVisibility(INVISIBLE);
                                        currentUseSnapshotView.setVisibility(INVISIBLE);
                                        pager.setScaleX(1f);
                                        pager.setScaleY(1f);
                                        placeholderView.setVisibility(INVISIBLE);
                                    }
                                });
                                fadeAnim.start();
                            }
                        }));
                // End state of the transition: NiceImageView sources scale and translate to rect,
                // while others take rect's position and size directly.
                if (srcView instanceof NiceImageView) {
                    currentUseSnapshotView.setScaleX(fromScale);
                    currentUseSnapshotView.setScaleY(fromScale);
                    currentUseSnapshotView.setTranslationX(toX);
                    currentUseSnapshotView.setTranslationY(toY);
                } else {
                    currentUseSnapshotView.setTranslationX(rect.left);
                    currentUseSnapshotView.setTranslationY(rect.top);
                    XPopupUtils.setWidthHeight(currentUseSnapshotView, rect.width(), rect.height());
                }
                animateShadow(Color.TRANSPARENT);
                if (customView != null)
                    customView.animate().alpha(0f).setDuration(getDuration()).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (customView != null)customView.setVisibility(INVISIBLE);
                        }
                    }).start();
            }
        });
    }


    @Override
    public int getDuration() {
        // Used by the background fade, the custom view fade and the dismiss transition; the show
        // transition uses its own 260 ms.
        return 240;
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout._xpopup_big_image_popup_view;
    }
}
