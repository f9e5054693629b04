package com.app.tideswing.widget.bigimg.subscaleview;

import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a large image that can be zoomed and panned. The image is decoded off the main thread,
 * down-sampled to what the view and the minimum tile density need, and drawn with a matrix.
 * Scale is screen pixels per source pixel: it starts at the scale that fits the whole image
 * (or minScale when that is larger) and stays within [minScale, maxScale]; a double tap zooms to
 * doubleTapZoomScale and back. Pinch zoom and the double tap follow setZoomEnabled; setCanTouch(false)
 * ignores touches altogether.
 */
public class SubsamplingScaleImageView extends View {

    public static final int ORIGIN_ANIM = 1;
    public static final int ORIGIN_TOUCH = 2;
    public static final int ORIGIN_FLING = 3;
    public static final int ORIGIN_DOUBLE_TAP_ZOOM = 4;

    public interface OnImageEventListener {
        void onReady();

        void onImageLoaded();

        void onPreviewLoadError(Exception e);

        void onImageLoadError(Exception e);

        void onTileLoadError(Exception e);

        void onPreviewReleased();
    }

    public interface OnStateChangedListener {
        void onScaleChanged(float newScale, int origin);

        void onCenterChanged(PointF newCenter, int origin);
    }

    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private Bitmap bitmap;
    private int sWidth;
    private int sHeight;
    private float scale;
    /** Source point shown at the view centre. */
    private final PointF center = new PointF();
    private float minScale = -1;
    private float maxScale = 2f;
    private float doubleTapZoomScale = 1f;
    private int doubleTapZoomDuration = 500;
    private int minimumTileDpi = 320;
    private boolean zoomEnabled = true;
    private boolean canTouch = true;
    private boolean ready;
    private PointF pendingCenter;
    private float pendingScale = -1;
    private OnImageEventListener onImageEventListener;
    private OnStateChangedListener onStateChangedListener;
    private int loadId;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomEnabled || !ready) {
                    return false;
                }
                float target = scale < doubleTapZoomScale * 0.9f ? doubleTapZoomScale : fitScale();
                animateScale(target, viewToSourceCoord(e.getX(), e.getY()));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!ready) {
                    return false;
                }
                center.offset(dx / scale, dy / scale);
                fitCenter();
                onChanged(ORIGIN_TOUCH, false);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!zoomEnabled || !ready) {
                    return false;
                }
                setScaleInternal(scale * detector.getScaleFactor());
                fitCenter();
                onChanged(ORIGIN_TOUCH, true);
                return true;
            }
        });
    }

    public final void setImage(ImageSource source) {
        recycle();
        final int id = ++loadId;
        final Uri uri = source.getUri();
        final Context context = getContext();
        DECODER.execute(() -> {
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = open(context, uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, context);
                Bitmap decoded;
                try (InputStream in = open(context, uri)) {
                    decoded = BitmapFactory.decodeStream(in, null, options);
                }
                if (decoded == null) {
                    throw new IllegalStateException("Cannot decode " + uri);
                }
                final int w = bounds.outWidth;
                final int h = bounds.outHeight;
                main.post(() -> {
                    if (id == loadId) {
                        onDecoded(decoded, w, h);
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (id == loadId && onImageEventListener != null) {
                        onImageEventListener.onImageLoadError(e);
                    }
                });
            }
        });
    }

    private static InputStream open(Context context, Uri uri) throws Exception {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return new java.io.FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }

    /** Power-of-two down-sampling so the decoded image has about the pixels the tile density asks for. */
    private int sampleSize(int w, int h, Context context) {
        float densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        float tileScale = Math.min(1f, minimumTileDpi / Math.max(densityDpi, 1f));
        int maxSide = Math.max(2048, (int) (Math.max(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels) * 2 * tileScale));
        int sample = 1;
        while (Math.max(w, h) / sample > maxSide || (long) w * h / ((long) sample * sample) > 16_000_000L) {
            sample *= 2;
        }
        return sample;
    }

    private void onDecoded(Bitmap decoded, int w, int h) {
        bitmap = decoded;
        sWidth = w;
        sHeight = h;
        center.set(w / 2f, h / 2f);
        if (getWidth() > 0 && getHeight() > 0) {
            becomeReady();
        }
        if (onImageEventListener != null) {
            onImageEventListener.onImageLoaded();
        }
        invalidate();
    }

    private void becomeReady() {
        if (ready || bitmap == null) {
            return;
        }
        ready = true;
        scale = fitScale();
        if (onImageEventListener != null) {
            onImageEventListener.onReady();
        }
        if (pendingScale > 0) {
            setScaleInternal(pendingScale);
            if (pendingCenter != null) {
                center.set(pendingCenter);
            }
            pendingScale = -1;
            pendingCenter = null;
        } else {
            setScaleInternal(scale);
        }
        fitCenter();
        onChanged(ORIGIN_ANIM, true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!ready) {
            becomeReady();
        } else {
            fitCenter();
            invalidate();
        }
    }

    /** The scale at which the whole image fits the view, raised to minScale when that is set. */
    private float fitScale() {
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        float fit = sWidth == 0 || sHeight == 0 ? 1f : Math.min(vw / (float) sWidth, vh / (float) sHeight);
        return minScale > 0 ? Math.max(minScale, fit) : fit;
    }

    private float lowestScale() {
        return minScale > 0 ? minScale : fitScale();
    }

    private void setScaleInternal(float newScale) {
        scale = Math.max(lowestScale(), Math.min(Math.max(maxScale, lowestScale()), newScale));
    }

    /** Keeps the image on screen: centred on an axis it doesn't fill, else within its edges. */
    private void fitCenter() {
        float halfW = getWidth() / 2f / scale;
        float halfH = getHeight() / 2f / scale;
        center.x = sWidth <= 2 * halfW ? sWidth / 2f : Math.max(halfW, Math.min(sWidth - halfW, center.x));
        center.y = sHeight <= 2 * halfH ? sHeight / 2f : Math.max(halfH, Math.min(sHeight - halfH, center.y));
    }

    private void onChanged(int origin, boolean scaleChanged) {
        invalidate();
        if (onStateChangedListener != null) {
            if (scaleChanged) {
                onStateChangedListener.onScaleChanged(scale, origin);
            }
            onStateChangedListener.onCenterChanged(new PointF(center.x, center.y), origin);
        }
    }

    private PointF viewToSourceCoord(float vx, float vy) {
        return new PointF(center.x + (vx - getWidth() / 2f) / scale, center.y + (vy - getHeight() / 2f) / scale);
    }

    private void animateScale(final float target, final PointF focus) {
        final float fromScale = scale;
        final PointF fromCenter = new PointF(center.x, center.y);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(doubleTapZoomDuration);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            setScaleInternal(fromScale + (target - fromScale) * f);
            center.set(fromCenter.x + (focus.x - fromCenter.x) * f, fromCenter.y + (focus.y - fromCenter.y) * f);
            fitCenter();
            onChanged(ORIGIN_DOUBLE_TAP_ZOOM, true);
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || !ready) {
            return;
        }
        float bitmapToSource = sWidth / (float) bitmap.getWidth();
        matrix.reset();
        matrix.postScale(bitmapToSource * scale, bitmapToSource * scale);
        matrix.postTranslate(getWidth() / 2f - center.x * scale, getHeight() / 2f - center.y * scale);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) {
            return false;
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > lowestScale() * 1.01f);
        }
        return handled || super.onTouchEvent(event);
    }

    public void recycle() {
        ready = false;
        bitmap = null;
        sWidth = 0;
        sHeight = 0;
        loadId++;
        if (onImageEventListener != null) {
            onImageEventListener.onPreviewReleased();
        }
    }

    public final void setScaleAndCenter(float scale, PointF sCenter) {
        if (!ready) {
            pendingScale = scale;
            pendingCenter = sCenter == null ? null : new PointF(sCenter.x, sCenter.y);
            return;
        }
        setScaleInternal(scale);
        if (sCenter != null) {
            center.set(sCenter);
        }
        fitCenter();
        onChanged(ORIGIN_ANIM, true);
    }

    /** Goes back to the given minimum scale, the whole image centred. */
    public void resetMinScale(int minScale) {
        setMinScale(minScale);
        if (ready) {
            scale = fitScale();
            center.set(sWidth / 2f, sHeight / 2f);
            fitCenter();
            onChanged(ORIGIN_ANIM, true);
        }
    }

    public final void setMinScale(float minScale) {
        this.minScale = minScale;
        if (ready) {
            setScaleInternal(scale);
            fitCenter();
            invalidate();
        }
    }

    public final float getMinScale() {
        return lowestScale();
    }

    public final void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public final float getScale() {
        return scale;
    }

    public final void setMinimumTileDpi(int minimumTileDpi) {
        this.minimumTileDpi = minimumTileDpi;
    }

    public final int getMinimumTileDpi() {
        return minimumTileDpi;
    }

    public final void setDoubleTapZoomScale(float doubleTapZoomScale) {
        this.doubleTapZoomScale = doubleTapZoomScale;
    }

    public final void setDoubleTapZoomDuration(int durationMs) {
        this.doubleTapZoomDuration = Math.max(0, durationMs);
    }

    public final void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public final int getSWidth() {
        return sWidth;
    }

    public final int getSHeight() {
        return sHeight;
    }

    public final boolean isReady() {
        return ready;
    }

    public void setOnImageEventListener(OnImageEventListener listener) {
        this.onImageEventListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.onStateChangedListener = listener;
    }
}
